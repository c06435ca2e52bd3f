package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Unread counts by conversation id, as the badges show them; opening a conversation clears its count. */
public class UnreadCounter {
    private static final UnreadCounter INSTANCE = new UnreadCounter();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static UnreadCounter getInstance() {
        return INSTANCE;
    }

    public void set(String cid, int count) {
        counts.put(cid, count);
    }

    public int get(String cid) {
        Integer count = counts.get(cid);
        return count == null ? 0 : count;
    }

    public void clear(String cid) {
        if (cid != null) {
            counts.remove(cid);
        }
    }
}
