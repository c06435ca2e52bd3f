package com.alibaba.dinggov.bundle.contact.model;

import java.util.List;

/** A staff member's jobs in one unit. */
public class GroupJobListModel {
    public boolean mainJob;
    public String unitCode;
    public String unitName;
    public List<Job> jobs;
}
