package com.alibaba.android.dingtalkim.chat.toolbar.bean;

/** A toolbar item's interaction status for one plugin (parsed from "interactPluginStatus"). */
public class ToolbarInteractStatusInfo {
}
