/*
 * Holds the account ids and flag bits of one lookup, set only through Builder. build passes the
 * builder's references straight in, so accountIds is the very list the caller gave, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Which users to look up and how (flags: bit 0x1 reads local caches; 0x11110 asks a background refetch). */
public class UserCondition {
    public final List<String> accountIds;
    public final int flags;

    private UserCondition(Builder builder) {
        this.accountIds = builder.accountIds;
        this.flags = builder.flags;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public int getFlags() {
        return flags;
    }

    public static class Builder {
        private List<String> accountIds = new ArrayList<>();
        /**
         * Stays 0, with no bits set, when flags is never called.
         */
        private int flags;

        public Builder accountIds(List<String> accountIds) {
            // A null list becomes a fresh empty one, so getAccountIds never returns null.
            this.accountIds = accountIds == null ? new ArrayList<>() : accountIds;
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public UserCondition build() {
            return new UserCondition(this);
        }
    }
}
