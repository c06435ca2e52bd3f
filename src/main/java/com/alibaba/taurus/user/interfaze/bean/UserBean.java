package com.alibaba.taurus.user.interfaze.bean;

import java.util.List;

/** The profile's view of a user: the viewee's ids, labelled values and the operations allowed on it. */
public class UserBean {
    public String vieweeAccountId;
    public String vieweeTenantId;
    public String vieweeEmployeeCode;
    public RichLabel name;
    public RichLabel avatar;
    public RichLabel warningMsg;
    public OperationLabel opSendMessage;
    public List<PositionsBean> positions;

    /** A value with whether it may be shown and whether it is sensitive. */
    public static class RichLabel {
        public String value;
        public Boolean visible;
        public Boolean sensitive;
    }

    /** Whether an operation is allowed. */
    public static class OperationLabel {
        public boolean result;
    }

    public static class PositionsBean {
        public Boolean mainJob;
        public RichLabel unit;
        public RichLabel position;
    }
}
