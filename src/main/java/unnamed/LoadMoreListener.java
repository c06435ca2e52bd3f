package unnamed;

/** Told when a paged list has more to load. */
public interface LoadMoreListener {
    void onLoadMore(boolean hasMore);
}
