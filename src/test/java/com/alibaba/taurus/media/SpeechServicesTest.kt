/*
 * Calls the oral-evaluation and speech-translation entry points with a request and with null,
 * recording each answer in a small DataCallback. It also checks that a result pushed into
 * OralListenerHub reaches a registered listener. Each assert directly follows its call, so the
 * asserts rely on these calls delivering their callback before they return.
 */
package com.alibaba.taurus.media

import com.alibaba.android.dingtalkbase.oral.model.InitOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralResponse
import com.alibaba.android.dingtalkbase.oral.model.OralEvaluationResult
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DataCallback
import unnamed.OralEvaluationApi
import unnamed.OralListener
import unnamed.OralListenerHub
import unnamed.PreTranslateResult
import unnamed.SpeechTranslateFacade

/** Oral evaluation and speech translation open their server transactions; a missing request is refused. */
@RunWith(RobolectricTestRunner::class)
class SpeechServicesTest {

    /**
     * Keeps the last data and the last error code; reason text and progress reports are dropped.
     */
    private class Answer<T> : DataCallback<T> {
        var data: T? = null
        var error: String? = null
        override fun onDataReceived(data: T) {
            this.data = data
        }

        override fun onException(code: String, reason: String) {
            error = code
        }

        override fun onProgress(data: Any, progress: Int) {}
    }

    @Test
    fun oralInitAnswersTransactionAndNullIsRefused() {
        val answer = Answer<InitOralResponse?>()
        OralEvaluationApi.initOral(InitOralRequest().apply { transactionId = "t" }, answer)
        // The response echoes the request's transaction id and sets sendBytes to 3200.
        assertEquals("t", answer.data!!.transactionId)
        assertEquals(3200, answer.data!!.sendBytes)

        val refused = Answer<InitOralResponse?>()
        // A null request is answered through onException with err_parameter, and no data arrives.
        OralEvaluationApi.initOral(null, refused)
        assertEquals("err_parameter", refused.error)
        assertNull(refused.data)

        // the transaction's result reaches the listeners registered in the hub
        val results = ArrayList<String?>()
        val listener = object : OralListener {
            override fun onResult(result: OralEvaluationResult?) {
                results.add(result?.transactionId)
            }
        }
        OralListenerHub.addListener(listener)
        OralListenerHub.notifyResult(OralEvaluationResult().apply { transactionId = "t" })
        // Removing the listener right after notify keeps it out of the shared hub for later tests;
        // results holds the one id.
        OralListenerHub.removeListener(listener)
        assertEquals(listOf("t"), results)
    }

    @Test
    fun speechPreOpensStreamAndNullIsRefused() {
        val answer = Answer<PreTranslateResult>()
        SpeechTranslateFacade.sendPreRequest(PreRequestModel(), answer)
        // The pre-request answer sets sendBytes to 640.
        assertEquals(640, answer.data!!.sendBytes)

        val refused = Answer<PreTranslateResult>()
        SpeechTranslateFacade.sendPreRequest(null, refused)
        assertEquals("err_parameter", refused.error)
    }
}
