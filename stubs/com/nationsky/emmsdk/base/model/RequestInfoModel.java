// Stand-in for the EMM SDK's JSON request model: the command and its data.
package com.nationsky.emmsdk.base.model;

public class RequestInfoModel {
    public int command;
    public Object data;
}
