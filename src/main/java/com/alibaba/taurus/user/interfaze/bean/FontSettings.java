package com.alibaba.taurus.user.interfaze.bean;

/** The user's font settings. */
public class FontSettings {
}
