package com.alibaba.taurus.user.interfaze.model;

import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;

import java.util.List;

/** One page of an organisation's sub-organisations and employees. */
public class SubOrganizationsAndEmployeesBean {
    public List<Organization> organizations;
    public List<Staff> employees;
    public boolean hasMore;
}
