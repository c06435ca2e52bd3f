/*
 * Registers three connected networks on the shadow connectivity manager, two of them with the
 * internet capability. It then runs a ping diagnosis against a local server socket and collects
 * one result per probed network. The port reaches the diagnosis through a system property, and
 * each result is JSON whose interface field names the network kind.
 */
package com.alibaba.taurus.netmisc;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.netspeed.network.Diagnosis;
import com.alibaba.netspeed.network.PingConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** A probe with several networks runs once on each network that reaches the internet. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisNetworksTest {

    /**
     * Adds a connected network with the given type and subtype; its capabilities start empty, and
     * the internet capability is added only when requested.
     */
    private static void addNetwork(ConnectivityManager cm, int netId, int type, int subType, boolean internet) {
        Network network = ShadowNetwork.newInstance(netId);
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(network, caps);
    }

    @Test
    public void pingRunsOnEveryNetworkWithInternet() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing first means only the three networks added below are seen.
        shadowOf(cm).clearAllNetworks();
        addNetwork(cm, 100, ConnectivityManager.TYPE_WIFI, 0, true);
        addNetwork(cm, 101, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        // The EDGE network lacks the internet capability, so it is expected to get no probe.
        addNetwork(cm, 102, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, false);

        List<String> results = new ArrayList<>();
        // The stand-in's probes connect over TCP: a server on this machine answers them.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("diagnosis.ping.port", String.valueOf(server.getLocalPort()));
            // The callback collects each result and returns 0; the asserts after the block rely on
            // startPing delivering all of its callbacks before it returns.
            Diagnosis.startPing(new PingConfig("multi", server.getInetAddress().getHostAddress(), 2, 500, (ctx, result) -> {
                results.add(result);
                return 0;
            }, null));
        }

        TreeSet<String> interfaces = new TreeSet<>();
        for (String result : results) {
            interfaces.add(new JSONObject(result).getString("interface"));
        }
        assertEquals(2, results.size());
        // There are two results, one for each internet network; the TreeSet sorts them, so 4g (the
        // LTE network) comes before wifi.
        assertEquals("[4g, wifi]", interfaces.toString());
    }
}
