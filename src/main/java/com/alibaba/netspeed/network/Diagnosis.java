/*
 * Runs network diagnostics (MTR, ping, TCP ping, HTTP) through a native library, triggered by
 * cloud messages and by a stored periodic policy. handleMessage either treats a message as a
 * policy for procPolicy or starts a single detect from its "method" field. init or registerLogger
 * starts a background loop that calls doTask about once a second. doTask runs the cached policy
 * only after it passes the switch, expiration, interval and gray-ratio checks. Each detect goes
 * through startDetect, which chooses the networks and registers bookkeeping in taskMap; notify
 * later drains those entries, combining results when asked, and reports them to the log sink and
 * the callback.
 */
package com.alibaba.netspeed.network;

import static com.alibaba.netspeed.network.Channel.getAllNetworks;
import static com.alibaba.netspeed.network.Channel.getConnectionType;
import static com.alibaba.netspeed.network.Channel.networkToNetId;
import static com.alibaba.netspeed.network.Channel.stringConnectionType;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.netspeed.network.Channel.ConnectionType;
import com.alibaba.netspeed.network.Channel.ConnectivityManagerDelegate;
import com.alibaba.netspeed.network.Channel.NetworkState;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Diagnosis {
    private final static String TAG = Diagnosis.class.getName();
    // no protocol, same as IPPROTO_IP
    private static final int IPPROTO_IP = 0;
    // for icmp detect
    private static final int IPPROTO_ICMP = 1;
    // for udp detect
    private static final int IPPROTO_UDP = 17;

    /**
     * Guards startTask so that only one polling thread is ever started; it is set only after the
     * thread is running.
     */
    private static boolean mInited = false;
    private static String mAppKey;
    private static String mDeviceId;
    /**
     * Cached copies of the files ".switch" and ".policy" under the storage path; getSwitchPolicy
     * and getPolicy load them lazily.
     */
    private static JSONObject mSwitchPolicy;
    private static JSONObject mPolicy;
    /**
     * Counts polling ticks for policyInterval; storePolicy resets it to zero so a newly stored
     * policy passes the interval check on the next tick.
     */
    private static long mPolicyIntervalCount;
    /**
     * When set, executeDetect skips destinations whose "siteId" is neither this value nor
     * "public".
     */
    private static String mSiteId;
    private static Object mContext;

    /**
     * Called at the start of each public entry point; any Throwable, such as a missing native
     * library, is logged and turned into false so the caller can return quietly.
     */
    private static boolean loadLib() {
        try {
            System.loadLibrary("alinetworkdiagnosis");
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "" + e.getMessage());
            return false;
        }
    }

    /**
     * Synchronized so that init and registerLogger, called together, cannot both start a loop
     * thread. The loop never ends; an interrupt is only printed and the loop carries on, so ticks
     * happen about once a second for the life of the process.
     */
    private static synchronized void startTask() {
        if (mInited) {
            return;
        }
        Log.d(TAG, "start netspeed task");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    doTask();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        mInited = true;
    }

    /**
     * The checks run in this order and each one re-reads the cached policy. Because policyInterval
     * counts every tick that reaches it, a switched-off or expired policy does not advance the
     * interval counter.
     */
    private static void doTask() {
        if (!policySwitch()) {
            return;
        }

        if (!policyValid()) {
            return;
        }

        if (!policyInterval()) {
            return;
        }

        if (!policyGray()) {
            return;
        }

        Log.d(TAG, "doTask execute policy");
        executePolicy(getPolicy());
    }

    /**
     * Whitelisted device ids (case-insensitive) always pass. Otherwise the device id hash picks a
     * bucket from 0 to 999 and passes when that bucket is below "ratio", so the ratio is read per
     * mille. Example: hash -123456 becomes 123456, and 123456 % 1000 = 456, which passes when
     * ratio is 500. A missing "ratio" throws and yields false.
     */
    private static boolean policyGray() {
        JSONObject jsonObject = getPolicy();
        if (jsonObject == null) {
            return false;
        }
        try {
            String deviceId = getDeviceId();
            JSONArray whitelistArray = jsonObject.optJSONArray("whitelist");
            if (whitelistArray != null) {
                for (int i = 0; i < whitelistArray.length(); i++) {
                    String deviceID = whitelistArray.getString(i);
                    if (deviceID.equalsIgnoreCase(deviceId)) {
                        Log.d(TAG, "policyGray hit the whitelist");
                        return true;
                    }
                }
            }
            int ratio = jsonObject.getInt("ratio");
            // getDeviceId creates an id if none was given, so the bucket stays stable only for as
            // long as mDeviceId is kept in memory.
            int hashCode = deviceId.hashCode();
            if (hashCode < 0) {
                hashCode = -hashCode;
            }
            return hashCode % 1000 < ratio;
        } catch (Throwable e) {
            Log.e(TAG, "policyGray: " + e.getMessage());
            return false;
        }
    }

    /**
     * The counter is post-incremented, so the first tick after a reset passes, then every
     * interval-th tick. Example: interval 60 passes on counts 0, 60, 120, which is about once a
     * minute. An interval of 0 throws ArithmeticException, and that returns false, as does a
     * missing "interval".
     */
    private static boolean policyInterval() {
        JSONObject jsonObject = getPolicy();
        if (jsonObject == null) {
            return false;
        }
        try {
            long interval = jsonObject.getLong("interval");
            return mPolicyIntervalCount++ % interval == 0 ? true : false;
        } catch (Throwable e) {
            Log.e(TAG, "policyInterval: " + e.getMessage());
            return false;
        }
    }

    /**
     * "expiration" is compared against the current time in whole seconds. Unlike the other checks,
     * a missing or unreadable expiration returns true, so such a policy never expires.
     */
    private static boolean policyValid() {
        JSONObject jsonObject = getPolicy();
        if (jsonObject == null) {
            return false;
        }
        try {
            long expirationTime = jsonObject.getLong("expiration");
            return expirationTime - System.currentTimeMillis() / 1000 > 0 ? true : false;
        } catch (Throwable e) {
            Log.e(TAG, "" + e.getMessage());
            return true;
        }
    }

    /**
     * The switch is treated as on unless a stored switch policy holds a "switch" value other than
     * "on" (case-insensitive). No stored file, or a missing key (getString throws), both count as
     * on.
     */
    private static boolean policySwitch() {
        JSONObject jsonObject = getSwitchPolicy();
        if (jsonObject == null) {
            return true;
        }
        try {
            String sw = jsonObject.getString("switch");
            if (sw != null) {
                return sw.equalsIgnoreCase("on");
            }
        } catch (Throwable e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return true;
    }
    /**
     * init netspeed diagnosis, should call this before use start detect
     * get appKey, deviceId from sdk app
     */
    public static void init(String appKey, String deviceId, String siteId) {
        // If the native library cannot be loaded, nothing is recorded and no polling thread
        // starts.
        boolean load = loadLib();
        if (!load) {
            return;
        }
        // The ids are lowercased before they are cached and handed to the native layer and Utils;
        // a null argument keeps whatever value was cached before.
        if (appKey != null) {
            appKey = appKey.toLowerCase();
            mAppKey = appKey;
        }
        if (deviceId != null) {
            deviceId = deviceId.toLowerCase();
            mDeviceId = deviceId;
        }
        mSiteId = siteId;

        netspeedInit(mAppKey, mDeviceId);
        Utils.setAppKey(mAppKey);
        Utils.setDeviceId(mDeviceId);
        startTask();
    }

    /**
     * Creates a random 32-hex-character id on first use when none was supplied. The id is kept
     * only in mDeviceId, so it lasts for this process.
     */
    private static String getDeviceId() {
        if (mDeviceId == null || mDeviceId.equalsIgnoreCase("")) {
            mDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return mDeviceId;
    }

    /**
     * Unlike init, ignores whether the library loaded and still starts the polling thread.
     */
    public static void registerLogger(Object context, Logger logger) {
        loadLib();
        mContext = context;
        Log.register(logger);
        startTask();
    }

    /**
     * A message whose "type" contains "policy" is handled only as a policy and never dispatched as
     * a method. Method names are matched case-insensitively, and unknown methods are ignored.
     * Malformed JSON is only printed.
     */
    public static void handleMessage(Object cloudRquestListener, String id, String message) {
        try {
            Log.i(TAG, "handleMessage: " + message);
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("type")) {
                String type = jsonObject.getString("type");
                if (type != null && type.contains("policy")) {
                    procPolicy(jsonObject);
                    return;
                }
            }
            if (!jsonObject.has("method")) {
                return;
            }
            String method = jsonObject.getString("method");
            if (method == null) {
                Log.e(TAG, "handleMessage method null");
                return;
            }
            Log.i(TAG, "handleMessage: call " + method);
            if (method.equalsIgnoreCase("mtr")) {
                callMtr(cloudRquestListener, id, jsonObject);
            } else if (method.equalsIgnoreCase("ping")) {
                callPing(cloudRquestListener, id, jsonObject);
            } else if (method.equalsIgnoreCase("tcpping")) {
                callTcpPing(cloudRquestListener, id, jsonObject);
            } else if (method.equalsIgnoreCase("http")) {
                callHttpPing(cloudRquestListener, id, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs both "taskId" and "url". A missing one throws and is logged. The request runs
     * synchronously on the caller's thread, and the listener is not passed on.
     */
    private static void callHttpPing(Object cloudRquestListener, String id, JSONObject jsonObject) {
        try {
            String taskId = jsonObject.getString("taskId");
            String url = jsonObject.getString("url");
            HttpConfig httpConfig = new HttpConfig(taskId, url, null, null);
            startHttpPing(httpConfig);
        } catch (Throwable e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return;
    }


    /**
     * Persists the policy before updating the cache, so the state in memory and on disk match
     * after a successful call.
     */
    private static void storeSwitchPolicy(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Utils.storeJsonObject(jsonObject, Utils.getStoragePath() + "/" + ".switch");
        mSwitchPolicy = jsonObject;
    }

    /**
     * The file is read only while the cache is null. If the read returns null, it is tried again
     * on every later call.
     */
    private static JSONObject getSwitchPolicy() {
        if (mSwitchPolicy == null) {
            mSwitchPolicy = Utils.readJsonObject(Utils.getStoragePath() + "/" + ".switch");
        }
        return mSwitchPolicy;
    }

    /**
     * Writing the policy also resets the interval counter, so a replaced policy is eligible on the
     * very next tick.
     */
    private static void storePolicy(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        Utils.storeJsonObject(jsonObject, Utils.getStoragePath() + "/" + ".policy");
        mPolicy = jsonObject;
        mPolicyIntervalCount = 0;
    }

    private static JSONObject getPolicy() {
        if (mPolicy == null) {
            mPolicy = Utils.readJsonObject(Utils.getStoragePath() + "/" + ".policy");
        }
        return mPolicy;
    }

    private static void procSwitchPolicy(JSONObject jsonObject) {
        storeSwitchPolicy(jsonObject);
    }

    private static JSONObject procTcpDetectPolicy(JSONObject jsonObject) {
        if (jsonObject == null) {
            return jsonObject;
        }
        if (!jsonObject.has("destination")) {
            return jsonObject;
        }
        try {
            JSONArray destinationArray = jsonObject.getJSONArray("destination");
            JSONArray tcpdestArray = new JSONArray();
            for (int i = 0; i < destinationArray.length(); i++) {
                JSONObject destinationObj = destinationArray.getJSONObject(i);
                if (!destinationObj.has("ips")) {
                    continue;
                }
                // Copies the destination through a toString round trip, so removing "ips" from the
                // copy leaves the original destination intact.
                JSONObject tcpdestObj = new JSONObject(destinationObj.toString());
                tcpdestObj.remove("ips");
                JSONArray ipArray = destinationObj.getJSONArray("ips");
                JSONArray dstIpArray = new JSONArray();
                for (int j = 0; j < ipArray.length(); j++) {
                    String ip = ipArray.getString(j);
                    if (ip == null) {
                        continue;
                    }
                    if (!ip.contains(":")) {
                        continue;
                    }
                    dstIpArray.put(ip);
                }
                if (dstIpArray.length() > 0) {
                    tcpdestObj.put("ips", dstIpArray);
                    tcpdestArray.put(tcpdestObj);
                }
            }
            if (tcpdestArray.length() > 0) {
                jsonObject.put("tcpdest", tcpdestArray);
            }
        } catch (JSONException e) {
            Log.e(TAG, "procTcpDetectPolicy: " + e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Any "switch" value is stored on its own as the switch policy before the rest is processed.
     * Non-periodic policies run once right away and are not stored. The first periodic policy is
     * only stored and left to the polling loop. Later periodic policies replace it, and run at
     * once, only when their "version" is strictly greater.
     */
    private static void procPolicy(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("switch")) {
                String switchStr = jsonObject.getString("switch");
                JSONObject newWrapper = new JSONObject();
                newWrapper.put("switch", switchStr);
                procSwitchPolicy(newWrapper);
            }
            jsonObject = procTcpDetectPolicy(jsonObject);
            boolean periodicity = jsonObject.has("periodicity") ? jsonObject.getBoolean("periodicity") : false;
            if (!periodicity) {
                executePolicy(jsonObject);
                return ;
            }
            // Reads the field directly rather than getPolicy, so a policy saved on disk but not
            // yet loaded counts as absent.
            if (mPolicy == null) {
                storePolicy(jsonObject);
                return ;
            }
            if (!jsonObject.has("version")
                    || jsonObject.getInt("version") <= mPolicy.getInt("version")) {
                return ;
            }
            storePolicy(jsonObject);
            executePolicy(jsonObject);
        } catch (Throwable e) {
            Log.e(TAG, "procPolicy: " + e.getMessage());
        }
    }

    /**
     * Checks the switch again because procPolicy reaches this point without passing through
     * doTask.
     */
    private static void executePolicy(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (!policySwitch()) {
                return;
            }
            // executeDetect receives the negation: non-periodic policies probe every ip of each
            // destination, and periodic ones probe one random ip per destination.
            boolean periodicity = jsonObject.has("periodicity") ? jsonObject.getBoolean("periodicity") : false;
            JSONArray methodsArray = jsonObject.getJSONArray("methods");
            for (int i = 0; i < methodsArray.length(); i ++) {
                // A non-string entry throws ClassCastException, which ends the loop and skips the
                // remaining methods.
                String method = (String)methodsArray.get(i);
                executeDetect(jsonObject, method, !periodicity);
            }
        } catch (Throwable e) {
            Log.e(TAG, "executePolicy: " + e.getMessage());
        }
    }

    /**
     * Policy detects use fixed settings: MTR with maxTtl 30, one path, 10 probes per hop and a
     * 1000 timeout; ping and TCP ping with 10 probes and a 1000 timeout. No callback or context is
     * attached. Any other method name starts nothing.
     */
    private static void executeDetectMethod(String method, String taskId, String destination) {

        if (method.equalsIgnoreCase("mtr")) {
            MtrConfig mtrConfig = new MtrConfig(taskId, destination, 30, 1, 10, 1000, null, null);
            startMtr(mtrConfig);
        } else if (method.equalsIgnoreCase("ping")) {
            PingConfig pingConfig = new PingConfig(taskId, destination, 10, 1000, null, null);
            startPing(pingConfig);
        } else if (method.equalsIgnoreCase("tcpping")) {
            executeTcpPing(taskId, destination);
        }
    }

    /**
     * Requires "destination" even for tcpping, which then switches to the "tcpdest" array built by
     * procTcpDetectPolicy. If either array is missing, the method throws and nothing runs. Any
     * exception while iterating abandons the remaining destinations.
     */
    private static void executeDetect(JSONObject jsonObject, String method, boolean periodicity) {
        try {
            JSONArray destinationArray = jsonObject.getJSONArray("destination");
            if (method.equalsIgnoreCase("tcpping")) {
                destinationArray = jsonObject.getJSONArray("tcpdest");
            }
            if (destinationArray == null) {
                return;
            }
            String taskId = null;
            if (jsonObject.has("taskId")) {
                taskId = jsonObject.getString("taskId");
            }
            for (int i = 0; i < destinationArray.length(); i++) {
                JSONObject destinationObj = destinationArray.getJSONObject(i);

                // A destination without "siteId", or any destination when no site id was given to
                // init, is always probed.
                if (mSiteId != null && destinationObj.has("siteId")) {
                    String siteId = destinationObj.getString("siteId");
                    if (!siteId.equalsIgnoreCase("public") && !siteId.equalsIgnoreCase(mSiteId)) {
                        continue;
                    }
                }

                if (method.equalsIgnoreCase("http") && destinationObj.has("urls")) {
                    JSONArray urlsArray = destinationObj.getJSONArray("urls");
                    for (int j = 0; j < urlsArray.length(); j++) {
                        // urls are only read here, no http detect is started
                        urlsArray.getString(j);
                    }
                } else if (destinationObj.has("ips")) {
                    JSONArray ipsArray = destinationObj.getJSONArray("ips");
                    if (periodicity) {
                        for (int j = 0; j < ipsArray.length(); j++) {
                            String ip = ipsArray.getString(j);
                            executeDetectMethod(method, taskId, ip);
                        }
                    } else {
                        // An empty "ips" array makes nextInt(0) throw, which ends the whole loop
                        // through the catch.
                        Random random = new Random();
                        int r = random.nextInt(ipsArray.length());
                        executeDetectMethod(method, taskId, ipsArray.getString(r));
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "executeDetect" + e.getMessage());
        }
    }

    private static void executeTcpPing(String taskId, String destination) {
        String[] tmp = destination.split(":");
        String ip = tmp[0];
        String[] ports = tmp[1].split("/");
        for (int i = 0; i < ports.length; i++) {
            int port = Integer.parseInt(ports[i]);
            TcpPingConfig tcpPingConfig = new TcpPingConfig(taskId, ip, port, 10, 1000, null, null);
            startTcpPing(tcpPingConfig);
        }
    }

    /**
     * optString returns "" for a missing "target", so the isEmpty check covers that case.
     * "trace_id" becomes the task id; when it is empty, startDetect generates one. The listener
     * object is stored as the config's context.
     */
    private static void callMtr(Object cloudRquestListener, String id, JSONObject jsonObject) {
        String host = jsonObject.optString("target");
        String traceId = jsonObject.optString("trace_id");
        int maxPaths = jsonObject.optInt("maxPaths", 1);
        int maxTimesEachIP = jsonObject.optInt("maxTimesEachIP", 10);
        int maxTtl = jsonObject.optInt("maxTtl", 30);
        int timeout = jsonObject.optInt("timeout", 1000);
        if (host.isEmpty()) {
            Log.e(TAG, "callMtr host null");
            return;
        }
        MtrConfig mtrConfig = new MtrConfig(traceId, host, maxTtl, maxPaths, maxTimesEachIP, timeout, null, cloudRquestListener);
        Log.i(TAG, "handleMessage: mtr " + host + " with traceId: " + traceId);
        startMtr(mtrConfig);
    }

    /**
     * Follows callMtr: an empty target is rejected, and the listener becomes the context that
     * notify later reports with.
     */
    private static void callPing(Object cloudRquestListener, String id, JSONObject jsonObject) {
        String host = jsonObject.optString("target");
        String traceId = jsonObject.optString("trace_id");
        int maxTimes = jsonObject.optInt("maxTimes", 10);
        int timeout = jsonObject.optInt("timeout", 1000);
        if (host.isEmpty()) {
            Log.e(TAG, "callMtr host null");
            return;
        }
        PingConfig pingConfig = new PingConfig(traceId, host, maxTimes, timeout, null, cloudRquestListener);
        Log.i(TAG, "handleMessage: ping " + host + " with traceId: " + traceId);
        startPing(pingConfig);
    }

    /**
     * Uses port 80 when the message names no "port"; the target must not be empty.
     */
    private static void callTcpPing(Object cloudRquestListener, String id, JSONObject jsonObject) {
        String host = jsonObject.optString("target");
        String traceId = jsonObject.optString("trace_id");
        int maxTimes = jsonObject.optInt("maxTimes", 10);
        int port = jsonObject.optInt("port", 80);
        int timeout = jsonObject.optInt("timeout", 1000);
        if (host.isEmpty()) {
            Log.e(TAG, "callMtr host null");
            return;
        }
        TcpPingConfig pingConfig = new TcpPingConfig(traceId, host, port, maxTimes, timeout, null, cloudRquestListener);
        Log.i(TAG, "handleMessage: tcpping " + host + ":" + port + " with traceId: " + traceId);
        startTcpPing(pingConfig);
    }

    /**
     * Bookkeeping for the outstanding detects that share one task id. counter counts detects
     * started and not yet finished. results buffers their outputs when combineCallback is set. cmd
     * is the network delegate that is released when the last detect completes.
     */
    static class TaskConfig {
        public String taskId;
        public String net;
        public DetectCallback callback;
        public boolean combineCallback;
        public Object context;
        public int resultCount;
        public String[] results;
        public ConnectivityManagerDelegate cmd;
        public int counter;

        public TaskConfig(String taskId, String net, DetectCallback callback, boolean combineCallback, Object context) {
            this.taskId = taskId;
            this.net = net;
            this.callback = callback;
            this.combineCallback = combineCallback;
            this.context = context;
            this.cmd = null;
            this.resultCount = 0;
            counter = 0;
        }

        public TaskConfig(String taskId, String net, DetectCallback callback, boolean combineCallback, Object context,
                          ConnectivityManagerDelegate cmd) {
            this.taskId = taskId;
            this.net = net;
            this.callback = callback;
            this.combineCallback = combineCallback;
            this.context = context;
            this.cmd = cmd;
            this.resultCount = 0;
            counter = 0;
        }
    }

    /**
     * Created lazily and accessed only from static synchronized methods, so all access is
     * serialized on the class lock.
     */
    private static Map<String, TaskConfig> taskMap = null;

    /**
     * Entries are keyed by the TaskConfig's own taskId. The first registration supplies the
     * callback, context and a four-slot result buffer. Later registrations for the same id only
     * fill in a missing cmd and raise counter. Example: an MTR on one network registers twice,
     * once for ICMP and once for UDP, giving counter 2.
     */
    private static synchronized void addToTaskMap(String muxId, TaskConfig taskConfig) {
        if (taskMap == null) {
            taskMap = new HashMap<String, TaskConfig>();
        }
        String taskId = taskConfig.taskId;
        if (!taskMap.containsKey(taskId)) {
            taskConfig.results = new String[4];
            taskMap.put(taskId, taskConfig);
        }
        TaskConfig tmp = taskMap.get(taskId);
        if (tmp.cmd == null) {
            tmp.cmd = taskConfig.cmd;
        }
        tmp.counter++;
    }

    /**
     * Each call accounts for one finished detect. The entry is returned while others remain. When
     * the counter reaches zero, the delegate's callback is released and the entry is removed and
     * returned. An unknown id yields null.
     */
    private static synchronized TaskConfig getAndDelTaskConfig(String taskId) {
        if (taskMap == null) {
            return null;
        }
        if (taskMap.containsKey(taskId)) {
            TaskConfig tmp = taskMap.get(taskId);
            tmp.counter--;
            if (tmp.counter > 0) {
                return tmp;
            } else {
                if (tmp.cmd != null) {
                    tmp.cmd.releaseCallback();
                }
                return taskMap.remove(taskId);
            }

        }
        return null;
    }

    /**
     * Called once per network selected by startDetect, with that network's label and id. cmd is
     * non-null only for the requested mobile network.
     */
    interface DetectionFunc {
        public void detection(String taskId, String net, long netId, Object detectConfig, ConnectivityManagerDelegate cmd);
    }

    /**
     * Below API level 23 no detect starts, so no result is ever reported. The config must be a
     * DetectConfig, because of the cast below.
     */
    @SuppressLint("NewApi")
    private static void startDetect(DetectionFunc detectionFunc, Object detectConfig, String taskId) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        String id = taskId;
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
        }

        ConnectivityManagerDelegate delegate = new ConnectivityManagerDelegate(Utils.getApplication().getApplicationContext());
        NetworkState state = delegate.getNetworkState();
        ConnectionType connectionType = getConnectionType(state.isConnected(), state.getNetworkType(), state.getNetworkSubType());
        Log.i(TAG, "current network " + stringConnectionType(connectionType) + ", netId: " + delegate.getDefaultNetId());

        // With multiplePortsDetect on, every network that has internet capability and is Wi-Fi,
        // VPN or 2G–5G gets its own detection, all under one task id. When none of them is
        // cellular, a mobile network is requested and the detection runs there once it becomes
        // available.
        if (((DetectConfig)detectConfig).multiplePortsDetect) {
            boolean hasCellular = false;

            Network[] networks = getAllNetworks();
            for (final Network network: networks) {
                NetworkState net_state = delegate.getNetworkState(network);
                final ConnectionType connType =
                        getConnectionType(net_state.isConnected(), net_state.getNetworkType(), net_state.getNetworkSubType());
                long netId = networkToNetId(network);
                Log.d(TAG, "detect " + stringConnectionType(connType) + " isConnected: "
                        + net_state.isConnected() + " type: " + net_state.getNetworkType() + ", subType: "
                        + net_state.getNetworkSubType() + ", netId: "+  netId);

                if (!delegate.hasInternetCapability(network)) {
                    Log.d(TAG, "not has internet capability");
                    continue;
                }

                if (connType == ConnectionType.CONNECTION_WIFI || connType == ConnectionType.CONNECTION_VPN) {
                    detectionFunc.detection(id, stringConnectionType(connType), netId, detectConfig, null);
                } else if (connType == ConnectionType.CONNECTION_2G || connType == ConnectionType.CONNECTION_3G || connType == ConnectionType.CONNECTION_4G || connType == ConnectionType.CONNECTION_5G) {
                    detectionFunc.detection(id, stringConnectionType(connType), netId, detectConfig, null);
                    hasCellular = true;
                }
            }

            if (!hasCellular) {
                String taskId1 = id;
                // The delegate is passed to this detection alone, so the callback is released
                // through TaskConfig.cmd when the task's last result arrives.
                delegate.requestMobileNetwork(new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        long netId = networkToNetId(network);
                        // do detect with cellular
                        NetworkState net_state = delegate.getNetworkState(network);
                        final ConnectionType connType =
                                getConnectionType(net_state.isConnected(), net_state.getNetworkType(), net_state.getNetworkSubType());
                        detectionFunc.detection(taskId1, stringConnectionType(connType), netId, detectConfig, delegate);
                    }
                }, 2);
            }
        } else {
            Log.i(TAG, "multiplePortsDetect not on");
            detectionFunc.detection(id, stringConnectionType(connectionType), delegate.getDefaultNetId(), detectConfig, null);
        }
    }

    /**
     * do a tcp ping operation
     *
     * @param tcpPingConfig: tcp ping config
     */
    @SuppressLint("NewApi")
    public static void startTcpPing(TcpPingConfig tcpPingConfig) {
        // The config's domain is changed in place when fixDomain strips a ":port" suffix; the port
        // comes only from the config's port field.
        boolean load = loadLib();
        if (!load) {
            return;
        }
        tcpPingConfig.domain = fixDomain(tcpPingConfig.domain);
        startDetect(new DetectionFunc() {
            @Override
            public void detection(String taskId, String net, long netId, Object detectConfig, ConnectivityManagerDelegate cmd) {
                TcpPingConfig tcpPingConfig1 = (TcpPingConfig) detectConfig;
                // Every network's detection registers under the same task id, which lets notify
                // combine the per-network results.
                addToTaskMap(taskId+net, new TaskConfig(taskId, net, tcpPingConfig1.callback, tcpPingConfig1.combineCallback, tcpPingConfig1.context, cmd));
                startTcpPing(taskId, netId, net, tcpPingConfig1.domain, tcpPingConfig1.port, tcpPingConfig1.maxTimes, tcpPingConfig1.timeout);
                Log.i("Diagnosis", "start tcpping " + tcpPingConfig1.domain + ":" + tcpPingConfig1.port + " by " + net + " with netId: " + netId);
            }
        }, tcpPingConfig, tcpPingConfig.taskId);
    }

    /**
     * Strips a port only when there is exactly one ':'. Example: "example.com:8080" becomes
     * "example.com", while "::1" splits into three parts and is left unchanged.
     */
    private static String fixDomain(String domain) {
        if (domain != null && domain.contains(":")) {
            String[] tmp = domain.split(":");
            if (tmp.length == 2) {
                return tmp[0];
            }
        }
        return domain;
    }

    /**
     * do a ping detect
     *
     * @param pingConfig: ping config
     */
    @SuppressLint("NewApi")
    public static void startPing(PingConfig pingConfig) {
        boolean load = loadLib();
        if (!load) {
            return;
        }
        // As with the TCP ping, a ":port" suffix is removed from the domain in place before any
        // detection starts.
        pingConfig.domain = fixDomain(pingConfig.domain);
        startDetect(new DetectionFunc() {
            @Override
            public void detection(String taskId, String net, long netId, Object detectConfig, ConnectivityManagerDelegate cmd) {
                PingConfig pingConfig1 = (PingConfig) detectConfig;
                addToTaskMap(taskId+net, new TaskConfig(taskId, net, pingConfig1.callback, pingConfig1.combineCallback, pingConfig1.context, cmd));
                startPing(taskId, netId, net, pingConfig1.domain, pingConfig1.maxTimes, pingConfig1.timeout);
                Log.i("Diagnosis", "start ping " + pingConfig1.domain + " by " + net + " with netId: " + netId);
            }
        }, pingConfig, pingConfig.taskId);
    }

    /**
     * do a mtr detect
     *
     * @param mtrConfig: mtr config
     */
    @SuppressLint("NewApi")
    public static void startMtr(MtrConfig mtrConfig) {
        Log.d(TAG, "startMtr with context:" + mtrConfig.context);
        boolean load = loadLib();
        if (!load) {
            return;
        }
        mtrConfig.domain = fixDomain(mtrConfig.domain);
        // Each selected network runs two native MTRs, one with ICMP probes and one with UDP
        // probes. Both count under the same task id, so a combined result waits for both.
        startDetect(new DetectionFunc() {
            @Override
            public void detection(String taskId, String net, long netId, Object detectConfig, ConnectivityManagerDelegate cmd) {
                MtrConfig mtrConfig1 = (MtrConfig) detectConfig;
                Log.d(TAG, "detection with context:" + mtrConfig1.context);
                addToTaskMap(taskId+"1"+net, new TaskConfig(taskId, net, mtrConfig1.callback, mtrConfig1.combineCallback, mtrConfig1.context, cmd));
                startMtr(taskId, IPPROTO_ICMP, netId, net, mtrConfig1.domain, mtrConfig1.maxTtl, mtrConfig1.maxPaths, mtrConfig1.maxTimes, mtrConfig1.timeout);
                addToTaskMap(taskId+"17"+net, new TaskConfig(taskId, net, mtrConfig1.callback, mtrConfig1.combineCallback, mtrConfig1.context, cmd));
                startMtr(taskId, IPPROTO_UDP, netId, net, mtrConfig1.domain, mtrConfig1.maxTtl, mtrConfig1.maxPaths, mtrConfig1.maxTimes, mtrConfig1.timeout);
                Log.i("Diagnosis", "start mtr " + mtrConfig1.domain + " by " + net + " with netId: " + netId);
            }
        }, mtrConfig, mtrConfig.taskId);
    }

    /**
     * Registers and starts a single MTR with the given protocol on one specific network, with the
     * delegate attached so it is released after the final result.
     */
    @SuppressLint("NewApi")
    private static void startCellularMtr(ConnectivityManagerDelegate delegate, Network network, String taskId, MtrConfig mtrConfig, int ipProto) {
        long netId = networkToNetId(network);
        NetworkState net_state = delegate.getNetworkState(network);
        ConnectionType connType = getConnectionType(net_state.isConnected(), net_state.getNetworkType(), net_state.getNetworkSubType());
        String net = stringConnectionType(connType);
        addToTaskMap(taskId + ipProto + net, new TaskConfig(taskId, net, mtrConfig.callback, mtrConfig.combineCallback, mtrConfig.context, delegate));
        startMtr(taskId, ipProto, netId, net, mtrConfig.domain, mtrConfig.maxTtl, mtrConfig.maxPaths, mtrConfig.maxTimes, mtrConfig.timeout);
        Log.i("Diagnosis", "cellular start mtr " + mtrConfig.domain + " by " + stringConnectionType(connType)
                + " with netId: " + netId + ", net handle: " + network.getNetworkHandle() + ", protocol: " + ipProto);
    }

    /**
     * Each call accounts for one finished detect. Without combineCallback, every result is
     * reported on its own. With it, results are buffered and the buffer doubles when full (4 to
     * 8). The joined output is reported only when the counter reaches zero. Example: ICMP result
     * "a" then UDP result "b" yields "[a,b]", in arrival order.
     */
    private static synchronized void notify(String taskId, String net, String result) {
        Log.i(TAG, "notify taskId " + taskId + ", key " + net + ", result: " + result);
        // A null here means the id was never registered or has already been removed, and the
        // result is dropped.
        TaskConfig taskConfig = getAndDelTaskConfig(taskId);
        if (taskConfig == null) {
            return;
        }
        if (taskConfig.combineCallback) {
            if (taskConfig.resultCount == taskConfig.results.length) {
                taskConfig.results = java.util.Arrays.copyOf(taskConfig.results, taskConfig.resultCount * 2);
            }
            taskConfig.results[taskConfig.resultCount++] = result;
            Log.d(TAG, "combine: resultCount " + taskConfig.resultCount + ", counter " + taskConfig.counter);
            if (taskConfig.counter > 0) {
                return;
            }
            String result1 = "";
            for (int i = 0; i < taskConfig.resultCount - 1; i++) {
                Log.d(TAG, "combine " + (i+1) + ": " + taskConfig.results[i]);
                result1 = result1 + taskConfig.results[i] + ",";
            }
            // The last result is appended without a trailing comma, so resultCount must be at
            // least 1; the append above guarantees that.
            result1 = "[" + result1 + taskConfig.results[taskConfig.resultCount - 1] + "]";
            Log.d(TAG, "combine " + taskConfig.resultCount + ": " + taskConfig.results[taskConfig.resultCount - 1]);
            result = result1;
        }
        // Reported before the callback runs, with the same combined or single result.
        Log.report(taskConfig.context, result);

        Log.d(TAG,"callback with context:"+taskConfig.context);
        if (taskConfig.callback != null) {
            taskConfig.callback.complete(taskConfig.context, result);
        }
    }

    /**
     * Receives the lowercased ids from init.
     */
    private static native int netspeedInit(String appKey, String deviceId);

    /**
     * ipProto selects the probe protocol (IPPROTO_ICMP or IPPROTO_UDP). netId binds the probes to
     * the chosen network.
     */
    private static native int startMtr(String taskId, int ipProto, long netId, String ifName, String destination, int maxTtl, int maxPaths, int maxTimes, int timeout);

    private static native int startPing(String taskId, long netId, String ifName, String destination, int maxTimes, int timeout);

    private static native int startTcpPing(String taskId, long netId, String ifName, String destination, int port, int maxTimes, int timeout);

    /**
     * Blocks the calling thread until the response body has been read. Each call builds a new
     * client with an HttpEventListener bound to this config. The body is decoded as UTF-8 only to
     * be logged, and the response is closed by the try-with-resources block.
     */
    public static void startHttpPing(HttpConfig httpConfig) {
        String url = httpConfig.url;
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListener(new HttpEventListener(httpConfig))
                .build();
        Request rq = new Request.Builder()
                .url(url)
                .build();
        try (Response response = client.newCall(rq).execute()){
            Log.i(TAG,"startHttpPing:\n"
                    +response.body().source().readString(Charset.forName("UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "startHttpPing: "+ e.getMessage());
        }
    }

}
