/*
 * Reads a hidden system property and describes the device's networks as connection type strings.
 * NetworkInfoResolver turns a ConnectivityManager answer into a ConnectionInfo; unknown or
 * disconnected states become a placeholder whose number fields are -1. Channel then maps the
 * connected flag, type and subtype to a ConnectionType and from that to a string.
 * getOtherConnectionTypes compares the string for each network with the string for the active
 * network.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.netspeed.network.Channel;
import com.alibaba.netspeed.network.Utils;

import java.lang.reflect.Method;

public class NetworkUtils {
    public static String getPlatformVersion() {
        String getLevel = getSystemProperty("hw_sc.build.platform.version", "");
        return getLevel;
    }

    private static String getSystemProperty(String propName, String defaultVal) {
        String propertyValue = defaultVal;
        try {
            // The property API is hidden, so it is reached by reflection. The class object is
            // passed as the receiver of a static method, which ignores it.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            propertyValue = (String) method.invoke(spClz, propName);
            // An empty value and any throwable, including a missing class or method, both fall
            // back to the default.
            if (TextUtils.isEmpty(propertyValue)) {
                propertyValue = defaultVal;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            propertyValue = defaultVal;
        }
        return propertyValue;

    }

    public static String getConnectionType() {
        Context context = Utils.getApplication().getApplicationContext();
        ConnectionInfo info = new NetworkInfoResolver(context).resolveActive();
        Channel.ConnectionType type = Channel.getConnectionType(info.isConnected(), info.getType(), info.getSubtype());
        return Channel.stringConnectionType(type);
    }

    public static String getOtherConnectionTypes() {
        StringBuilder builder = new StringBuilder();

        Context context = Utils.getApplication().getApplicationContext();
        NetworkInfoResolver resolver = new NetworkInfoResolver(context);
        Network[] networks = Channel.getAllNetworks();
        final int N = networks.length;
        // The active type is computed once, before the loop; networks whose string equals it are
        // skipped.
        String activeNetworktype = getConnectionType();
        for (int i = 0; i < N; ++i) {
            ConnectionInfo info = resolver.resolveNetwork(networks[i]);
            Channel.ConnectionType type = Channel.getConnectionType(info.isConnected(), info.getType(), info.getSubtype());
            if (!TextUtils.equals(activeNetworktype, Channel.stringConnectionType(type))) {
                // Each kept type is followed by two spaces, and duplicates are not merged. With
                // active type A and networks of types A, B and B, the result is "B  B  ".
                builder.append(Channel.stringConnectionType(type));
                builder.append("  ");
            }

        }
        return builder.toString();
    }

    static class NetworkInfoResolver {
        /**
         * This is null only when the object was built with the no-argument constructor; every
         * resolve then returns the disconnected placeholder.
         */
        @Nullable
        private final ConnectivityManager connectivityManager;

        NetworkInfoResolver(Context ctx) {
            connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfoResolver() {
            connectivityManager = null;
        }

        /**
         * Returns a valid connectionInfo even when no connectivity manager is available.
         */
        ConnectionInfo resolveActive() {
            return connectivityManager == null ? new ConnectionInfo(false, -1, -1, -1, -1) : resolveInfo(connectivityManager.getActiveNetworkInfo());
        }


        /**
         * Resolves a Network specific type, returns a valid connectionInfo instead.
         */
        @SuppressLint("NewApi")
        ConnectionInfo resolveNetwork(@Nullable Network network) {
            if (network == null || connectivityManager == null) {
                return new ConnectionInfo(false, -1, -1, -1, -1);
            }
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            // getNetworkInfo can return null here.
            if (info == null) {
                Log.w("DiagChannel", "Couldn't retrieve information from network " + network.toString());
                return new ConnectionInfo(false, -1, -1, -1, -1);
            }
            // A network that is not typed as VPN but carries VPN transport is still reported as
            // VPN, with its own type and subtype moved into the extra fields.
            if (info.getType() != ConnectivityManager.TYPE_VPN) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return new ConnectionInfo(info.isConnected(), ConnectivityManager.TYPE_VPN, -1, info.getType(), info.getSubtype());
                }
                return resolveInfo(info);
            }
            if (info.getType() == ConnectivityManager.TYPE_VPN) {
                // When TYPE_VPN, we need to know underlying network
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network.equals(connectivityManager.getActiveNetwork())) {
                    NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeInfo != null && activeInfo.getType() != ConnectivityManager.TYPE_VPN) {
                        return new ConnectionInfo(info.isConnected(), ConnectivityManager.TYPE_VPN, -1, activeInfo.getType(), activeInfo.getSubtype());
                    }
                }
                // Without a known underlying network, the VPN is reported with -1 extras. VPN
                // results copy the connected flag even when it is false, unlike resolveInfo.
                return new ConnectionInfo(info.isConnected(), ConnectivityManager.TYPE_VPN, -1, -1, -1);
            }
            return resolveInfo(info);
        }

        private ConnectionInfo resolveInfo(@Nullable NetworkInfo info) {
            // A null or disconnected info becomes the placeholder, so type and subtype are -1
            // whenever connected is false on this path.
            if (info == null || !info.isConnected()) {
                return new ConnectionInfo(false, -1, -1, -1, -1);
            } else {
                return new ConnectionInfo(true, info.getType(), info.getSubtype(), -1, -1);
            }
        }
    }

    /**
     * Holds a fixed snapshot of one network, where -1 means unknown. extraType and extraSubtype
     * hold the underlying type and subtype for VPN entries and are -1 otherwise.
     */
    static class ConnectionInfo {
        private final boolean connected;
        private final int type;
        private final int subtype;
        private final int extraType;
        private final int extraSubtype;

        public ConnectionInfo(boolean connected, int type, int subtype, int extraType, int extraSubtype) {
            this.connected = connected;
            this.type = type;
            this.subtype = subtype;
            this.extraType = extraType;
            this.extraSubtype = extraSubtype;
        }

        public boolean isConnected() {
            return this.connected;
        }

        public int getType() {
            return this.type;
        }

        public int getSubtype() {
            return this.subtype;
        }
    }
}
