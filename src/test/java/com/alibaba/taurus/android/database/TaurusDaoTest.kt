package com.alibaba.taurus.android.database

import android.os.Looper
import androidx.lifecycle.LiveData
import com.alibaba.taurus.android.database.ding.model.DingReadInfoPO
import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity
import com.alibaba.taurus.android.database.js.model.JsDataEntity
import com.alibaba.taurus.android.database.schedule.model.CalendarEntity
import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BatchWriter
import unnamed.ConfigEntity
import unnamed.ContactEntity
import unnamed.IMFullLinkNodeEntity
import unnamed.MessageReadDaoImpl
import unnamed.MessageReadEntity
import unnamed.StaffEntity
import unnamed.TaurusDatabaseManager
import unnamed.TraceEntity
import unnamed.UserBaseEntity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The DAOs of the per-user Room database, each through the getter the app calls. */
@RunWith(RobolectricTestRunner::class)
class TaurusDaoTest {

    @Before
    fun sqlite() = assumeSqliteRuntime()

    private fun <T> offMain(block: () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    private fun <T> awaitValue(data: LiveData<T>, expected: (T?) -> Boolean): T? {
        val seen = ArrayList<T?>()
        data.observeForever { seen.add(it) }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.isNotEmpty() && expected(seen.last())) break
            Thread.sleep(10)
        }
        return seen.lastOrNull()
    }

    @Test
    fun jsKeyValueStore() {
        val dao = TaurusDatabaseManager.instance.getDatabase("js").jsDataDao()
        val live = dao.getContactEntityLiveData("a")!!
        offMain {
            dao.insertJsDataEntity(JsDataEntity().apply { jsKey = "a"; jsValue = "1" })
            dao.insertJsDataEntity(JsDataEntity().apply { jsKey = "a"; jsValue = "2" })
        }
        assertEquals("2", offMain { dao.getJsDataEntity("a") }!!.jsValue)
        assertEquals("2", awaitValue(live) { it?.jsValue == "2" }?.jsValue)
        assertEquals(0, offMain { dao.updateJsDataEntity(JsDataEntity().apply { jsKey = "absent" }) })
        assertEquals(1, offMain { dao.deleteJsDataEntity(JsDataEntity().apply { jsKey = "a" }) })
        assertNull(offMain { dao.getJsDataEntity("a") })
    }

    @Test
    fun calendarAndScheduleTables() {
        val db = TaurusDatabaseManager.instance.getDatabase("cal")
        val entry = CalendarEntity().apply { dateTime = "d1"; userId = "u1"; startTimeStamp = "s"; endTimeStamp = "e" }
        offMain { db.calendarDao().insertCalendarEntity(entry) }
        assertEquals(1, offMain { db.calendarDao().getCalendarListByDate("s", "e", "u1") }!!.size)
        offMain { db.calendarDao().deleteCalendarEntityList(listOf(entry)) }
        assertEquals(0, offMain { db.calendarDao().getCalendarListByDate("s", "e", "u1") }!!.size)

        offMain {
            db.scheduleDao().insertScheduleEntityList(listOf(
                ScheduleEntity().apply { dateDesc = "2024-01-01"; calendarId = "c1"; subject = "Plan"; attendNum = 3 },
                ScheduleEntity().apply { dateDesc = "2024-01-02"; calendarId = "c2" }))
        }
        val day = offMain { db.scheduleDao().getScheduleLists(listOf("2024-01-01")) }!!
        assertEquals(listOf("c1"), day.map { it.calendarId })
        assertEquals(3, day[0].attendNum)
        assertNull(day[0].removeFlag)
    }

    @Test
    fun configTableReplacesAndDeletesByModule() {
        val dao = TaurusDatabaseManager.instance.getDatabase("cfg").readInfoDao()
        repeat(2) { offMain { dao.insertAll(listOf(ConfigEntity("app", "ns", "k", "v", "m"))) } }
        assertEquals(1, offMain { dao.getByModule("app") }.size)
        offMain { dao.deleteByModule("app") }
        assertEquals(0, offMain { dao.getByModule("app") }.size)
    }

    @Test
    fun contactRowsByContactId() {
        val dao = TaurusDatabaseManager.instance.getDatabase("ct").encryptFileDao()
        offMain { dao.insert(ContactEntity().apply { uid = "1"; contactId = "c1"; tenantId = "t"; contactContent = "Ann" }) }
        assertEquals("Ann", offMain { dao.getByContactId("c1") }!!.contactContent)
        assertEquals(1, offMain { dao.getByContactIds(listOf("c1", "x")) }!!.size)
    }

    @Test
    fun dingReadInfoLatestAndPageBefore() {
        val dao = TaurusDatabaseManager.instance.getDatabase("ding").contactDao()
        offMain { dao.insertAll(listOf("9", "10", "11").map { id -> DingReadInfoPO().apply { dingId = id } }) }
        assertEquals(listOf("11", "10"), offMain { dao.getLatest(2) }!!.map { it!!.dingId })
        assertEquals(listOf("9"), offMain { dao.getPageBefore("10", 5) }!!.map { it!!.dingId })
    }

    @Test
    fun messageReadInfoReplacedByKeyAndPagedByTime() {
        val dao = TaurusDatabaseManager.instance.getDatabase("read").tokenDao()
        offMain { dao.insertAll(listOf(MessageReadEntity("c", "m", "{}", 5))) }
        assertEquals("{}", offMain { dao.getMessageRead("c", "m") }!!.readStatusInfo)
        offMain { dao.insertAll(listOf(MessageReadEntity("c", "m", "{\"r\":1}", 6), MessageReadEntity("c", "m2", "{}", 4))) }
        assertEquals(6L, offMain { dao.getMessageRead("c", "m") }!!.timestamp)
        assertEquals(listOf("m2"), offMain { dao.getMessageReadInfoList(6, 500) }.map { it.mid })
    }

    @Test
    fun traceStaffAndUserTables() {
        val db = TaurusDatabaseManager.instance.getDatabase("trace")
        val ids = offMain {
            listOf(1L, 2L).map { t -> db.configDao().insert(TraceEntity().apply { traceId = "t"; collectTime = t }) }
        }
        assertEquals(listOf(1L, 2L), ids)
        assertEquals(listOf(2L, 1L), offMain { db.configDao().getAll() }.map { it.collectTime })
        offMain { db.configDao().deleteByIds(listOf(1L)) }
        assertEquals(1, offMain { db.configDao().count() })

        offMain { db.scheduleLogDao().insertAll(listOf(StaffEntity().apply { uid = "u"; staffContent = "{}" })) }
        assertEquals("{}", offMain { db.scheduleLogDao().getByUid("u") }!!.staffContent)

        offMain { db.userDao.insertAll(listOf(UserBaseEntity().apply { uid = "u"; accountId = "acc"; exist = true })) }
        val user = offMain { db.userDao.getByUids(listOf("u")) }!!.single()
        assertEquals("acc", user.accountId)
        assertEquals(true, user.exist)
    }

    @Test
    fun encryptFileMetaAndFullLinkNodes() {
        val db = TaurusDatabaseManager.instance.getDatabase("file")
        offMain { db.encryptFileMetaDao.insert(EncryptFileMetaEntity().apply { encryptFileMd5 = "abc"; sourceFilePath = "/s"; encryptFilePath = "/e" }) }
        val meta = offMain { db.encryptFileMetaDao.getByEncryptFileMd5("abc") }!!
        assertEquals(listOf("/s", "/e"), listOf(meta.sourceFilePath, meta.encryptFilePath))

        offMain { listOf("n1", "n2").forEach { db.cacheDao.insert(IMFullLinkNodeEntity("t", it)) } }
        assertEquals(2, offMain { db.cacheDao.getByTcid("t") }.size)
        offMain { db.cacheDao.deleteByTcid("t") }
        assertEquals(0, offMain { db.cacheDao.getByTcid("t") }.size)
    }

    @Test
    fun batchWriterRunsOneStatementOverAll() {
        val db = TaurusDatabaseManager.instance.getDatabase("batch")
        offMain { db.tokenDao().insertAll(listOf(MessageReadEntity("c", "1", null, 1), MessageReadEntity("c", "2", null, 1))) }
        // MessageReadDaoImpl's own delete writer, which no DAO method uses yet
        @Suppress("UNCHECKED_CAST")
        val delete = MessageReadDaoImpl::class.java.getDeclaredField("deletionAdapter")
            .apply { isAccessible = true }.get(db.tokenDao()) as BatchWriter<MessageReadEntity>
        val rows = offMain { db.tokenDao().getMessageReadInfoList(10, 500) }
        assertEquals(2, offMain { delete.writeAll(rows) })
        assertEquals(0, offMain { delete.writeAll(emptyList()) })
    }
}
