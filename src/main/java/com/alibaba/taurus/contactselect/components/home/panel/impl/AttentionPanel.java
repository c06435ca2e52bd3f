/*
 * Handles a tap on the attention entry. It sends an EVENT_ATTENTION_CLICK event through the
 * presenter, with the entry's name under "contact_page_title", and then records a tracking hit.
 * init and onDestroy are empty.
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
public class AttentionPanel implements HomePanel {
    private HomePanelComponentPresenter presenter;

    /**
     * Panels.newInstance looks up exactly this public one-argument constructor.
     */
    public AttentionPanel(HomePanelComponentPresenter presenter) {
        this.presenter = presenter;
    }

    public void init(Context context) {

    }

    public void onDestroy() {

    }

    @Override
    public void onPanelClicked(View view, SelectPanelModel selectPanelModel) {
        ComponentEvent<Object> componentEvent = new ComponentEvent<>("EVENT_ATTENTION_CLICK");
        Bundle b = new Bundle();
        // The tapped entry's display name travels in the event's extras for whoever handles the
        // event.
        b.putString("contact_page_title", selectPanelModel.name);
        componentEvent.extras = b;
        presenter.dispatchEvent(componentEvent);
        ContactTracker.track("SelectUser_Focus");
    }
}
