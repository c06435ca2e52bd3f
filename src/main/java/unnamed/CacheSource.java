/*
 * Exposes a KeyedCache to whatever implements it.
 */
package unnamed;

public interface CacheSource<K,V> {
    KeyedCache<K,V> getCache();
}
