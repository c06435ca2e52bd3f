package com.alibaba.dinggov.bundle.contact.model;

import java.util.Objects;

/** A contact of the user; the same user is the same contact. */
public class ContactModel {
    public Long userId;
    public String name;
    public String avatar;

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactModel && Objects.equals(userId, ((ContactModel) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }
}
