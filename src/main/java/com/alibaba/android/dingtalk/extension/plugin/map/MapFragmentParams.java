package com.alibaba.android.dingtalk.extension.plugin.map;

import android.os.Bundle;

/** What a map page is opened with. */
public class MapFragmentParams {
    private final Bundle arguments = new Bundle();

    public Bundle getArguments() {
        return arguments;
    }
}
