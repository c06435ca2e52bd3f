/*
 * Holds one member or room entry. Only originalJsonStr has a setter; it is transient, so a
 * serializer that honours transient skips it, and it stays null until set. memberType is a boxed
 * Integer and can be null, whereas roomType is an int that reads 0 when never set.
 */
package com.obravex.meeting.impl.status;

import com.obravex.meeting.impl.host.AMSDKPermissionEntity;

/** One member or room entry of a status event. */
public class AMSDKUserState {
    private String memberUUID;
    private Integer memberType;
    private String roomId;
    private int roomType;
    private String empId;
    private String displayName;
    private String screenCode;
    private String extensionPhone;
    private String cellphone;
    private String email;
    private String deptName;
    private String deptNameSplit;
    private String userAvatarUrl;
    private String jobDesc;
    /**
     * masterFlag and creatorFlag are primitives, so an entry without them reads false. Their
     * getters use the get prefix rather than is.
     */
    private boolean masterFlag;
    private boolean creatorFlag;
    /**
     * Nested objects with no default value, so callers must allow for null.
     */
    private AMSDKPermissionEntity memberPrivilege;
    private AMSDKCallState callState;
    private transient String originalJsonStr;

    public String getMemberUUID() { return memberUUID; }
    public Integer getMemberType() { return memberType; }
    public String getRoomId() { return roomId; }
    public int getRoomType() { return roomType; }
    public String getEmpId() { return empId; }
    public String getDisplayName() { return displayName; }
    public String getScreenCode() { return screenCode; }
    public String getExtensionPhone() { return extensionPhone; }
    public String getCellphone() { return cellphone; }
    public String getEmail() { return email; }
    public String getDeptName() { return deptName; }
    public String getDeptNameSplit() { return deptNameSplit; }
    public String getUserAvatarUrl() { return userAvatarUrl; }
    public String getJobDesc() { return jobDesc; }
    public boolean getMasterFlag() { return masterFlag; }
    public boolean getCreatorFlag() { return creatorFlag; }
    public AMSDKPermissionEntity getMemberPrivilege() { return memberPrivilege; }
    public AMSDKCallState getCallState() { return callState; }
    public String getOriginalJsonStr() { return originalJsonStr; }
    public void setOriginalJsonStr(String originalJsonStr) { this.originalJsonStr = originalJsonStr; }
}
