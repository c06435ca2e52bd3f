package com.alibaba.android.dingtalkim.session.header.model;

import com.google.gson.annotations.SerializedName;

/** One ongoing tele-conference of the conversation extension "onGoingConfList". */
public class TeleConfHeaderObject {
    @SerializedName("id")
    public String mConfId;

    @SerializedName("title")
    public String mConfTitle;
}
