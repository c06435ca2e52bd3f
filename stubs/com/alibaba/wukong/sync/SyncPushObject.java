// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): a push as listeners see it.
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.auth.SyncPushModelUtil;

public class SyncPushObject {
    public int syncType;
    public int dataCount;
    public boolean isTooLong2;

    public static SyncPushObject fromModel(SyncPushModel model) {
        SyncPushObject object = new SyncPushObject();
        object.syncType = SyncPushModelUtil.getSyncType(model);
        object.dataCount = model == null || model.body == null ? 0 : model.body.dataList.size();
        return object;
    }
}
