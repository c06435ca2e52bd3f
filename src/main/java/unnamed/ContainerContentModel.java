/*
 * Groups a container's snapshot, a list of deltas and its meta, with hasMore false by default.
 */
package unnamed;

import java.util.ArrayList;

public final class ContainerContentModel {

    public SnapshotModel snapshot;

    /**
     * Elements are untyped Object values, so readers must cast them.
     */
    public ArrayList<Object> deltas;

    public boolean hasMore = false;

    public ContainerMetaModel meta;

    @Override
    public String toString() {
        return "ContainerContentModel{" +
                "snapshot=" + snapshot +
                ",deltas=" + deltas +
                ",hasMore=" + hasMore +
                ",meta=" + meta +
                "}";
    }
}
