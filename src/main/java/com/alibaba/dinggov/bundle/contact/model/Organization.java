/*
 * An organisation record with public fields. Getters exist for code, name, type and employee count
 * only, so organizationDesc and cooperationCode have no accessor.
 */
package com.alibaba.dinggov.bundle.contact.model;

/** An organisation node: code, name, kind, employee count and description. */
public class Organization implements java.io.Serializable {
    public String code;
    public String name;
    public String type;
    /**
     * Stays 0 when never set.
     */
    public int employeeCount;
    public String organizationDesc;
    public String cooperationCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getEmployeeCount() {
        return employeeCount;
    }
}
