/*
 * Exercises the network diagnosis engine and the NetworkDiagnoser that is registered in
 * ServiceLocator2 at app start. It covers a ping through Diagnosis.startPing, a policy message
 * that writes a switch file, and the diagnoser's ping, pingWithPort and diagnose calls. Probes
 * target a loopback ServerSocket that each test instance opens and tearDown closes; its port
 * reaches the engine through the diagnosis.ping.port system property. setWifi swaps the active
 * network in the shadow ConnectivityManager, which drives both the reported interface and the
 * offline answer.
 */
package com.alibaba.taurus.netmisc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.alibaba.netspeed.network.DetectCallback
import com.alibaba.netspeed.network.Diagnosis
import com.alibaba.netspeed.network.PingConfig
import com.alibaba.netspeed.network.Utils
import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo
import com.alibaba.taurus.traceroute.activity.NetworkDiagnosticActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.NetworkDiagnoser
import unnamed.NetworkDiagnosisImpl
import unnamed.PingParams
import unnamed.ServiceLocator2
import java.net.InetAddress
import java.net.ServerSocket

/** The diagnosis module as the app starts it, over the native stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkDiagnosisEngineTest {
    private val app = RuntimeEnvironment.getApplication()
    // The stand-in's probes connect over TCP: a server on this machine answers them.
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    /**
     * The loopback address as text, used as the ping target and compared with the host field of
     * each result.
     */
    private val host = server.inetAddress.hostAddress

    @After
    fun tearDown() = server.close()

    /**
     * Replaces the active network with a Wi-Fi NetworkInfo that is connected or disconnected. Both
     * the coarse state and the detailed state are set, so every query of that info agrees.
     */
    private fun setWifi(connected: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    @Test
    fun appStartRegistersTheDiagnoser() {
        assertTrue(ServiceLocator2.get(NetworkDiagnoser::class.java) is NetworkDiagnosisImpl)
    }

    @Test
    fun pingRunsThroughTheEngineAndCallsBackWithTheResult() {
        setWifi(true)
        var got: String? = null
        var gotContext: Any? = null
        val ctx = Any()
        // The engine reads the probe port from this system property, and the property stays set
        // after the test ends.
        System.setProperty("diagnosis.ping.port", server.localPort.toString())
        // Asks for 3 probes with a 1000 ms timeout. The callback stores the context it is handed
        // and the JSON result, and returns 0.
        val config = PingConfig("t", host, 3, 1000, DetectCallback { c, result -> gotContext = c; got = result; 0 }, ctx)
        config.setMultiplePortsDetect(false)
        Diagnosis.startPing(config)

        // got is read right after startPing, so the callback must already have run before
        // startPing returned.
        val result = JSONObject(got!!)
        assertSame(ctx, gotContext)
        assertEquals("t", result.getString("traceId"))
        assertEquals(host, result.getString("host"))
        assertEquals(3, result.getInt("responseNum"))
        assertEquals("wifi", result.getString("interface"))
        assertEquals(3, result.getInt("count"))
        assertEquals(1000, result.getInt("timeout"))
    }

    @Test
    fun policyMessageSwitchesTheEngineOff() {
        // A policy message with switch set to off is persisted as JSON in a .switch file under the
        // engine's storage path.
        Diagnosis.handleMessage(null, "1", "{\"type\":\"policy\",\"switch\":\"off\"}")
        val stored = Utils.readJsonObject(Utils.getStoragePath() + "/.switch")
        assertEquals("off", stored!!.getString("switch"))
    }

    @Test
    fun pingServiceParsesResultsAndAnswersOffline() {
        val diagnoser = ServiceLocator2.get(NetworkDiagnoser::class.java)!!
        val results = ArrayList<PingResultInfo>()
        val callback = object : Callback2<PingResultInfo> {
            override fun onSuccess(data: PingResultInfo?) {
                results.add(data!!)
            }

            override fun onFailure(error: CallbackError?) {}
        }
        setWifi(true)
        // Five probes to the listening port all get an answer, so loss is 0.
        diagnoser.pingWithPort(app, PingParams(host, 5, 1000, server.localPort), callback)
        // Opening and then closing a socket yields a port with nothing listening, so every probe
        // fails and loss is 1.0.
        val closed = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).apply { close() }
        diagnoser.pingWithPort(app, PingParams(host, 2, 1000, closed.localPort), callback)
        // Offline, ping still reports success, with the requested count of 5 and loss 1.0.
        setWifi(false)
        diagnoser.ping(app, PingParams("h", 5, 1000), callback)

        // All three results are present right after the calls, in call order.
        assertEquals(3, results.size)
        assertEquals(server.localPort, results[0].port)
        assertTrue(results[0].avg >= 0f)
        assertEquals(0f, results[0].loss)
        assertEquals(1.0f, results[1].loss)
        assertEquals(5, results[2].count)
        assertEquals(1.0f, results[2].loss)

        // diagnose starts NetworkDiagnosticActivity with the host list under the extra key
        // diagnostic_ptah_list, which is the key the page test also uses.
        diagnoser.diagnose(app, "h")
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(NetworkDiagnosticActivity::class.java.name, started.component!!.className)
        assertEquals(arrayListOf("h"), started.getStringArrayListExtra("diagnostic_ptah_list"))
    }
}
