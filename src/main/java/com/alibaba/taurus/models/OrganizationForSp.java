/*
 * Holds a field-for-field copy of an OrganizationItem in the form that is stored, built by
 * getOrganizationForSp.
 */
package com.alibaba.taurus.models;

import com.alibaba.taurus.model.OrganizationItem;

/** The stored form of an organisation search entry. */
public class OrganizationForSp {
    public String organizationCode;
    public String organizationName;
    public String organizationBelongTo;
    public String mediaId;

    /**
     * Copies the four fields by reference; a null item throws NullPointerException, and later
     * changes to the item do not reach this copy.
     */
    public static OrganizationForSp getOrganizationForSp(OrganizationItem item) {
        OrganizationForSp sp = new OrganizationForSp();
        sp.organizationCode = item.organizationCode;
        sp.organizationName = item.organizationName;
        sp.organizationBelongTo = item.organizationBelongTo;
        sp.mediaId = item.mediaId;
        return sp;
    }
}
