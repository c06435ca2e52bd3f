/*
 * Hosts the network diagnosis screen under its route path. It builds the list of hosts to test and
 * puts a TraceRouteFragment for that list into the layout's container. Hosts come from the
 * launching intent when present, otherwise from two configured URLs.
 */
package com.alibaba.taurus.traceroute.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.dinggov.ui.BaseActionBarActivity;
import com.alibaba.taurus.config.ConfigService;

import java.util.ArrayList;

import unnamed.ServiceLocator2;
import unnamed.R;

@Route(path = "/diagnostic/network/signal")
public class NetworkDiagnosticActivity extends BaseActionBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnostic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.common_diagnosis);
        ArrayList<String> hosts = new ArrayList<>();
        ArrayList<String> pingList = getIntent().getStringArrayListExtra("diagnostic_ptah_list");
        // A missing or empty list falls back to configured URLs 2 and 5, so the fragment never
        // receives an empty list; it needs at least one entry because its pass starts with the
        // first host.
        if (pingList == null || pingList.isEmpty()) {
            ConfigService configService = ServiceLocator2.get(ConfigService.class);
            hosts.add(configService.getConfig().getUrl(2));
            hosts.add(configService.getConfig().getUrl(5));
        } else {
            hosts.addAll(pingList);
        }
        // Replacing rather than adding keeps a single diagnosis fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.trace_route_container, TraceRouteFragment.newInstance(hosts)).commit();
    }
}
