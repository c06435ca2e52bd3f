// Stand-in for the host's user-tag service (tags attached to the user for push and reporting): keeps the tags in memory.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserTagService {
    private final Map<String, String> tags = new ConcurrentHashMap<>();

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public void removeTag(String key) {
        tags.remove(key);
    }

    public String getTag(String key) {
        return tags.get(key);
    }
}
