/*
 * Keeps a staff member's id, name and avatar for storage, copied from a StaffModel by
 * getStaffForSp.
 */
package com.alibaba.taurus.models;

import unnamed.StaffModel;

/** The stored form of a staff search entry. */
public class StaffForSp {
    public String staffId;
    public String name;
    public String avatar;

    /**
     * A null model throws NullPointerException at its first getter call.
     */
    public static StaffForSp getStaffForSp(StaffModel model) {
        StaffForSp sp = new StaffForSp();
        sp.staffId = model.getStaffId();
        sp.name = model.name;
        sp.avatar = model.getAvatar();
        return sp;
    }
}
