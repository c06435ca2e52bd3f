/*
 * Tests the pooled IMMsgFullLinkNode. Nodes come from obtain with fixed values except stctp, step
 * id, parent id and error code. Their start, end and commit checks are asserted, nodes compare by
 * step id as text, and a recycled node is handed out again by the next obtain.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.im.trace.model.IMMsgFullLinkNode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pooled trace nodes and their start/end/commit rules. */
@RunWith(RobolectricTestRunner::class)
class ImFullLinkNodeTest {

    /**
     * Fixes every other obtain argument so only these four vary between nodes.
     */
    private fun obtain(stctp: String, stepId: String, parentId: String, errorCode: String) =
        IMMsgFullLinkNode.obtain("1", stctp, "r", "7", "dev", stepId, parentId, errorCode, 1L, emptyList())

    @Test
    fun nodeRulesAndPoolReuse() {
        // This combination, stctp 2 with parent -1, must count as start, end and commit at once;
        // the next one, stctp 1 with parent 5, as neither end nor commit.
        val node = obtain("2", "300", "-1", "1000")
        assertTrue(node.isStartNode())
        assertTrue(node.isEndNode())
        assertTrue(node.needCommit())
        assertTrue(obtain("1", "310", "5", "1000").let { !it.isEndNode() && !it.needCommit() })
        // Text order of step ids: "1000" sorts before "300".
        assertTrue(obtain("2", "1000", "5", "1000") < node)

        // After recycle the node is reset, so it no longer reads as a start node, and the pool
        // returns that same instance to the next obtain.
        node.recycle()
        assertFalse(node.isStartNode())
        assertSame(node, obtain("2", "100", "5", "1000"))
    }
}
