package com.alibaba.android.dingtalkim.base.shortcut.object;

import java.util.Map;

/** A chat toolbar item; its extension holds JSON texts by key. */
public class ToolbarItemObject {
    public Map<String, String> extension;

    public Map<String, String> getExtension() {
        return extension;
    }
}
