/*
 * Holds keyword, user id, page size and tag for a search and has no setters; the private
 * constructor means it is made only through SearchParamsBuilder. Each builder setter returns the
 * builder for chaining, and build copies its current values into a new SearchParams.
 */
package unnamed;

public class SearchParams {

    private String keyword;
    private String userId;
    private int pageSize;
    private String tag;

    private SearchParams(SearchParamsBuilder builder) {
        this.keyword = builder.keyword;
        this.userId = builder.userId;
        this.pageSize = builder.pageSize;
        this.tag = builder.tag;
    }

    public String getUserId() {
        return userId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTag() {
        return tag;
    }

    public static class SearchParamsBuilder {

        private String keyword;
        private String userId;
        /**
         * Page size is 16 unless setPageSize is called; the other fields stay null if not set.
         */
        private int pageSize = 16;
        private String tag;

        public SearchParamsBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public SearchParamsBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public SearchParamsBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public SearchParamsBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public SearchParams build() {
            // Values are copied at build time, so changing the builder afterwards does not alter
            // params already built.
            return new SearchParams(this);
        }

    }

}
