package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One page of a list and whether more follow. */
public class PagedList<T> {
    public List<T> list = new ArrayList<>();
    public boolean hasMore;
    public String nextIndex;
}
