package com.alibaba.taurus.user.interfaze.model;

import java.util.List;

/** A user of the app as the user service hands it out (see UserConvert). */
public class User implements java.io.Serializable {
    public String accountId;
    public String name;
    public String nameFullPinyin;
    public String nameShortPinyin;
    public String displayName;
    public String memo;
    public String avatar;
    public boolean exist;
    public List<SimpleOrganization> mainPositionLine;
    public String queryDomain;
    public String queryedDomain;
    public String queryedDomainTag;
    public Ownness ownness;
    public boolean specialAttention;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    /** An organisation of the user's main position line. */
    public static class SimpleOrganization implements java.io.Serializable {
        public String code;
        public String name;
    }
}
