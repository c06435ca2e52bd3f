package com.alibaba.taurus.android.database

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.MD5Util
import unnamed.TaurusDatabaseManager
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaurusDatabaseMigrationTest {

    @Before
    fun sqlite() = assumeSqliteRuntime()

    private fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    @Test
    fun versionSixFileIsRecreatedAtVersion21PerUser() {
        val app = RuntimeEnvironment.getApplication()
        val file = app.getDatabasePath(MD5Util.md5("TaurusDatabase_m1"))
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE JsDataEntity (jsKey TEXT NOT NULL PRIMARY KEY, jsValue TEXT)")
            execSQL("INSERT INTO JsDataEntity VALUES ('a', '1')")
            version = 6
            close()
        }

        val db = TaurusDatabaseManager.instance.getDatabase("m1")
        val sqlite = offMain { db.openHelper.writableDatabase }
        assertEquals(21, sqlite.version)
        for (table in listOf("StaffEntity", "UserBaseEntity", "TraceEntity", "JsDataEntity")) {
            sqlite.query("select count(*) from $table").use {
                it.moveToFirst()
                assertEquals(table, 0, it.getInt(0))
            }
        }
        assertSame(db, TaurusDatabaseManager.instance.getDatabase("m1"))
        val other = TaurusDatabaseManager.instance.getDatabase("m2")
        assertNotSame(db, other)
        assertNotEquals(db.openHelper.databaseName, other.openHelper.databaseName)
    }

    private fun oldFile(userId: String, version: Int, vararg sql: String) {
        val file = RuntimeEnvironment.getApplication().getDatabasePath(MD5Util.md5("TaurusDatabase_$userId"))
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            sql.forEach { execSQL(it) }
            this.version = version
            close()
        }
    }

    @Test
    fun laterVersionsKeepJsDataAndNewerFilesAreRefused() {
        oldFile("m3", 10,
            "CREATE TABLE `JsDataEntity` (`jsKey` TEXT NOT NULL, `jsValue` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`jsKey`))",
            "CREATE UNIQUE INDEX `index_JsDataEntity_jsKey` ON `JsDataEntity` (`jsKey`)",
            "INSERT INTO JsDataEntity VALUES ('a', '1', '0')")
        val db = TaurusDatabaseManager.instance.getDatabase("m3")
        assertEquals("1", offMain { db.jsDataDao().getJsDataEntity("a") }!!.jsValue)

        oldFile("m4", 22)
        val newer = TaurusDatabaseManager.instance.getDatabase("m4")
        val error = runCatching { offMain { newer.openHelper.writableDatabase } }.exceptionOrNull()
        assertTrue(error?.cause is IllegalStateException)
    }
}
