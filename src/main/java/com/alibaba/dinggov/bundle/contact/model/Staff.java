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
    public String mobile;
    public EmployeeExtraInfo employeeExtraInfo = new EmployeeExtraInfo();

    /** Whether the viewer may call / message this staff member, with the tips when not (null: allowed). */
    public OperationLabel opCall;
    public OperationLabel opSendMessage;

    public static class OperationLabel {
        public boolean result;
        public String message;
    }

    /** Extra facts of the employee: the full pinyin of the name. */
    public static class EmployeeExtraInfo {
        public String employeeNameFullPinyin;
    }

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

    public String getMobile() {
        return mobile;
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
