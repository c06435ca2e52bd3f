package com.alibaba.taurus.model;

/** An organisation found by the search; organizationBelongTo tells strip-line address, cooperation space or plain org. */
public class OrganizationItem {
    public String organizationCode;
    public String organizationName;
    public String organizationBelongTo;
    public String mediaId;
}
