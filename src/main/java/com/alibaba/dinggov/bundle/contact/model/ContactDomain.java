package com.alibaba.dinggov.bundle.contact.model;

/** A domain whose contacts the user may pick from. */
public class ContactDomain {
    public String domainCode;
    public String domainName;

    public ContactDomain() {
    }

    public ContactDomain(String domainCode, String domainName) {
        this.domainCode = domainCode;
        this.domainName = domainName;
    }
}
