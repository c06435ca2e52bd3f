/*
 * Runs a diagnosis pass as a chain of delayed handler messages and shows each step as a row in a
 * RecyclerView. Message 111 adds a device-information row, 222 adds a loading row for one host,
 * 223 pings that host, and 333 adds a summary row. The ping callbacks fill the loading row and
 * advance currentIndex through hostList; after the last host, the summary follows. stateModels
 * holds the rows in order and is passed whole to the adapter after every change, and pingResults
 * gathers each ping outcome for the summary; retry clears both plus the index and starts the chain
 * again.
 */
package com.alibaba.taurus.traceroute.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.dinggov.util.DeviceUtil;
import com.alibaba.taurus.networkdiagnostic.common.NetStatusUtil;
import com.alibaba.taurus.networkdiagnostic.model.PingResultInfo;
import com.alibaba.taurus.networkdiagnostic.states.NetworkStateTracker;
import com.alibaba.taurus.traceroute.adapter.NetworkStateAdapter;
import com.alibaba.taurus.traceroute.model.NetworkStateModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ServiceLocator2;
import unnamed.CallbackError;
import unnamed.Callback2;
import unnamed.PingParams;
import unnamed.NetworkDiagnoser;
import unnamed.R;
import unnamed.NetworkUtils;

public class TraceRouteFragment extends Fragment {

    private RecyclerView recyclerView;
    private NetworkStateAdapter adapter;
    private NetworkStateTracker networkStateTracker;

    /**
     * Hosts to test, in order, read from the "host_list" argument; it must hold at least one
     * entry, since the pass always starts with element 0.
     */
    private ArrayList<String> hostList;

    /**
     * Index into hostList of the host being pinged; moveToNextHost advances it and retry resets it
     * to 0.
     */
    int currentIndex = 0;

    /**
     * Adapter rows in display order: type 1 device info, type 2 per host, type 3 summary; the
     * newest type 2 row is the one a ping result fills.
     */
    private ArrayList<NetworkStateModel> stateModels = new ArrayList<>();
    // 诊断IP节点数据
    private List<PingResultInfo> pingResults = new ArrayList<>();

    /**
     * Passes the host list through the fragment arguments so onCreate can read it back under the
     * same "host_list" key.
     */
    public static TraceRouteFragment newInstance(ArrayList<String> hostList) {
        TraceRouteFragment fragment = new TraceRouteFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("host_list", hostList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hostList = getArguments().getStringArrayList("host_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trace_route, container, false);
        initViews(view);
        return view;
    }

    @SuppressLint("DefaultLocale")
    private void initViews(View view) {
        // The tracker supplies the signal strength that showDeviceInfo reads.
        this.networkStateTracker = new NetworkStateTracker(AppContextHolder.getContext());
        recyclerView = view.findViewById(R.id.state_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NetworkStateAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Retry comes from the summary row; it resets the index, results, rows and adapter before
        // restarting at the device-info step, so a new pass never mixes with the old one.
        adapter.setListener(new NetworkStateAdapter.OnRetryListener() {
            @Override
            public void onRetry() {
                currentIndex = 0;
                pingResults.clear();
                stateModels.clear();
                adapter.clearItems();
                scheduleDeviceInfo();
            }
        });
        scheduleDeviceInfo();

    }

    /**
     * Starts a pass: message 111 arrives after 500 ms and leads to showDeviceInfo.
     */
    private void scheduleDeviceInfo() {
        Message infoMsg = new Message();
        infoMsg.what = 111;
        handler.sendMessageDelayed(infoMsg, 500);
    }

    private void pingHost(Uri uri) {
        // Only the URI's host is pinged; the 5 here matches the count written into a failed result
        // below.
        PingParams pingParams = new PingParams(uri.getHost(), 5, 1000);
        ServiceLocator2.get(NetworkDiagnoser.class).ping(AppContextHolder.getContext(),
                pingParams, new Callback2() {
                    @Override
                    public void onSuccess(Object res) {
                        onPingResult((PingResultInfo) res);
                    }

                    @Override
                    public void onError(CallbackError err) {
                        onPingError(err);
                    }

                    // Fills the last row, which is the loading row that message 222 added for this
                    // host; the adapter update and the next step are posted to handler so they run
                    // on its looper thread, whatever thread the diagnoser calls back on.
                    public void onPingResult(PingResultInfo pingInfo) {
                        pingResults.add(pingInfo);
                        NetworkStateModel model = stateModels.get(stateModels.size() - 1);
                        model.setPingResultInfo(pingInfo);
                        model.setLoading(false);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setData(stateModels);
                                moveToNextHost();
                            }
                        });
                    }

                    public void onPingError(CallbackError callbackError) {
                        // A failed ping counts as full loss, so the pass goes on to the next host.
                        PingResultInfo failed = new PingResultInfo();
                        // With count 5 and loss 1.0 the row reads five attempts at 0.00% success.
                        failed.count = 5;
                        failed.loss = 1.0f;
                        onPingResult(failed);
                    }
                });
    }

    private void pingHostWithPort(Uri uri) {
        // Same flow as pingHost, but keeps the URI's explicit port and calls pingWithPort; result
        // handling is identical.
        PingParams pingParams = new PingParams(uri.getHost(), 5, 1000, uri.getPort());
        ServiceLocator2.get(NetworkDiagnoser.class).pingWithPort(AppContextHolder.getContext(),
                pingParams, new Callback2() {
                    @Override
                    public void onSuccess(Object res) {
                        onPingResult((PingResultInfo) res);
                    }

                    @Override
                    public void onError(CallbackError err) {
                        onPingError(err);
                    }

                    public void onPingResult(PingResultInfo pingInfo) {
                        pingResults.add(pingInfo);
                        NetworkStateModel model = stateModels.get(stateModels.size() - 1);
                        model.setPingResultInfo(pingInfo);
                        model.setLoading(false);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setData(stateModels);
                                moveToNextHost();
                            }
                        });
                    }

                    public void onPingError(CallbackError callbackError) {
                        // A failed ping counts as full loss, so the pass goes on to the next host.
                        PingResultInfo failed = new PingResultInfo();
                        failed.count = 5;
                        failed.loss = 1.0f;
                        onPingResult(failed);
                    }
                });
    }

    /**
     * Picks the step after a host's result: at or past the last index, summary message 333
     * follows; otherwise currentIndex moves on and 222 is sent for that host. With three hosts,
     * results at index 0 and 1 send 222 for hosts 1 and 2, and the result at index 2 sends 333.
     */
    private void moveToNextHost() {
        if (currentIndex >= hostList.size() - 1) {
            {
                Message infoMsg = new Message();
                infoMsg.what = 333;
                handler.sendMessageDelayed(infoMsg, 200);
            }
        } else {
            {
                Message infoMsg = new Message();
                infoMsg.what = 222;
                // Incrementing before the read makes obj carry the next host, not the one just
                // finished.
                ++currentIndex;
                infoMsg.obj = this.hostList.get(currentIndex);
                handler.sendMessageDelayed(infoMsg, 200);
            }
        }
    }

    /**
     * Adds the summary row 600 ms later, built from every ping outcome collected in this pass.
     */
    private void showSummary() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkStateModel model = new NetworkStateModel(3);
                model.setPingResultInfoList(pingResults);
                stateModels.add(model);
                adapter.setData(stateModels);
            }
        }, 600);
    }

    @SuppressLint("DefaultLocale")
    private void showDeviceInfo() {
        // Builds the text for the type 1 row: model, system version, network type, signal strength
        // and carrier, one per line.
        StringBuilder builder = new StringBuilder();
        builder.append("当前机型:");
        builder.append((Build.MANUFACTURER));
        builder.append(" ");
        builder.append(Build.MODEL);
        builder.append("\n");
        //版本信息
        if (!DeviceUtil.isHarmonyOs()) {
            // On HarmonyOS the version comes from NetworkUtils instead of the Android release
            // string.
            builder.append("系统版本:")
                    .append("Android ").append(android.os.Build.VERSION.RELEASE)
                    .append("\n");
        } else {
            builder.append("系统版本:").append("HarmonyOS ").append(NetworkUtils.getPlatformVersion()).append("\n");
        }
        //网络类型
        NetStatusUtil.NetworkType networkType = NetStatusUtil.getNetworkType(AppContextHolder.getContext());
        String netStatus = "未连接";
        // With no connection only the not-connected label is written; otherwise the type is
        // upper-cased, and any other connection types are added on their own line.
        if (networkType == NetStatusUtil.NetworkType.NETWORK_NO) {
            builder.append(String.format("当前连接网络:%s", netStatus)).append("\n");
        } else {
            netStatus = networkType.getType();
            builder.append(String.format("当前连接网络:%s", netStatus.toUpperCase())).append("\n");
            String tmp = NetworkUtils.getOtherConnectionTypes();
            if (!TextUtils.isEmpty(tmp)) {
                builder.append(String.format("其他连接网络:%s", tmp)).append("\n");
            }
        }
        //信号强度
        if (networkStateTracker.getState() != null && networkStateTracker.getState().signalStrength > 0) {
            // Shown only when the tracker has a state and the strength is positive.
            builder.append(String.format("信号强度:%d", networkStateTracker.getState().signalStrength)).append("\n");
        }

        //运营商
        int type = NetStatusUtil.getOperator(AppContextHolder.getContext());
        // Operator codes 1 to 3 map to carrier names; any other code adds no carrier line.
        if (type == 1) {
            builder.append(String.format("运营商:%s", "中国移动"));
        } else if (type == 2) {
            builder.append(String.format("运营商:%s", "中国联通"));
        } else if (type == 3) {
            builder.append(String.format("运营商:%s", "中国电信"));
        }
        NetworkStateModel model = new NetworkStateModel(1);
        model.setInfo(builder.toString());
        stateModels.add(model);
        adapter.setData(stateModels);
        Message infoMsg = new Message();
        infoMsg.what = 222;
        // Starts the per-host loop with hostList element 0 after 200 ms, once the device row is in
        // place.
        infoMsg.obj = this.hostList.get(0);
        handler.sendMessageDelayed(infoMsg, 200);
    }

    /**
     * Drives every step on the looper of the thread that creates the fragment; each case updates
     * rows, schedules the next message, or both.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 111:
                    showDeviceInfo();
                    break;
                case 222: {
                    // The loading row goes in first and the ping starts 500 ms later, so the row
                    // is on screen before the ping runs.
                    NetworkStateModel model = new NetworkStateModel(2);
                    model.setLoading(true);
                    stateModels.add(model);
                    adapter.setData(stateModels);
                    String host = (String) msg.obj;
                    Message pingStartMsg = new Message();
                    pingStartMsg.what = 223;
                    pingStartMsg.obj = host;
                    handler.sendMessageDelayed(pingStartMsg, 500);
                }
                break;
                case 223: {
                    String host = (String) msg.obj;
                    if (!TextUtils.isEmpty(host)) {
                        Uri uri = Uri.parse(host);
                        if (uri.getPort() >= 0) {
                            pingHostWithPort(uri);
                        } else {
                            pingHost(uri);
                        }
                    } else {
                        // An empty host ends the pass at once: no ping runs, and the summary
                        // follows 200 ms later.
                        Message updateSummaryMsg = new Message();
                        updateSummaryMsg.what = 333;
                        handler.sendMessageDelayed(updateSummaryMsg, 200);
                    }
                }
                break;
                case 333:
                    showSummary();
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
