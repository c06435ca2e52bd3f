// Replacement for the IM engine (com.alibaba.android.ark, in memory): a user id within a domain; prints as the uid.
package com.alibaba.android.ark;

import java.util.Objects;

public class AIMUserId {
    public String uid;
    public String domain;

    public AIMUserId() {
    }

    public AIMUserId(String uid, String domain) {
        this.uid = uid;
        this.domain = domain;
    }

    public String getUid() {
        return uid;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AIMUserId && Objects.equals(uid, ((AIMUserId) o).uid) && Objects.equals(domain, ((AIMUserId) o).domain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, domain);
    }

    @Override
    public String toString() {
        return uid;
    }
}
