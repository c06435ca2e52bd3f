/*
 * Handles a tap on the contacts entry. If contacts are already held, it sends
 * EVENT_MY_CONTACT_CLICK at once. Otherwise it asks the presenter for them and sends the event
 * from the callback, whether the load succeeds or fails. The event carries the contact list and
 * the entry's name as the page title. Each tap gets a new instance from HomeSelectComponentView,
 * so the list held here starts null on every tap.
 */
package com.alibaba.taurus.contactselect.components.home.panel.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;

import com.alibaba.dinggov.bundle.contact.model.ContactDomain;
import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter;
import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import java.util.List;

import unnamed.Callback2;
import unnamed.CallbackError;
import unnamed.ComponentEvent;
import unnamed.ContactTracker;
import unnamed.HomePanel;

@Keep
public class MyContactPanel implements HomePanel {

    HomePanelComponentPresenter homePanelComponentPresenter;
    /**
     * Written only by the success callback, and read by navToMyContactList when it builds the
     * event.
     */
    private List<ContactDomain> myContactDomains;

    public MyContactPanel(HomePanelComponentPresenter homePanelComponentPresenter) {
        this.homePanelComponentPresenter = homePanelComponentPresenter;

    }

    public void init(Context context) {

    }

    public void onDestroy() {

    }

    @Override
    public void onPanelClicked(View view, final SelectPanelModel selectPanelModel) {
        // An empty list is treated like null, so an empty earlier result triggers another load.
        if (myContactDomains != null && myContactDomains.size() > 0) {
            navToMyContactList(selectPanelModel);
        } else {
            // Load the contacts first; navigate even if loading fails
            homePanelComponentPresenter.getMyContactsDomain(new Callback2<List<ContactDomain>>() {
                @Override
                public void onSuccess(List<ContactDomain> contactDomains) {
                    myContactDomains = contactDomains;
                    navToMyContactList(selectPanelModel);
                }

                @Override
                public void onError(CallbackError callbackError) {
                    // On error the field is still null or holds its earlier value, so the event
                    // goes out without a fresh list.
                    navToMyContactList(selectPanelModel);
                }
            });
        }
    }

    private void navToMyContactList(SelectPanelModel selectPanelModel) {
        ComponentEvent<List<ContactDomain>> componentEvent = new ComponentEvent<>("EVENT_MY_CONTACT_CLICK");
        // May be null when loading failed, so the receiver of EVENT_MY_CONTACT_CLICK has to cope
        // with a missing list.
        componentEvent.contactDomains = myContactDomains;
        Bundle b = new Bundle();
        b.putString("contact_page_title", selectPanelModel.name);
        componentEvent.extras = b;
        homePanelComponentPresenter.dispatchEvent(componentEvent);
        ContactTracker.track("SelectUser_MyFriend");
    }

}
