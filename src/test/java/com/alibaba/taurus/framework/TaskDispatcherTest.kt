/*
 * Checks that the dispatcher drops a task submitted under the name of one still running, while a
 * task with another name runs at the same time. Three latches order the steps: started proves the
 * first "g" task is inside its callable, gate holds it there, and finished fires from its callback
 * once it ends.
 */
package com.alibaba.taurus.framework

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Task
import unnamed.TaskCallback
import unnamed.TaskDispatcher
import unnamed.ThreadPoolConfig
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {

    @Test
    fun dropsAnEqualTaskAndRunsOtherGroupsAlongside() {
        val dispatcher = TaskDispatcher.create(ThreadPoolConfig(ThreadPoolConfig.builder("t")))
        val counter = AtomicInteger()
        val started = CountDownLatch(1)
        val gate = CountDownLatch(1)
        val finished = CountDownLatch(1)
        Task.fromNamedCallable("g", Callable { started.countDown(); gate.await(); counter.incrementAndGet() })
            .addCallback(TaskCallback { _, _ -> finished.countDown() })
            .submitTo(dispatcher)
        assertTrue(started.await(5, TimeUnit.SECONDS))

        // Submitted while the first "g" task holds the gate; had it run, counter would end at 2
        // instead of 1.
        Task.fromNamedCallable("g", Callable { counter.incrementAndGet() }).submitTo(dispatcher)
        val other = CountDownLatch(1)
        Task.fromNamedCallable("h", Callable { other.countDown() }).submitTo(dispatcher)
        assertTrue(other.await(5, TimeUnit.SECONDS))

        gate.countDown()
        assertTrue(finished.await(5, TimeUnit.SECONDS))
        // Gives a wrongly kept duplicate time to run before the count is read.
        Thread.sleep(200)
        assertEquals(1, counter.get())
    }
}
