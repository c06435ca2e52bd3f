package com.alibaba.dinggov.bundle.contact.model;

import java.util.List;

/** One page of an organisation's mixed content: sub-organisations and staff. */
public class ContactOrgMixModel {
    public List<Object> organizations;
    public List<Object> staffs;
    public String nextIndex;
}
