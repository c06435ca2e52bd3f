package com.alibaba.taurus.user.kit.model;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;

/** A row of the organisation page: an organisation (type 3), a spacer (5) or a staff member (4). */
public class ContactComplexModel {
    private int type;
    private Organization organization;
    private Staff staff;

    public ContactComplexModel(int type, Organization organization, Staff staff) {
        this.type = type;
        this.organization = organization;
        this.staff = staff;
    }

    public int getType() {
        return type;
    }

    public Organization getOrganization() {
        return organization;
    }

    public Staff getStaff() {
        return staff;
    }
}
