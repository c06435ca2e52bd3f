package com.alibaba.android.dingtalkim.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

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

    /** The emotion named [key] as text to show (its key); null for none. */
    public SpannableString handleEmotions(Context context, String key, float textSize, boolean scale) {
        return key == null || key.isEmpty() ? null : new SpannableString(key);
    }
}
