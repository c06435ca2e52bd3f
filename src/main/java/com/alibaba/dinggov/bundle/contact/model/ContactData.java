package com.alibaba.dinggov.bundle.contact.model;

import java.util.List;

/** One page of contacts and where the next page starts (empty when none). */
public class ContactData {
    public List<ContactModel> contactModelList;
    public String nextIndex;
}
