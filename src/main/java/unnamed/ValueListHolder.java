/*
 * Base cache source that holds an ordered list of value entries and prints them for debugging.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class ValueListHolder<V, O> implements CacheSource<V, O> {
    final List<ValueEntry<V>> values;

    /**
     * Wraps the single value in an immutable one-element list, so the list cannot grow afterwards.
     */
    ValueListHolder(V first) {
        this(Collections.singletonList(new ValueEntry<>(first)));
    }

    ValueListHolder(List<ValueEntry<V>> values) {
        this.values = values;
    }

    /**
     * Produces "values=" followed by the entries in brackets, or an empty string when there are
     * none.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        if (!this.values.isEmpty()) {
            builder.append("values=");
            builder.append(Arrays.toString(this.values.toArray()));
        }

        return builder.toString();
    }

}
