/*
 * Builds MeetingParams twice. The first build shows that a value set through setParam wins over a
 * later setUserId for the same key. The second shows that an empty meeting id makes build throw
 * IllegalArgumentException.
 */
package com.obravex.meeting

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EglBaseHolder
import unnamed.MeetingParams

/** Explicit params win over setters; a meeting id is required. */
@RunWith(RobolectricTestRunner::class)
class MeetingParamsTest {

    @Test
    fun paramsTakePrecedenceAndIdIsRequired() {
        val ctx = RuntimeEnvironment.getApplication()
        val params = MeetingParams.Builder(ctx, "m1").setEglBase(EglBaseHolder())
            .setParam("userId", "a").setUserId("b").build()
        assertEquals("a", params["userId"])
        // runCatching captures the exception so its exact class can be compared; a subclass of the
        // expected exception would fail this check.
        val error = runCatching { MeetingParams.Builder(ctx, "").setEglBase(EglBaseHolder()).build() }.exceptionOrNull()
        assertEquals(IllegalArgumentException::class.java, error?.javaClass)
    }
}
