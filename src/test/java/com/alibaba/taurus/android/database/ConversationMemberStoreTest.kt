/*
 * Exercises the member store for one conversation. CompositeMemberCache writes members through to
 * that conversation's table in the IM database and reads them back, while MemberCache alone
 * filters cached members by uid. The first test checks both the returned write counts and the raw
 * table row count, since a returned count alone cannot show whether rows reached disk.
 */
package com.alibaba.taurus.android.database

import com.alibaba.android.dingtalkbase.db.AbsDataSource
import com.alibaba.android.dingtalkim.chat.member.datasource.MemberEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CompositeMemberCache
import unnamed.ConversationInfo
import unnamed.MemberCache

/** The conversation member store, memory in front of the member table. */
@RunWith(RobolectricTestRunner::class)
class ConversationMemberStoreTest {

    /**
     * Every member belongs to conversation c1 and carries memberIds 7 and 8, so reading those ids
     * back shows the list survives storage.
     */
    private fun member(uid: Long, nick: String) = ConversationInfo().apply {
        key = "c1"; this.uid = uid; this.nick = nick; memberIds = listOf(7L, 8L)
    }

    private fun rows(): Int {
        val db = RuntimeEnvironment.getApplication().openOrCreateDatabase(AbsDataSource.IM_DATABASE, 0, null)
        // Counts rows straight from SQLite, bypassing both the store and its memory layer.
        return db.rawQuery("select count(*) from " + MemberEntry.tableName("c1"), null).use {
            it.moveToFirst()
            it.getInt(0)
        }
    }

    @Test
    fun membersWrittenThroughAndReadBack() {
        val store = CompositeMemberCache()
        assertEquals(2, store.insertMembers("c1", listOf(member(1, "Ann"), member(2, "Bob")), true))
        assertEquals(2, rows())

        val members = store.queryMembers("c1")
        // Sorted by uid because the test relies on no order from queryMembers.
        assertEquals(listOf("Ann", "Bob"), members.sortedBy { it.uid }.map { it.nick })
        assertEquals(listOf(7L, 8L), members.first { it.uid == 1L }.memberIds)
        assertEquals(2, store.countMembers("c1"))

        // Bob leaves, Ann is renamed, Cid joins: 1 inserted + 1 deleted + 1 updated
        assertEquals(3, store.insertMembers("c1", listOf(member(1, "Anne"), member(3, "Cid")), true))
        assertEquals(listOf("Anne", "Cid"), store.queryMembers("c1").sortedBy { it.uid }.map { it.nick })

        assertEquals(2, store.deleteMembers("c1"))
        assertEquals(0, rows())
        assertEquals(0, store.queryMembers("c1").size)
    }

    @Test
    fun memoryCacheFilteredByIds() {
        val cache = MemberCache()
        cache.cacheMembers("c1", listOf(member(1, "Ann"), member(2, "Bob")))
        assertEquals(listOf(1L), cache.queryMembersByIds("c1", listOf(1L)).map { it.uid })
        // An empty list caches nothing, and the returned count is 0.
        assertEquals(0, cache.cacheMembers("c1", emptyList()))
    }
}
