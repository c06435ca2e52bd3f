/*
 * Shows the supported home-panel entries as a grid and sends each tap to a handler for that entry.
 * setModel keeps only entries whose panelType code Panels knows, gives them to the adapter and
 * sets the grid to at most four columns. On a tap, the listener looks up the Panels constant for
 * the entry's code and builds a fresh HomePanel through Panels.newInstance with the stored
 * presenter. It then calls that panel's onPanelClicked. setPresenter has to run before any tap,
 * because every panel shown here calls dispatchEvent on the presenter it was built with.
 */
package com.alibaba.taurus.contactselect.components.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.dinggov.ui.components.BaseComponentView;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.taurus.contactselect.components.home.panel.Panels;
import com.alibaba.taurus.contactselect.components.orglist.SelectHomeEntryAdapter;
import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.HomePanel;
import unnamed.Logger3;
import unnamed.SelectHomeModel;

public class HomeSelectComponentView extends BaseComponentView<SelectHomeModel, HomePanelComponentPresenter> {
    private RecyclerView recyclerView;
    private HomePanelComponentPresenter presenter;
    SelectHomeEntryAdapter adapter;
    private Context context;

    GridLayoutManager layoutManager;

    public HomeSelectComponentView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        this.context = context;
        // The grid starts with four columns, and setModel narrows this to the number of supported
        // entries.
        layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectHomeEntryAdapter(context);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SelectHomeEntryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, SelectPanelModel selectPanelModel) {
                // A code missing from Panels gives null here, and that tap is only logged.
                Panels panelByCode = Panels.getPanelByCode(selectPanelModel.panelType);
                if (panelByCode != null) {
                    // A new panel is created for every tap, so any state a panel keeps lasts only
                    // for that tap, such as MyContactPanel's loaded contacts.
                    HomePanel homePanel = Panels.newInstance(presenter, panelByCode.getImpCls());
                    // newInstance returns null when reflection fails, and the tap is then dropped
                    // without any message.
                    if (homePanel != null) {
                        homePanel.onPanelClicked(view, selectPanelModel);
                    }
                } else {
                    Logger3.log("ContactSelect", "HomeSelectComponentView", "selectPanelModel.panelType is null ");
                }
            }
        });
    }

    @Override
    public void setModel(SelectHomeModel model) {
        super.setModel(model);
        // A null or empty list returns early, which leaves the adapter's previous entries and span
        // count as they were.
        if (model.panelModels == null || model.panelModels.isEmpty()) {
            return;
        }


        List<SelectPanelModel> list = new ArrayList<>();
        for (SelectPanelModel selectPanelModel : model.panelModels) {
            // Entries are filtered here so the adapter never holds a code that the click listener
            // cannot resolve.
            if (Panels.isPanelSupport(selectPanelModel.panelType)) {
                list.add(selectPanelModel);
            } else {
                // Unsupported panels are only reported in debug builds
                if (AppContextHolder.isDebug()) {
                    ToastUtil.show(AppContextHolder.getContext(), selectPanelModel.name + "暂时不支持(仅debug可见,测试请忽略)");
                }

            }
        }

        adapter.setData(list);

        // The span count is the entry count clamped to 1..4. Two entries give two columns and six
        // give four. An empty filtered list still gives one, because a grid needs at least one
        // span.
        layoutManager.setSpanCount(Math.max(1, Math.min(list.size(), 4)));
    }

    @Override
    public void setPresenter(HomePanelComponentPresenter homePanelComponentPresenter) {
        this.presenter = homePanelComponentPresenter;
    }

    @NonNull
    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
