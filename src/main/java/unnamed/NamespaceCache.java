/*
 * Holds config entries for one cache namespace in a concurrent map. Each entry is keyed by a
 * composite of that cache namespace, the entry's own namespace and its key, so putting an entry
 * with the same namespace and key replaces the earlier one.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NamespaceCache {

  private String namespace;

  private Map<String, ConfigEntity> entries;

  NamespaceCache(String namespace) {
    this.namespace = namespace;
    entries = new ConcurrentHashMap<>();
  }

  synchronized void putEntry(ConfigEntity entry) {
    entries.put(ConfigKeys.build(namespace, entry.getNamespace(), entry.getKey()), entry);
  }

  synchronized ConfigEntity getEntry(String namespace, String key) {
    return entries.get(ConfigKeys.build(this.namespace, namespace, key));
  }

  synchronized void clear() {
    entries.clear();
  }
}
