// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): the target (unit) of a push.
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncPushModel;

public class SyncExtensionObject {
    public String unit;

    public static SyncExtensionObject fromModel(SyncPushModel.ExtensionModel model) {
        SyncExtensionObject object = new SyncExtensionObject();
        object.unit = model == null ? null : model.unit;
        return object;
    }
}
