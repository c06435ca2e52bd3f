/*
 * Handles a tap on the global organisation entry. It sends EVENT_GLOBAL_ORG_CLICK through the
 * presenter, passing the entry's name in the extras under "contact_page_title", and then records
 * the "SelectUser_OrgFrame" tracking hit. No other work is done, and init and onDestroy are empty.
 */
package com.alibaba.taurus.contactselect.components.home.panel.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;

import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter;
import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import unnamed.ComponentEvent;
import unnamed.ContactTracker;
import unnamed.HomePanel;

@Keep
public class GlobalOrgPanel implements HomePanel {
    HomePanelComponentPresenter homePanelComponentPresenter;

    /**
     * This is the public constructor that Panels.newInstance requires. Its parameter must stay
     * exactly HomePanelComponentPresenter.
     */
    public GlobalOrgPanel(HomePanelComponentPresenter homePanelComponentPresenter) {
        this.homePanelComponentPresenter = homePanelComponentPresenter;
    }

    public void init(Context context) {

    }

    public void onDestroy() {

    }

    @Override
    public void onPanelClicked(View view, SelectPanelModel selectPanelModel) {
        ComponentEvent<Object> componentEvent = new ComponentEvent<>("EVENT_GLOBAL_ORG_CLICK");
        Bundle b = new Bundle();
        b.putString("contact_page_title", selectPanelModel.name);
        componentEvent.extras = b;
        // The event is dispatched before tracking, so tracking runs only if dispatchEvent returns
        // normally.
        homePanelComponentPresenter.dispatchEvent(componentEvent);
        ContactTracker.track("SelectUser_OrgFrame");
    }
}
