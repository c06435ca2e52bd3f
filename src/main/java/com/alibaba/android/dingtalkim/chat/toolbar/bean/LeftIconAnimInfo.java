package com.alibaba.android.dingtalkim.chat.toolbar.bean;

/** The animation of a toolbar item's left icon (parsed from its "leftIconAnim" extension). */
public class LeftIconAnimInfo {
}
