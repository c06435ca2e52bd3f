package com.alibaba.taurus.model;

/** A group chat as the search lists it. */
public class GroupList {
    public String cid;
    public String title;
    public String icon;
    public int member_count;
}
