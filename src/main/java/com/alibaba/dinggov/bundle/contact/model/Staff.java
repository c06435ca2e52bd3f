package com.alibaba.dinggov.bundle.contact.model;

import java.util.ArrayList;
import java.util.List;

/** A staff member of an organisation with the positions they hold. */
public class Staff {
    public String accountId;
    public String tenantId;
    public String code;
    public String name;
    public String avatar;
    public List<Job> employeePositionLines;

    public String getAccountId() {
        return accountId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The position marked main, or null. */
    public Job getMainJob() {
        if (employeePositionLines != null) {
            for (Job job : employeePositionLines) {
                if (job != null && job.employeePosition != null && job.employeePosition.mainJob) {
                    return job;
                }
            }
        }
        return null;
    }

    /** The positions that are not the main one. */
    public List<Job> getOtherJobList() {
        List<Job> others = new ArrayList<>();
        if (employeePositionLines != null) {
            Job main = getMainJob();
            for (Job job : employeePositionLines) {
                if (job != null && job != main) {
                    others.add(job);
                }
            }
        }
        return others;
    }
}
