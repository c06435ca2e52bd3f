/*
 * Tracks connection type and signal strength for the StateTracker base. It listens through a
 * ConnectivityManager network callback on API 24 and up, or through a connectivity broadcast
 * receiver below that. Every event rebuilds the whole state and hands it to setState, and getState
 * also rebuilds it on demand rather than returning a stored one. The constructor creates the
 * listener but does not register it.
 */
package com.alibaba.taurus.networkdiagnostic.states;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.alibaba.taurus.networkdiagnostic.common.NetStatusUtil;

import unnamed.NetworkState;
import unnamed.SignalStrengthUtil;
import unnamed.StateTracker;

public class NetworkStateTracker extends StateTracker<NetworkState> {
    private final ConnectivityManager connectivityManager;
    @RequiresApi(api = Build.VERSION_CODES.N)
    private NetworkChangeCallback networkCallback;
    private ConnectivityReceiver connectivityReceiver;

    public NetworkStateTracker(Context applicationContext) {
        super(applicationContext);
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only one listener is created; the other field stays null for the life of the tracker.
        if (supportsNetworkCallback()) {
            networkCallback = new NetworkChangeCallback();
        } else {
            connectivityReceiver = new ConnectivityReceiver();
        }
    }

    public NetworkState getState() {
       return buildState();
    }

    private static boolean supportsNetworkCallback() {
        return Build.VERSION.SDK_INT >= 24;
    }

    NetworkState buildState() {
        NetStatusUtil.NetworkType networkConnectedType = NetStatusUtil.getNetworkType(appContext);
        // Wi-Fi reads Wi-Fi strength, any other connected type reads mobile strength, and
        // NETWORK_NO gives 0 without reading any strength.
        int networkStrength = networkConnectedType == NetStatusUtil.NetworkType.NETWORK_WIFI ? SignalStrengthUtil.getWifiStrength() : networkConnectedType != NetStatusUtil.NetworkType.NETWORK_NO ? SignalStrengthUtil.getMobileStrength() : 0;
        return new NetworkState(networkConnectedType,networkStrength);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            Log.i("NetworkStateTracker", String.format("Network capabilities changed: %s", networkCapabilities));
            // The capabilities argument is only logged; the state is re-read from the system.
            setState(buildState());
        }

        @Override
        public void onLost(Network network) {
            Log.i("NetworkStateTracker", "Network connection lost");
            setState(buildState());
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and other actions are ignored, so only connectivity broadcasts rebuild
            // the state.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.i("NetworkStateTracker", "Network broadcast received");
                setState(buildState());
            }
        }
    }

}
