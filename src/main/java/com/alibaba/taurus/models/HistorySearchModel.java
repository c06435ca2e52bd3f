/*
 * A mutable record of one search-history entry; every field except the id can be changed after
 * construction.
 */
package com.alibaba.taurus.models;

/** An entry of the search history: the found item's id, name, avatar, kind of avatar and its JSON payload. */
public class HistorySearchModel {
    private String id;
    /**
     * Held as a CharSequence, so the name may carry styling spans rather than only plain text.
     */
    private CharSequence name;
    private String avatar;
    private int avatarType;
    private String payload;

    public HistorySearchModel() {
    }

    /**
     * Fixes the id, which has no setter; the no-argument constructor leaves it null.
     */
    public HistorySearchModel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setAvatarType(int avatarType) {
        this.avatarType = avatarType;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
