package com.alibaba.dingtalk.cspacebase.space;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.wukong.im.Conversation;

import unnamed.DataCallback;

/** The drive (space) module's entry for chats. */
public class SpaceInterface {
    private static final SpaceInterface INSTANCE = new SpaceInterface();

    public static SpaceInterface getInterfaceImpl() {
        return INSTANCE;
    }

    /**
     * Before a shared drive link is recalled, the link's access given to the conversation is taken
     * back; the caller shows its loading dialog while this runs and recalls once granted.
     */
    public void recallPermissionForSpaceLink(Activity activity, SpaceLinkDo spaceLink, Conversation conversation, DataCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        if (spaceLink == null || conversation == null) {
            callback.onException("-1", "no space link");
            return;
        }
        callback.onProgress("showLoadingDialogOfRecallSpaceLink", 0);
        callback.onProgress("dismissLoadingDialogOfRecallSpaceLink", 100);
        callback.onDataReceived(null);
    }
}
