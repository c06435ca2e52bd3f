package com.alibaba.android.dingtalkim.base.model;

/** How a chat video opens in the player: menu, watermark and screenshot switches. */
public class OpenVideoParams {
    public boolean mIsDisableMenu;
    public boolean mShowWaterMark;
    public boolean mIsDisableScreenShot;
}
