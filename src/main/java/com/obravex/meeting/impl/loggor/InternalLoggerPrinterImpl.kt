/*
 * Forwards log, level, call-stat and stage calls to an optional delegate logger. It sends tracking
 * events itself as HTTP GET requests unless they are set to go to the delegate. isSlsEnabled
 * parses a JSON token and, only when endpoint, logstore and project are all non-empty, stores it
 * and rebuilds the tracking URL from those fields. Otherwise the initial URL stays. logEvent adds
 * query parameters to that URL, takes the HTTP client lazily from the manager holder and enqueues
 * the request with this object as callback, which closes responses and logs failures.
 */
package com.obravex.meeting.impl.loggor

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.logger.AMSDKLoggerLevel
import com.obravex.meeting.api.utils.AMSDKProguardKeep
import java.io.IOException
import java.io.Serializable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.AppLogger
import unnamed.MeetingLogger2
import unnamed.MeetingManagerHolder
import unnamed.NetworkUtils2
import unnamed.toHttpUrlOrNull

internal class InternalLoggerPrinterImpl(
    /**
     * 是否debug环境
     */
    private val debugEnabled: Boolean,
    /**
     *  下层logger
     */
    private val delegate: AppLogger?,
    /**
     * 是否将tlog/track的计到delegate
     */
    private val delegateEvents: Boolean
) : AppLogger, Callback {

    private var slsTokenInfo: AMSDKSLSTokenInfo? = null

    private var httpClient: OkHttpClient? = null

    private var clientAppId: String? = null

    private var slsInfoJson: String? = null

    /**
     * Used until isSlsEnabled succeeds; if the conversion yields null, logEvent sends nothing.
     */
    private var endpointUrl: HttpUrl? = "https://track-project.example/logstores/client_info/track?APIVersion=0.6.0".toHttpUrlOrNull()

    /**
     * 检查SLS的数据是否正确
     */
    private fun isTokenInfoValid(
        slsTokenInfo: AMSDKSLSTokenInfo?,
        slsTokenInfoJson: String
    ): Boolean {
        // A null result means parsing produced no object; the trace is printed only in debug mode
        // and nothing is thrown.
        return if (slsTokenInfo == null) {
            if (debugEnabled) {
                // DEBUG环境的时候，打印异常堆栈
                IllegalArgumentException("check sls info failed, as data parsed is empty, original data:$slsTokenInfoJson")
                    .printStackTrace()
            }
            false
        } else {
            true
        }
    }

    /**
     * 设置client app id
     */
    fun setClientAppId(clientAppId: String) {
        this.clientAppId = clientAppId
    }

    /**
     * 判断是否需要启用SLS
     */
    override fun isSlsEnabled(slsInfo: String): Boolean {
        // The delegate is notified first but its answer is ignored; the result depends only on the
        // checks here.
        delegate?.isSlsEnabled(slsInfo)
        val slsTokenInfo: AMSDKSLSTokenInfo? = try {
            JSON.parseObject(slsInfo, AMSDKSLSTokenInfo::class.java)
        } catch (e: Exception) {
            // A parse exception returns false before any field is changed.
            return false
        }
        val context = MeetingManagerHolder.manager?.meetingConfigs?.context
        if (!isTokenInfoValid(slsTokenInfo, slsInfo)) {
            return false
        }
        if (!checkSlsField(
                context,
                "logServiceEndpoint",
                slsTokenInfo?.logServiceEndpoint
            )
        ) {
            return false
        }
        // Fields are checked in order and the first empty one stops validation, leaving the
        // earlier token and URL in place.
        if (!checkSlsField(context, "logstore", slsTokenInfo?.logstore)) {
            return false
        }
        if (!checkSlsField(context, "project", slsTokenInfo?.project)) {
            return false
        }
        this.slsTokenInfo = slsTokenInfo
        this.slsInfoJson = slsInfo
        slsTokenInfo?.apply {
            val url = "https://$project.$logServiceEndpoint/logstores/$logstore/track?APIVersion=0.6.0"
            endpointUrl = url.toHttpUrlOrNull()
        }
        return true
    }

    private fun checkSlsField(context: Context?, fieldName: String, field: String?): Boolean {
        if (TextUtils.isEmpty(field)) {
            // The trace is printed only when a context exists and NetworkUtils2.hasNonZeroAppFlags
            // returns true; otherwise the method returns false silently.
            if (context != null && NetworkUtils2.hasNonZeroAppFlags(context)) {
                IllegalArgumentException("check sls info failed, as $fieldName is empty").printStackTrace()
            }
            return false
        }
        return true
    }

    override fun isLevelEnabled(level: AMSDKLoggerLevel): Boolean {
        // With no delegate, every level reports as disabled.
        return if (delegate == null) {
            false
        } else {
            delegate.isLevelEnabled(level)
        }
    }

    /**
     * 打印warning日志
     */
    override fun logWarning(tag: String, msg: String) {
        delegate?.logWarning(tag, msg)
    }

    /**
     * 打印info日志
     */
    override fun logInfo(tag: String, msg: String) {
        delegate?.logInfo(tag, msg)
    }

    /**
     * 打印debug日志
     */
    override fun logDebug(tag: String, msg: String) {
        delegate?.logDebug(tag, msg)
    }

    /**
     * 打印error日志
     */
    override fun logError(tag: String, msg: String, throwable: Throwable?) {
        delegate?.logError(tag, msg, throwable)
    }

    override fun logEvent(module: String, event: String, agent: String, params: Map<String, String?>?) {
        // With a delegate and delegateEvents set, the event goes only to the delegate and no
        // request is made.
        if (delegate != null && delegateEvents) {
            delegate?.logEvent(module, event, agent, params)
            return
        }
        // The client is fetched lazily; if the holder has none, the lookup is retried on the next
        // event.
        if (httpClient == null) {
            httpClient = MeetingManagerHolder.clientConfig
        }
        if (httpClient == null || endpointUrl == null) {
            return
        }
        val builder = endpointUrl?.newBuilder()
        if (builder == null) {
            return
        }
        appendTrackParams(
            builder,
            module,
            event,
            "ecology",
            agent,
            params
        )
        val request =
            Request.Builder()
                .url(builder.build())
                .get()
                .build()
        // The null check above guarantees a client; the request runs asynchronously and completes
        // in onResponse or onFailure.
        val call = httpClient!!.newCall(request)
        call.enqueue(this)
    }

    private fun appendTrackParams(
        builder: HttpUrl.Builder,
        module: String,
        event: String,
        project: String,
        agent: String,
        params: Map<String, String?>?
    ) {
        // Caller parameters come first and null values are skipped; the fixed names are then
        // appended, so a caller key such as "module" ends up with two values.
        if (params?.isNotEmpty() == true) {
            for ((key, value) in params) {
                if (value != null) {
                    builder.addQueryParameter(key, value)
                }
            }
        }
        builder.addQueryParameter("module", module)
        builder.addQueryParameter("value", event)
        builder.addQueryParameter("project", project)
        builder.addQueryParameter("agent", agent)
        // If setClientAppId was never called, the value is null and OkHttp adds the name without a
        // value.
        builder.addQueryParameter("clientAppId", clientAppId)
    }
    /**
     * 打印调用SDK接口log
     */
    override fun logCallStats(
        progress: String,
        started: Boolean,
        timeInMills: Long,
        result: Boolean,
        error: String?
    ) {
        delegate?.logCallStats(progress, started, timeInMills, result, error)
    }

    /**
     * 打印关键路径上的耗时
     */
    override fun logStages(phase: String, stages: Map<String, String>) {
        delegate?.logStages(phase, stages)
    }

    override fun onFailure(call: Call, e: IOException) {
        MeetingLogger2.warn("InternalLoggerPrinter", e) { "onFailure" }
    }

    override fun onResponse(call: Call, response: Response) {
        // Only the body is closed to release the connection; the content is not read.
        response.body()?.close()
    }


    /**
     * Target type for the fastjson parse in isSlsEnabled; every field is nullable and checked for
     * emptiness there.
     */
    internal class AMSDKSLSTokenInfo : AMSDKProguardKeep, Serializable {
        var logServiceEndpoint: String? = null
        var logstore: String? = null
        var project: String? = null
    }
}
