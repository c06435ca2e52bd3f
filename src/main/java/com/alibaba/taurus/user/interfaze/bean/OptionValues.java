package com.alibaba.taurus.user.interfaze.bean;

/** One choice of an option field of the profile: its code and the text shown. */
public class OptionValues {
    public String code;
    public String text;
    public boolean selected;
}
