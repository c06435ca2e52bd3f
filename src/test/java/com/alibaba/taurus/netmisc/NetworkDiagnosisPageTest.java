/*
 * Runs NetworkDiagnosticActivity against two loopback targets and inspects the rows of its
 * state_list. The result is a device row, one row per server, and a summary row. The main looper
 * is advanced by ten seconds of virtual time so the pings and their UI updates finish. rows() lays
 * the list out at a fixed size before reading its children. The retry button on the summary row
 * empties the list and runs the whole diagnosis again.
 */
package com.alibaba.taurus.netmisc;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.taurus.traceroute.activity.NetworkDiagnosticActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.R;

/** The diagnosis page pings each host through the app's diagnoser and sums up. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosisPageTest {

    @Test
    public void pagePingsEveryHostAndShowsTheSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device row reports this connected Wi-Fi as the current network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The stand-in's probes connect over TCP: a server on this machine answers them.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        String host = server.getInetAddress().getHostAddress();
        // The engine probes this port, so the entry below that carries no port also reaches the
        // loopback server.
        System.setProperty("diagnosis.ping.port", String.valueOf(server.getLocalPort()));
        // One target names the server's port explicitly and the other relies on the property. Both
        // should count as normal.
        Intent intent = new Intent(app, NetworkDiagnosticActivity.class)
                .putStringArrayListExtra("diagnostic_ptah_list", new ArrayList<>(Arrays.asList("https://" + host + ":" + server.getLocalPort(), "https://" + host)));
        NetworkDiagnosticActivity activity = Robolectric.buildActivity(NetworkDiagnosticActivity.class, intent).setup().get();
        // Advancing ten seconds of virtual time lets the posted ping results and list updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        ViewGroup list = activity.findViewById(R.id.state_list);
        List<View> shown = rows(list);
        // Four rows: the device row, one row for each of the two servers, and the summary row.
        assertEquals(4, shown.size());
        assertTrue(text(shown.get(0), R.id.device_info_content).contains("当前连接网络:WIFI"));
        assertEquals("服务器1状态:", text(shown.get(1), R.id.state_title));
        assertEquals("良好", text(shown.get(2), R.id.network_level));
        // The summary counts 2 diagnosed, 2 normal and 0 abnormal, and the expected text keeps its
        // trailing space.
        assertEquals("共诊断 2 正常 2 异常 0 ", text(shown.get(3), R.id.device_info_content));
        assertEquals("当前网络一切正常", text(shown.get(3), R.id.device_info_content2));

        // Retry clears the list at once. The next idle reruns both pings and rebuilds all four
        // rows.
        shown.get(3).findViewById(R.id.retry_trace).performClick();
        assertEquals(0, rows(list).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, rows(list).size());
        server.close();
    }

    /**
     * Measures and lays the list out at exactly 1080 by 4000 pixels, so any children that are
     * added only during layout exist before they are read. It then returns the children in order.
     */
    private static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Reads a TextView's text inside a row. A missing id, or a view of another type, makes the
     * call throw.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
