/*
 * Classifies Android networks for diagnosis probes and gives access to them. getConnectionType
 * turns a connected flag, network type and subtype into ConnectionType, and stringConnectionType
 * turns that into short text such as "wifi" or "4g". NetworkState carries those three values, read
 * by ConnectivityManagerDelegate from the active network or a given one. getAllNetworks and
 * networkToNetId list networks and their handles, and the delegate also requests a cellular
 * network, keeping its callback until releaseCallback unregisters it.
 */
package com.alibaba.netspeed.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The networks a probe can run on: their connection types and net ids.
 */
public class Channel {

    public enum ConnectionType {
        CONNECTION_UNKNOWN, CONNECTION_NONE, CONNECTION_WIFI, CONNECTION_VPN, CONNECTION_ETHERNET,
        CONNECTION_BLUETOOTH, CONNECTION_2G, CONNECTION_3G, CONNECTION_4G, CONNECTION_5G
    }

    /**
     * Switches on the enum, so a null type throws NullPointerException; CONNECTION_UNKNOWN and any
     * unlisted value give "unknown".
     */
    public static String stringConnectionType(ConnectionType type) {
        switch (type) {
            case CONNECTION_NONE:
                return "none";
            case CONNECTION_WIFI:
                return "wifi";
            case CONNECTION_VPN:
                return "vpn";
            case CONNECTION_ETHERNET:
                return "ethernet";
            case CONNECTION_BLUETOOTH:
                return "bluetooth";
            case CONNECTION_2G:
                return "2g";
            case CONNECTION_3G:
                return "3g";
            case CONNECTION_4G:
                return "4g";
            case CONNECTION_5G:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * The connected flag is checked first: (false, TYPE_WIFI, 0) gives CONNECTION_NONE, as does
     * the (false, -1, -1) state made for missing info. A connected type outside the five listed
     * gives CONNECTION_UNKNOWN.
     */
    public static ConnectionType getConnectionType(boolean connected, int type, int subType) {
        if (!connected) {
            return ConnectionType.CONNECTION_NONE;
        }
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return ConnectionType.CONNECTION_WIFI;
            case ConnectivityManager.TYPE_VPN:
                return ConnectionType.CONNECTION_VPN;
            case ConnectivityManager.TYPE_ETHERNET:
                return ConnectionType.CONNECTION_ETHERNET;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return ConnectionType.CONNECTION_BLUETOOTH;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(subType);
            default:
                return ConnectionType.CONNECTION_UNKNOWN;
        }
    }

    /**
     * GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G, LTE as 4G and NR as 5G; every other subtype,
     * unknown ones included, falls to 3G, so an HSPA network reports "3g".
     */
    private static ConnectionType mobileType(int subType) {
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return ConnectionType.CONNECTION_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.CONNECTION_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return ConnectionType.CONNECTION_5G;
            default:
                return ConnectionType.CONNECTION_3G;
        }
    }

    /**
     * Never returns null: with no ConnectivityManager or a null answer it gives an empty array.
     */
    @SuppressLint("NewApi")
    public static Network[] getAllNetworks() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm == null ? null : cm.getAllNetworks();
        return networks == null ? new Network[0] : networks;
    }

    @SuppressLint("NewApi")
    public static long networkToNetId(Network network) {
        // The network handle serves as the net id; a null network gives 0, the same value
        // getDefaultNetId returns when no id can be read.
        return network == null ? 0 : network.getNetworkHandle();
    }

    /** One network's connection state. */
    public static class NetworkState {
        private final boolean connected;
        /**
         * A ConnectivityManager TYPE_ constant, or -1 when the network's info was missing; subType
         * likewise holds a TelephonyManager subtype or -1.
         */
        private final int type;
        private final int subType;

        public NetworkState(boolean connected, int type, int subType) {
            this.connected = connected;
            this.type = type;
            this.subType = subType;
        }

        public boolean isConnected() {
            return connected;
        }

        public int getNetworkType() {
            return type;
        }

        public int getNetworkSubType() {
            return subType;
        }
    }

    /** ConnectivityManager calls for the probes; holds the callback of a requested network. */
    @SuppressLint("NewApi")
    public static class ConnectivityManagerDelegate {
        private final ConnectivityManager connectivityManager;
        /**
         * The single callback from requestMobileNetwork that releaseCallback will unregister; a
         * later request replaces it.
         */
        private ConnectivityManager.NetworkCallback callback;

        public ConnectivityManagerDelegate(Context context) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        /**
         * The active network's state; with no manager or no active network info the result is
         * (false, -1, -1).
         */
        public NetworkState getNetworkState() {
            NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            return toState(info);
        }

        public NetworkState getNetworkState(Network network) {
            NetworkInfo info = connectivityManager == null || network == null ? null : connectivityManager.getNetworkInfo(network);
            return toState(info);
        }

        private static NetworkState toState(NetworkInfo info) {
            if (info == null) {
                return new NetworkState(false, -1, -1);
            }
            return new NetworkState(info.isConnected(), info.getType(), info.getSubtype());
        }

        /**
         * 0 when no id can be read: no manager, below API 23 where getActiveNetwork does not
         * exist, or no active network.
         */
        public long getDefaultNetId() {
            if (connectivityManager == null || Build.VERSION.SDK_INT < 23) {
                return 0;
            }
            return networkToNetId(connectivityManager.getActiveNetwork());
        }

        public boolean hasInternetCapability(Network network) {
            NetworkCapabilities caps = connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(network);
            // False when capabilities are unavailable, so an unknown network counts as having no
            // internet.
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        /** Asks for the cellular network; the callback gets it when it is up. */
        public void requestMobileNetwork(ConnectivityManager.NetworkCallback networkCallback, int retries) {
            if (connectivityManager == null) {
                return;
            }
            // Asking for internet over cellular transport lets a probe reach the mobile network
            // even while Wi-Fi is the default.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            // Stored before the call so it can be unregistered later; cleared again if
            // requestNetwork throws, for example a SecurityException without the network-change
            // permission, so releaseCallback skips a callback that was never registered.
            callback = networkCallback;
            try {
                connectivityManager.requestNetwork(request, networkCallback);
            } catch (RuntimeException e) {
                Log.e("DiagChannel", "requestMobileNetwork: " + e.getMessage());
                callback = null;
            }
        }

        public void releaseCallback() {
            if (callback != null && connectivityManager != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(callback);
                } catch (RuntimeException ignored) {
                }
                // Cleared even when unregistering threw, so a second releaseCallback does nothing.
                callback = null;
            }
        }
    }
}
