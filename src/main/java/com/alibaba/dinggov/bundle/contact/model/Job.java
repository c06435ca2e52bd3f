package com.alibaba.dinggov.bundle.contact.model;

/** One position of a staff member: its organisation, unit and whether it is the main job. */
public class Job {
    public String orgCode;
    public String name;
    public String otherJobAttributes;
    public Org unitOrg;
    public EmployeePosition employeePosition = new EmployeePosition();

    public Org getUnitOrg() {
        return unitOrg;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getName() {
        return name;
    }

    public String getOtherJobAttributes() {
        return otherJobAttributes;
    }

    public static class Org {
        public String code;
        public String name;
    }

    public static class EmployeePosition {
        public boolean mainJob;
    }
}
