/*
 * Stores and reads conversation members in a per-conversation SQLite table named by
 * MemberEntry.tableName(cid), converting between ConversationInfo and row columns. Each public
 * operation opens a trace logger and returns 0 or an empty list when cid is empty or databaseName
 * is null; writes run inside DBManager transactions. insertMembers reconciles a new member list
 * with the stored rows: it queries the existing members, splits them with MemberDiff, then calls
 * cacheMembers, removeMembers and updateMembers. WhereClause builds every filter. readMember,
 * fillEntry and fillValues hold the field-to-column mapping and must stay in step with one
 * another.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.alibaba.android.dingtalkbase.db.AbsDataSource
import com.alibaba.android.dingtalkim.chat.member.datasource.MemberEntry
import com.alibaba.bee.DBManager
import com.alibaba.bee.DatabaseUtils

class MemberDatabase : AbsDataSource(), MemberCacheSource {

    // region ================== 查询成员 ==================

    override fun queryMembers(cid: String): List<ConversationInfo> {
        // A null uid list puts no uid filter on the query, so every row for cid is returned.
        // Passing true means no is_robot condition is added.
        return this.queryMembersByIds(cid, null)
    }

    override fun queryMembersByIds(cid: String, uids: List<Long>?): List<ConversationInfo> {
        val where: String = WhereClause.whereUids(uids, true)
        return this.queryMembers(cid, where)
    }

    /**
     * where must contain exactly one placeholder, for cid, because only arrayOf(cid) is bound
     * below. WhereClause.whereUids meets this by writing the uid values into the text itself.
     */
    fun queryMembers(cid: String, where: String): List<ConversationInfo> {
        var logger: TraceLog? = null
        // The finally ends the logger on every path, including the early returns.
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            val result = mutableListOf<ConversationInfo>()

            if (cid.isEmpty()) {
                logger!!.log("[MemberDatabase DB] query failed, cid=$cid")
                return result
            }

            val name = this.databaseName
            if (name == null) {
                logger!!.log("[MemberDatabase DB] query failed, dbName is null")
                return result
            }

            val table = MemberEntry.tableName(cid)
            val cursor = DBManager.getInstance().query(
                name,
                MemberEntry::class.java,
                table,
                null,
                where,
                arrayOf(cid),
                null,
                null
            )
            // A null cursor leaves the result empty. use closes the cursor once all rows are read.
            cursor?.use {
                while (cursor.moveToNext()) {
                    val member = this.readMember(cursor)
                    result.add(member)
                }
            }
            logger!!.log("[MemberDatabase DB] query, cid=$cid, size=${result.size}")
            return result
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    // endregion

    // region ================== 插入成员 ==================

    override fun cacheMembers(cid: String, members: List<ConversationInfo>): Int {
        var logger: TraceLog? = null
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            // Both an empty cid and an empty member list return 0 before any statement is
            // compiled.
            if (cid.isEmpty() || members.isEmpty()) {
                logger!!.log("[MemberDatabase DB] insert failed, cid=" + cid + ", size=" + members.size)
                return 0
            }

            val name = this.databaseName ?: run {
                logger!!.log("[MemberDatabase DB] insert failed, dbName is null")
                return 0
            }
            val db = DBManager.getInstance()

            // One compiled insert with CONFLICT_REPLACE is reused for every member, so a row that
            // clashes with an existing key replaces it instead of failing.
            val statement = db.compileStatement(
                name,
                MemberEntry::class.java,
                DatabaseUtils.getInsertWithOnConflict(
                    MemberEntry::class.java,
                    MemberEntry.tableName(cid),
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            )

            var count = 0

            // A single MemberEntry is refilled for each member, and fillEntry sets the same fields
            // every time before they are bound.
            val entry = MemberEntry()
            try {
                db.beginTransaction(name)
                for (member in members) {
                    // The row's cid column comes from member.key, while the table is chosen by the
                    // cid argument.
                    fillEntry(member, entry)
                    entry.bindArgs(statement)
                    val rowId = statement.executeInsert()
                    // count only includes inserts that returned a positive row id.
                    if (rowId > 0) {
                        count++
                    }
                    statement.clearBindings()
                }
                // Reached only when every insert finished without throwing. The finally closes the
                // statement and ends the transaction on both paths.
                db.setTransactionSuccessful(name)
            } finally {
                statement.close()
                db.endTransaction(name)
            }

            logger!!.log("[MemberDatabase DB] insert, cid=" + cid + ", size=" + members.size + ", result=" + count)

            return count
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    // endregion

    // region ================== 替换成员 ==================

    override fun insertMembers(cid: String, members: List<ConversationInfo>, isFilterRobots: Boolean): Int {
        var logger: TraceLog? = null
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            if (cid.isEmpty()) {
                logger!!.log("[MemberDatabase DB] replace failed, cid=$cid")
                return 0
            }

            val name = this.databaseName ?: run {
                logger!!.log("[MemberDatabase DB] replace failed, dbName is null")
                return 0
            }
            val db = DBManager.getInstance()

            // 与库中已有成员比较，拆分为待插入、待删除、待更新三组
            val existing = this.queryMembers(cid, WhereClause.whereUids(null, isFilterRobots))
            // existing is read before the transaction begins. With isFilterRobots false, whereUids
            // adds is_robot =0, so the comparison sees no robot rows.
            val diff = MemberDiff.diff(members, existing)
            val toInsert = diff[0]
            val toDelete = diff[1]
            val toUpdate = diff[2]

            // count adds the inserted, deleted and updated row counts together. For 2 new, 1
            // removed and 3 changed members it is 6 when every write succeeds.
            var count: Int
            try {
                db.beginTransaction(name)
                count = 0
                if (!toInsert.isNullOrEmpty()) {
                    // Each helper begins its own transaction on the same database name while this
                    // one is still open.
                    count += cacheMembers(cid, toInsert)
                }
                if (!toDelete.isNullOrEmpty()) {
                    // toDelete is non-empty here, so removeMembers always gets a non-empty uid
                    // list and never falls back to deleting every row for cid.
                    count += removeMembers(cid, toDelete.map { it.uid })
                }
                if (!toUpdate.isNullOrEmpty()) {
                    count += updateMembers(cid, toUpdate)
                }
                db.setTransactionSuccessful(name)

                logger!!.log(
                    "[MemberDatabase DB] replace, cid=" + cid + ", result=" + count +
                        ", toInsert.size=" + toInsert?.size +
                        ", toDelete.size=" + toDelete?.size +
                        ", toUpdate.size=" + toUpdate?.size
                )
            } finally {
                db.endTransaction(name)
            }

            return count
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    // endregion

    // region ================== 更新成员 ==================

    override fun updateMembers(cid: String, members: List<ConversationInfo>): Int {
        var logger: TraceLog? = null
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            if (cid.isEmpty() || members.isEmpty()) {
                logger!!.log("[MemberDatabase DB] update failed, cid=" + cid + ", size=" + members.size)
                return 0
            }

            var count = 0

            val name = this.databaseName ?: run {
                logger!!.log("[MemberDatabase DB] update failed, dbName is null")
                return 0
            }
            val db = DBManager.getInstance()

            // One ContentValues is reused for all members. fillValues writes 15 columns and leaves
            // out cid and uid, which identify the row through the where clause instead.
            val values = ContentValues(16)

            try {
                db.beginTransaction(name)
                for (member in members) {
                    fillValues(member, values)
                    val table = MemberEntry.tableName(cid)
                    val where = WhereClause.whereCidAndUid()
                    // The placeholders are bound in order: cid from member.key, then uid as text.
                    // A member with a null key throws here, and the finally then ends the
                    // transaction without it having been marked successful.
                    val whereArgs = arrayOf(member.key!!, member.uid.toString())
                    val updated = db.update(
                        name, MemberEntry::class.java,
                        table,
                        values,
                        where,
                        whereArgs
                    )
                    // Cleared after each update so the next member starts from an empty set.
                    values.clear()
                    if (updated > 0) {
                        count += updated
                    }
                }
                db.setTransactionSuccessful(name)
            } finally {
                db.endTransaction(name)
            }

            logger!!.log("[MemberDatabase DB] insert, cid=" + cid + ", size=" + members.size + ", result=" + count)

            return count
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    // endregion

    // region ================== 删除成员 ==================

    override fun removeMembers(cid: String, uids: List<Long>?): Int {
        // An empty list returns early because whereUids drops the uid filter for empty input, and
        // that would delete every row for cid. null is the value deleteMembers(cid) passes to
        // remove all rows.
        if (uids != null && uids.isEmpty()) {
            return 0
        }
        val where: String = WhereClause.whereUids(uids, true)
        return this.deleteMembers(cid, where)
    }

    override fun deleteMembers(cid: String): Int {
        return this.removeMembers(cid, null)
    }

    /**
     * where must have a single placeholder for cid, which is the only value bound.
     */
    fun deleteMembers(cid: String, where: String): Int {
        var logger: TraceLog? = null
        var deleted = 0
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            if (cid.isEmpty()) {
                logger!!.log("[MemberDatabase DB] delete failed, cid=" + cid)
                return 0
            }

            val name = this.databaseName ?: run {
                logger!!.log("[MemberDatabase DB] delete failed, dbName is null")
                return 0
            }

            val table = MemberEntry.tableName(cid)
            // 以下操作放在事务中执行
            val db = DBManager.getInstance()
            try {
                db.beginTransaction(name)
                deleted = DBManager.getInstance().delete(
                    name,
                    MemberEntry::class.java,
                    table,
                    where,
                    arrayOf(cid)
                )
                db.setTransactionSuccessful(name)

                logger!!.log("[MemberDatabase DB] delete, cid=" + cid + ", result=" + deleted)
            } finally {
                db.endTransaction(name)
            }

            return deleted
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    override fun clearCache() {

    }

    // endregion

    // region ================== 统计成员 ==================

    override fun countMembers(cid: String): Int {
        var logger: TraceLog? = null
        var count = 0
        try {
            logger = ImTraceLogger.begin("[TAG] ConvMember", "im")
            if (cid.isEmpty()) {
                logger!!.log("[MemberDatabase DB] getCount failed, cid=" + cid)
                return 0
            }

            val name = this.databaseName ?: run {
                logger!!.log("[MemberDatabase DB] getCount failed, dbName is null")
                return 0
            }

            // whereCid returns a full SELECT count(*) statement rather than a clause. It is
            // therefore passed to queryRaw, with cid bound to its one placeholder.
            val where = WhereClause.whereCid(cid)
            val cursor = DBManager.getInstance().queryRaw(
                name,
                MemberEntry::class.java,
                where,
                arrayOf(cid)
            )
            cursor?.use {
                // count stays 0 when the cursor is null or has no row. Otherwise the single
                // count(*) value is read from column 0.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0)
                }
            }

            logger!!.log("[MemberDatabase DB] getCount, cid=" + cid + ", result=" + count)

            return count
        } finally {
            ImTraceLogger.end(logger)
        }
    }

    // endregion

    // region ================== 辅助函数 ==================

    private fun readMember(cursor: Cursor): ConversationInfo {
        // Columns map to ConversationInfo fields with different names, such as display_name into
        // nick and nick into email. fillEntry and fillValues use the same pairs, so a change here
        // must be mirrored there.
        val member = ConversationInfo()
        member.key = cursor.getString(cursor.getColumnIndex("cid"))
        member.uid = cursor.getLong(cursor.getColumnIndex("uid"))
        member.maxCount = cursor.getLong(cursor.getColumnIndex("member_role"))
        member.avatar = cursor.getString(cursor.getColumnIndex("group_nick"))
        member.nick = cursor.getString(cursor.getColumnIndex("display_name"))
        member.remark = cursor.getString(cursor.getColumnIndex("sort_key"))
        member.title = cursor.getString(cursor.getColumnIndex("user_icon"))
        member.lastTime = cursor.getLong(cursor.getColumnIndex("user_version"))
        member.createTime = cursor.getLong(cursor.getColumnIndex("org_id"))
        member.extra = cursor.getString(cursor.getColumnIndex("org_name"))
        // is_robot is stored as a number, and selected is true only when it is exactly 1.
        member.selected = cursor.getLong(cursor.getColumnIndex("is_robot")) == 1L
        member.role = cursor.getString(cursor.getColumnIndex("alias"))
        member.phone = cursor.getString(cursor.getColumnIndex("alias_pinyin"))
        member.email = cursor.getString(cursor.getColumnIndex("nick"))
        member.department = cursor.getString(cursor.getColumnIndex("nick_pinyin"))
        member.position = cursor.getString(cursor.getColumnIndex("mobile"))
        // Only custom_role_ids is read through getColumnString, which yields null when the column
        // is absent from the cursor.
        member.memberIds = RoleIdsConverter.parse(getColumnString(cursor, "custom_role_ids"))
        return member
    }

    private fun getColumnString(cursor: Cursor, columnName: String): String? {
        val index = cursor.getColumnIndex(columnName)
        return if (index != -1) cursor.getString(index) else null
    }

    /**
     * Copies the same field-to-column pairs that readMember reads, with the custom role ids turned
     * into text by RoleIdsConverter.format.
     */
    private fun fillEntry(member: ConversationInfo, entry: MemberEntry) {
        entry.cid = member.key
        entry.uid = member.uid
        entry.memberRole = member.maxCount
        entry.groupNick = member.avatar
        entry.displayName = member.nick
        entry.sortKey = member.remark
        entry.userIcon = member.title
        entry.userVersion = member.lastTime
        entry.orgName = member.extra
        entry.orgId = member.createTime
        entry.isRobot = member.selected
        entry.alias = member.role
        entry.aliasPinyin = member.phone
        entry.nick = member.email
        entry.nickPinyin = member.department
        entry.mobile = member.position
        entry.customRoleIds = RoleIdsConverter.format(member.memberIds)
    }

    /**
     * Writes every column that fillEntry sets except cid and uid. is_robot is put as a Boolean.
     */
    private fun fillValues(member: ConversationInfo, values: ContentValues) {
        values.put("member_role", member.maxCount)
        values.put("group_nick", member.avatar)
        values.put("display_name", member.nick)
        values.put("sort_key", member.remark)
        values.put("user_icon", member.title)
        values.put("user_version", member.lastTime)
        values.put("org_id", member.createTime)
        values.put("org_name", member.extra)
        values.put("is_robot", member.selected)
        values.put("alias", member.role)
        values.put("alias_pinyin", member.phone)
        values.put("nick", member.email)
        values.put("nick_pinyin", member.department)
        values.put("mobile", member.position)
        values.put("custom_role_ids", RoleIdsConverter.format(member.memberIds))
    }

    /**
     * Builds the SQL text used above. Each string holds one cid=? placeholder, and only
     * whereCidAndUid adds a second one, uid=?.
     */
    private object WhereClause {

        /**
         * SELECT count(*) FROM 成员表 where cid=?
         *
         * @param cid 会话ID
         * @return 统计成员数量的SQL
         */
        fun whereCid(cid: String): String {
            return "SELECT count(*) FROM " + MemberEntry.tableName(cid) + " where cid=?"
        }

        /**
         * WHERE cid=? AND uid=?
         *
         */
        fun whereCidAndUid(): String {
            return StringBuilder()
                .append("cid=?")
                .append(" AND ")
                .append("uid=?")
                .toString()
        }

        /**
         * WHERE cid=? [AND is_robot =0] [AND uid IN (uid1,uid2,...)]
         *
         * @param uids 联系人ID列表
         * @param isFilterRobots 为false时追加 is_robot =0 条件
         * @return WHERE子句
         */
        fun whereUids(uids: List<Long>?, isFilterRobots: Boolean): String {
            // Example: uids [7, 9] with isFilterRobots false gives "cid=? AND is_robot =0 AND uid
            // IN (7,9)". The loop writes a comma after each id except the last, which gets ")".
            // The uid values go into the text itself, so cid is the only bind argument.
            val builder = StringBuilder()
                .append("cid=?")

            if (!isFilterRobots) {
                builder.append(" AND ")
                    .append("is_robot =0")
            }

            // A null or empty list adds no uid condition, so the clause matches every member of
            // cid.
            if (uids != null && uids.isNotEmpty()) {
                builder.append(" AND ")
                    .append("uid IN ")

                val count = uids.size
                builder.append("(")
                for (i in 0 until count) {
                    builder.append(uids[i])
                    if (i == count - 1) {
                        builder.append(")")
                    } else {
                        builder.append(",")
                    }
                }
            }
            return builder.toString()
        }
    }

    // endregion

    companion object
}
