/*
 * Bridges the home panels and their host. The view's events go through dispatchEvent to the
 * handler given at construction, and the contact-domain list is fetched over the located HTTP
 * client and parsed from JSON.
 */
package com.alibaba.taurus.contactselect.components.home;

import com.alibaba.dinggov.bundle.contact.model.ContactDomain;

import java.util.List;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.JSON;

import unnamed.Callback2;
import unnamed.CallbackError;
import unnamed.ComponentEvent;
import unnamed.HttpClient;
import unnamed.ServiceLocator2;

/** The contact picker home's presenter: hands panel events to the picker screen and fetches the user's contact domains. */
public class HomePanelComponentPresenter {
    public static final String MY_CONTACT_DOMAINS = "/rpc/contact/listMyContactDomains";

    public interface EventHandler {
        void onEvent(ComponentEvent<?> event);
    }

    private final EventHandler handler;

    public HomePanelComponentPresenter(EventHandler handler) {
        this.handler = handler;
    }

    public void dispatchEvent(ComponentEvent<?> event) {
        // A null handler drops the event.
        if (handler != null) {
            handler.onEvent(event);
        }
    }

    public void getMyContactsDomain(final Callback2<List<ContactDomain>> callback) {
        HttpClient client = ServiceLocator2.getService(HttpClient.class);
        // With no HTTP client registered, the callback fails at once with code -1 and no request
        // is made; the callback must be non-null.
        if (client == null) {
            callback.onError(new CallbackError("-1", "no http client"));
            return;
        }
        client.sendRequest(new NetworkRequest.Builder().path(MY_CONTACT_DOMAINS).build(), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                // The body is parsed as a JSON array of ContactDomain.
                callback.onSuccess(JSON.parseArray(data, ContactDomain.class));
            }

            @Override
            public void onError(CallbackError error) {
                callback.onError(error);
            }
        });
    }
}
