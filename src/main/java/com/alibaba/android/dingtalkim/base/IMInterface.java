package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ServiceLocator2;

/**
 * The IM module's entry for other parts of the app; its implementation is registered in
 * ServiceLocator2 under this class.
 */
public abstract class IMInterface {

    public static IMInterface getInterfaceImpl() {
        return ServiceLocator2.get(IMInterface.class);
    }

    /** Opens the conversation [cid]; extras go along to the chat screen. */
    public abstract void navToConversationPage(Activity activity, String cid, Bundle extras, boolean fromHome);
}
