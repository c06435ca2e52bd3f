/*
 * Quits a study room through StudyTogetherService against the in-memory room server. After user 7
 * is entered into a room, a quit request for that room succeeds, names the room and leaves it
 * empty. A null request is dropped with no answer. The Result callback shows this by counting
 * every data and exception call.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService
import com.laiwang.idl.client.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DataCallback
import unnamed.InMemoryStudyTogetherServer
import unnamed.QuitRoomRequest
import unnamed.QuitRoomResult
import unnamed.StudyTogetherService

/** Quitting a study room goes to the room server and comes back as a QuitRoomResult. */
@RunWith(RobolectricTestRunner::class)
class StudyTogetherRoomTest {

    /**
     * answers counts both outcomes, so 0 means neither callback ran.
     */
    private class Result : DataCallback<QuitRoomResult?> {
        var data: QuitRoomResult? = null
        var answers = 0
        override fun onDataReceived(data: QuitRoomResult?) {
            this.data = data
            answers++
        }

        override fun onException(code: String?, reason: String?) {
            answers++
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }

    @Test
    fun quitTakesTheUserOutOfTheRoom() {
        AppLogin.signIn(7L)
        val server = ServiceFactory.get(StudyTogetherIService::class.java) as InMemoryStudyTogetherServer
        // User 7 is put in the room first so the quit has a member to remove.
        server.enterRoom("a07-room", 7L)

        val quit = Result()
        // The result is expected to echo the room id given as the request's second argument.
        StudyTogetherService.quitRoom(QuitRoomRequest("a07-study", "a07-room"), quit)
        assertTrue(quit.data!!.success)
        assertEquals("a07-room", quit.data!!.roomId)
        assertTrue(server.membersOf("a07-room").isEmpty())

        val dropped = Result()
        // A null request is expected to get neither onDataReceived nor onException.
        StudyTogetherService.quitRoom(null, dropped)
        assertEquals(0, dropped.answers)
        assertNull(dropped.data)
    }
}
