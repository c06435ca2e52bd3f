package com.alibaba.dinggov.bundle.contact.model;

import java.util.List;
import java.util.Objects;

/** One page of the blocked contacts and where the next page starts (empty when none). */
public class PageBlockedModel {
    public List<BlockedModel> blockedModelList;
    public String nextIndex;

    /** A blocked contact; the same user is the same entry. */
    public static class BlockedModel {
        public Long userId;
        public String name;
        public String avatar;

        @Override
        public boolean equals(Object o) {
            return o instanceof BlockedModel && Objects.equals(userId, ((BlockedModel) o).userId);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(userId);
        }
    }
}
