/*
 * Builds a Staff from Job objects through the job helper and checks how JobUtils.getJobModels,
 * getMainJob and getOtherJobs split those jobs by unit code.
 */
package com.alibaba.taurus.contacts

import com.alibaba.dinggov.bundle.contact.model.Job
import com.alibaba.dinggov.bundle.contact.model.Staff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.JobUtils

/** A staff member's jobs grouped by unit, the main job's unit first. */
@RunWith(RobolectricTestRunner::class)
class JobUtilsTest {

    /**
     * Each job gets a unit org whose code is the given letter and whose name is Unit plus that
     * letter, and sets mainJob on its position.
     */
    private fun job(unit: String, main: Boolean) = Job().apply {
        unitOrg = Job.Org().apply { code = unit; name = "Unit $unit" }
        employeePosition.mainJob = main
    }

    @Test
    fun jobsAreGroupedByUnitWithTheMainGroupFirst() {
        // Three jobs: two in unit A, one of them main, and one in unit B listed first, so the
        // grouping has to reorder rather than keep input order.
        val staff = Staff().apply { employeePositionLines = listOf(job("B", false), job("A", true), job("A", false)) }

        val groups = JobUtils.getJobModels(staff)

        // Two groups result: A first with both of its jobs, then B, even though B came first in
        // the input.
        assertEquals(2, groups.size)
        assertEquals("A", groups[0].unitCode)
        assertTrue(groups[0].mainJob)
        assertEquals(2, groups[0].jobs.size)
        assertEquals("A", JobUtils.getMainJob(staff).unitCode)
        assertEquals(listOf("B"), JobUtils.getOtherJobs(staff).map { it.unitCode })
    }

    @Test
    fun withoutAMainJobTheOtherJobsStillGroup() {
        val staff = Staff().apply { employeePositionLines = listOf(job("B", false)) }

        val main = JobUtils.getMainJob(staff)

        // With no main job, getMainJob still returns an object, but its unitCode is null; the lone
        // B job still forms one group.
        assertEquals(null, main.unitCode)
        assertEquals(1, JobUtils.getJobModels(staff).size)
    }
}
