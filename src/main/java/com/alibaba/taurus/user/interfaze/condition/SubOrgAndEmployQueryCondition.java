package com.alibaba.taurus.user.interfaze.condition;

/** Which organisation's sub-organisations and employees to list, and the page. */
public class SubOrgAndEmployQueryCondition {
    public String organizationCode;
    public String tenantId;
    public int page;
    public int pageSize;
}
