package com.alibaba.android.dingtalk.extension.plugin.map;

import android.support.v4.app.Fragment;

/** A map page made by a map plugin. */
public class TaurusMapFragment extends Fragment {
}
