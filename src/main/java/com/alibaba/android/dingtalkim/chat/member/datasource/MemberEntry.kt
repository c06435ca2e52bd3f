/*
 * Maps one group member to a row of a per-conversation member table. The DBColumn annotations give
 * each column its name and 1-based sort position, with cid and uid as the key. bindArgs binds
 * those same positions onto a prepared statement, and tableName picks which table the row belongs
 * in.
 */
package com.alibaba.android.dingtalkim.chat.member.datasource

import android.database.sqlite.SQLiteStatement
import com.alibaba.bee.DBColumn
import unnamed.MD5Util

/**
 * One row of a conversation's member table; bindArgs binds the columns in their sort order, as
 * DatabaseUtils.getInsertWithOnConflict lists them.
 */
class MemberEntry {
    @field:DBColumn(name = "cid", sort = 1, key = true) @JvmField var cid: String? = null
    @field:DBColumn(name = "uid", sort = 2, key = true) @JvmField var uid: Long = 0
    @field:DBColumn(name = "member_role", sort = 3) @JvmField var memberRole: Long = 0
    @field:DBColumn(name = "group_nick", sort = 4) @JvmField var groupNick: String? = null
    @field:DBColumn(name = "display_name", sort = 5) @JvmField var displayName: String? = null
    @field:DBColumn(name = "sort_key", sort = 6) @JvmField var sortKey: String? = null
    @field:DBColumn(name = "user_icon", sort = 7) @JvmField var userIcon: String? = null
    @field:DBColumn(name = "user_version", sort = 8) @JvmField var userVersion: Long = 0
    @field:DBColumn(name = "org_id", sort = 9) @JvmField var orgId: Long = 0
    @field:DBColumn(name = "org_name", sort = 10) @JvmField var orgName: String? = null
    @field:DBColumn(name = "is_robot", sort = 11) @JvmField var isRobot: Boolean = false
    @field:DBColumn(name = "alias", sort = 12) @JvmField var alias: String? = null
    @field:DBColumn(name = "alias_pinyin", sort = 13) @JvmField var aliasPinyin: String? = null
    @field:DBColumn(name = "nick", sort = 14) @JvmField var nick: String? = null
    @field:DBColumn(name = "nick_pinyin", sort = 15) @JvmField var nickPinyin: String? = null
    @field:DBColumn(name = "mobile", sort = 16) @JvmField var mobile: String? = null
    @field:DBColumn(name = "custom_role_ids", sort = 17) @JvmField var customRoleIds: String? = null

    fun bindArgs(statement: SQLiteStatement) {
        // texts holds the string value for each position 1 to 17 at index position minus one, with
        // null in the slots of numeric columns; numbers maps the five numeric positions to their
        // values.
        val texts = arrayOf(cid, null, null, groupNick, displayName, sortKey, userIcon, null, null,
            orgName, null, alias, aliasPinyin, nick, nickPinyin, mobile, customRoleIds)
        // isRobot is stored as 1 or 0 because SQLite has no boolean type.
        val numbers = mapOf(2 to uid, 3 to memberRole, 8 to userVersion, 9 to orgId, 11 to if (isRobot) 1L else 0L)
        for (index in 1..texts.size) {
            val number = numbers[index]
            val text = texts[index - 1]
            // A numeric position always binds a long, even 0, while a null text binds SQL NULL:
            // position 9 with orgId 0 binds 0, but position 4 with groupNick null binds NULL.
            when {
                number != null -> statement.bindLong(index, number)
                text != null -> statement.bindString(index, text)
                else -> statement.bindNull(index)
            }
        }
    }

    companion object {
        /** Each conversation has its own table, named from the conversation id. */
        @JvmStatic
        fun tableName(cid: String): String = "tb_conv_member_" + MD5Util.md5(cid)
    }
}
