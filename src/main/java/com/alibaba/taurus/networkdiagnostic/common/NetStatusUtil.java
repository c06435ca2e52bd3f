/*
 * Reads the connectivity and telephony system services to report whether a network is connected,
 * which kind it is, and which domestic operator the SIM belongs to. activeInfo is the shared step
 * for the first two, so both answer about the same active network. getOperator works from the SIM
 * operator code instead.
 */
package com.alibaba.taurus.networkdiagnostic.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The active network's type and the SIM operator. */
public final class NetStatusUtil {

    /**
     * Each constant carries a short lowercase label, returned by getType, for reporting.
     */
    public enum NetworkType {
        NETWORK_WIFI("wifi"), NETWORK_5G("5g"), NETWORK_4G("4g"), NETWORK_3G("3g"), NETWORK_2G("2g"),
        NETWORK_UNKNOWN("unknown"), NETWORK_NO("none");

        private final String type;

        NetworkType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private NetStatusUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not yet connected counts as none, which matches
        // isNetworkAvailable.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, is reported as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        // Only the listed subtypes map to 2G, 4G and 5G; every other mobile subtype, unknown ones
        // included, falls to 3G, so NETWORK_TYPE_HSPA returns NETWORK_3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            default:
                return NetworkType.NETWORK_3G;
        }
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or unknown (from the SIM's MCC+MNC). */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or a null operator string gives 0.
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return 0;
        }
        // The string is the SIM's MCC followed by its MNC: "46001" is MCC 460 with MNC 01 and
        // lands in the group returning 2.
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
