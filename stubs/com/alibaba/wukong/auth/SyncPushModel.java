// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): a sync push: target, too-long marker, package range and data.
package com.alibaba.wukong.auth;

import java.util.ArrayList;
import java.util.List;

public class SyncPushModel {
    public Integer syncType;
    public ExtensionModel extensionModel;
    public TooLongModel tooLongModel;
    public PackageModel packageModel;
    public BodyModel body;

    public static class ExtensionModel {
        public String unit;
    }

    public static class TooLongModel {
        public Integer tooLongType;
    }

    public static class BodyModel {
        public List<Object> dataList = new ArrayList<>();
    }
}
