package com.alibaba.android.dingtalkim.base.model;

/** IDL answer of a group app's authorisation: whether it is granted and the auth code. */
public class GroupAppAuthResponseModel {
    public Boolean authorized;
    public String authCode;
}
