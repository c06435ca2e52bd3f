// Replacement for the IM client SDK's sign-in service (com.alibaba.wukong.auth): the domain and open id of the signed-in account.
package com.alibaba.wukong.auth;

public class AuthService {
    private static final AuthService INSTANCE = new AuthService();
    private volatile String domain = "";
    private volatile long openId;

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }
}
