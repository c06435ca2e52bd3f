/*
 * Describes which staff page to open, built through its Builder. build copies the builder's
 * current values into final fields, so setter calls after build leave earlier conditions
 * unchanged, and one Builder can build several conditions.
 */
package com.alibaba.dinggov.bundle.contact.condition;

/** What staff page to open: the account and the kind of query that led there. */
public class StaffNavCondition {
    private final String accountId;
    private final String queryType;

    private StaffNavCondition(Builder builder) {
        this.accountId = builder.accountId;
        this.queryType = builder.queryType;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getQueryType() {
        return queryType;
    }

    public static class Builder {
        private String accountId;
        private String queryType;

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setQueryType(String queryType) {
            this.queryType = queryType;
            return this;
        }

        /**
         * Nothing is validated, so unset fields stay null in the condition.
         */
        public StaffNavCondition build() {
            return new StaffNavCondition(this);
        }
    }
}
