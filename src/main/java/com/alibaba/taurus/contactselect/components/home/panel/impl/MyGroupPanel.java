/*
 * Handles a tap on the group entry by sending EVENT_MY_GROUP_CLICK through the presenter and
 * recording "SelectUser_MyGroup". Unlike the other panels, it attaches no extras bundle, so no
 * page title travels with the event. init and onDestroy are empty.
 */
package com.alibaba.taurus.contactselect.components.home.panel.impl;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.View;

import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter;
import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import unnamed.ComponentEvent;
import unnamed.ContactTracker;
import unnamed.HomePanel;

@Keep
public class MyGroupPanel implements HomePanel {
    HomePanelComponentPresenter homePanelComponentPresenter;

    public MyGroupPanel(HomePanelComponentPresenter presenter) {
        this.homePanelComponentPresenter = presenter;
    }

    public void init(Context context) {

    }

    public void onDestroy() {

    }

    @Override
    public void onPanelClicked(final View view, SelectPanelModel selectPanelModel) {
        ComponentEvent<Object> componentEvent = new ComponentEvent<>("EVENT_MY_GROUP_CLICK");
        // The tapped view and model are unused here, and the event carries only its name.
        homePanelComponentPresenter.dispatchEvent(componentEvent);
        ContactTracker.track("SelectUser_MyGroup");
    }

}
