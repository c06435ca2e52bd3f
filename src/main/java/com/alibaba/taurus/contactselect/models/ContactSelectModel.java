package com.alibaba.taurus.contactselect.models;

import com.alibaba.wukong.im.Conversation;

import java.util.List;

/** One entry picked in the contact picker: a staff member (type 0) or a conversation, with the picked object. */
public class ContactSelectModel {
    public int type;
    public Staff staff;
    public Conversation conversation;
    public Object contactSelectObject;

    /** A staff member: account id and whether the picker may show them. */
    public static class Staff {
        public String accountId;
        public VisibilityModel visibilityModel;
    }

    public static class VisibilityModel {
        public boolean isVisibility = true;
        public List<ServiceTypeModel> serviceTypeModels;
    }

    public static class ServiceTypeModel {
        public String serviceTypeCode;
    }
}
