package com.alibaba.dinggov.bundle.foundation.account.mozi.session;

/** The signed-in user of the session: account, tenant and employee code. */
public class UserInfo {
    public String accountId;
    public String tenantId;
    public String employeeCode;

    public UserInfo(String accountId, String tenantId, String employeeCode) {
        this.accountId = accountId;
        this.tenantId = tenantId;
        this.employeeCode = employeeCode;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The realm of the account: its tenant. */
    public String getRealmId() {
        return tenantId;
    }
}
