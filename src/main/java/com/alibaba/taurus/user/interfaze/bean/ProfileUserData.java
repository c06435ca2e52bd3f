package com.alibaba.taurus.user.interfaze.bean;

import java.io.Serializable;
import java.util.List;

/** A user's profile as the server describes it: groups of form items, each with its code, title, value and extras (JSON). */
public class ProfileUserData implements Serializable {
    public List<GroupInfoBean> groupInfo;
    public List<ItemInfoBean> bottomItems;
    public List<ItemInfoBean> statusItems;
    public UserBean userInfo;

    public static class ItemInfoBean implements Serializable {
        public String itemCode;
        public String itemTitle;
        public String itemValue;
        public String itemValueCode;
        public String itemsExt;
        public boolean enable;
        public String itemGroupExt;
        public String itemGroupExtTitle;
    }

    public static class GroupInfoBean implements Serializable {
        public List<ItemInfoBean> itemModels;
        public String groupTitle;
        public int expandSize;
    }
}
