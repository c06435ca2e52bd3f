package com.alibaba.android.dingtalkim.models.idl;

import java.util.List;

/** IDL parameter: add the users uids to the group cid. */
public class AddMemberParam {
    public String cid;
    public List<Long> uids;
}
