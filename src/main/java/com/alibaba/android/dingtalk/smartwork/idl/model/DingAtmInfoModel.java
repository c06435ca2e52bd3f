package com.alibaba.android.dingtalk.smartwork.idl.model;

/** The server's record of an attendance device. */
public class DingAtmInfoModel {
}
