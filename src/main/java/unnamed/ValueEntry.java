package unnamed;

/** One value of a value list. */
public class ValueEntry<V> {
    final V value;

    public ValueEntry(V value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
