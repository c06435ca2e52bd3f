package com.alibaba.taurus.contactselect.components.home;

import com.alibaba.dinggov.bundle.contact.model.ContactDomain;

import java.util.List;

import unnamed.Callback2;
import unnamed.ComponentEvent;
import unnamed.ContactDomainServer;

/** The contact picker home's presenter: hands panel events to the picker screen and fetches the user's contact domains. */
public class HomePanelComponentPresenter {
    public interface EventHandler {
        void onEvent(ComponentEvent<?> event);
    }

    private final EventHandler handler;

    public HomePanelComponentPresenter(EventHandler handler) {
        this.handler = handler;
    }

    public void dispatchEvent(ComponentEvent<?> event) {
        if (handler != null) {
            handler.onEvent(event);
        }
    }

    public void getMyContactsDomain(Callback2<List<ContactDomain>> callback) {
        ContactDomainServer.listMyContactDomains(callback);
    }
}
