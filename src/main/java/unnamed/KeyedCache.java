package unnamed;

/** A cache of values by key. */
public interface KeyedCache<K, V> {
}
