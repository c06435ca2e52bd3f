package com.alibaba.android.dingtalkbase.models.dos.space;

/** A drive (space) link a message shares: the space and file it points at. */
public class SpaceLinkDo {
    public long spaceId;
    public String dentryId;
    public String url;
    public String name;
}
