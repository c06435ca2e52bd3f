/*
 * Fetches a meeting's details over HTTP by meeting code and reports them to a
 * MeetingDetailListener. getMeetingDetail builds the URL and enqueues a GET on a lazily built
 * client, and MeetingDetailCallback unwraps the "data" field of the JSON body into MeetingDetail.
 * A bad URL, a transport error, a non-2xx reply or an unusable body reports false with null; the
 * last two also queue a toast through JoinConfigUtils.postDelayed.
 */
package unnamed

import android.util.Log
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.avmeeting.impl.network.MeetingDetail
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class MeetingDetailUseCase {

    private val TAG: String = "Meeting_DetailUseCase"

    /**
     * Built on the first request and then reused, with 10 s connect and read timeouts, retry on
     * connection failure and redirects followed.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .build()
    }

    /**
     * Asks the meeting server (the "server.http.host" setting, else the gateway host) for the
     * meeting [meetingCode]; the answer reaches [listener] on OkHttp's thread.
     */
    fun getMeetingDetail(meetingCode: String?, listener: MeetingDetailListener) {
        // The system property wins over the config service's getBaseUrl(2). If both are null, the
        // string becomes "null/gov/meeting/meetingInfo", which HttpUrl.parse rejects because it
        // has no http or https scheme, so the failure branch below runs.
        val host = System.getProperty("server.http.host")
            ?: ServiceLocator2.getService(ConfigService::class.java)?.getEnvConfig()?.getBaseUrl(2)
        // A null code is sent as an empty meetingCode parameter.
        val url = HttpUrl.parse("$host/gov/meeting/meetingInfo")?.newBuilder()
            ?.addQueryParameter("meetingCode", meetingCode ?: "")?.build()
        // Reported synchronously on the caller's thread, before any request is made.
        if (url == null) {
            listener.onMeetingDetail(false, null)
            return
        }
        okHttpClient.newCall(Request.Builder().url(url).get().build()).enqueue(MeetingDetailCallback(this, listener))
    }

    // 提示获取会议信息失败，并以失败结果回调
    private fun requestMeetingDetail(response: Response, listener: MeetingDetailListener) {
        JoinConfigUtils.postDelayed({
            Toast.makeText(MeetingSdk.getAppContext(), "获取会议信息失败${response.code()} ${response.message()}", Toast.LENGTH_LONG).show()
        })
        listener.onMeetingDetail(false, null)
    }


    class MeetingDetailCallback constructor(private val detailUseCase: MeetingDetailUseCase,
                                            private val listener: MeetingDetailListener)  : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.d(detailUseCase. TAG, "onFailure ", e)
            listener.onMeetingDetail(false, null)
        }

        override fun onResponse(call: Call, response: Response) {

            if (response.isSuccessful) {
                // string() reads the whole body; a null body skips this block and falls through to
                // the failure helper.
                response.body()?.string()?.apply {
                    val detail = try {
                        // return@apply leaves only the apply block, so a null envelope or a parse
                        // exception ends in requestMeetingDetail below.
                        val joinJson = JSON.parseObject(this) ?: return@apply
                        val data = joinJson.getString("data")
                        JSON.parseObject(data, MeetingDetail::class.java)
                    } catch (e: Exception) {
                        Log.d(detailUseCase. TAG, "parse meeting detail failed", e)
                        return@apply
                    }
                    Log.d(detailUseCase. TAG, "get meeting detail: $this")
                    listener.onMeetingDetail(true, detail)
                    // Returns from onResponse, so the failure helper below is not also called.
                    return
                }
                detailUseCase.requestMeetingDetail(response, listener)
            } else {
                JoinConfigUtils.postDelayed({
                    Toast.makeText(MeetingSdk.getAppContext(), "获取会议信息失败${response.code()} ${response.message()}", Toast.LENGTH_LONG).show()
                })
                Log.d(detailUseCase. TAG, "onFailure ${response.code()}  ${response.message()}")
                response.close()
                listener.onMeetingDetail(false, null)
            }
        }

    }


}
