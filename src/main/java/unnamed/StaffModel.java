package unnamed;

/** A staff member as the search shows it. */
public class StaffModel {
    public String staffId;
    public String name;
    public String avatar;

    public String getStaffId() {
        return staffId;
    }

    public String getAvatar() {
        return avatar;
    }
}
