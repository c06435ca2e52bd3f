/*
 * Describes a stored snapshot of a container: its id, the revision it is based on, a payload and a
 * string map of local extensions. The getters return the public fields as they are, so a caller
 * that changes the returned map changes this object.
 */
package unnamed;

import java.util.HashMap;

public final class SnapshotMeta {

    public String getContainerId() {
        return containerId;
    }

    public long getBaseRevision() {
        return baseRevision;
    }

    public String getPayload() {
        return payload;
    }

    public HashMap<String, String> getLocalExtension() {
        return localExtension;
    }

    public String containerId;

    /**
     * Defaults to 0 until a caller sets it.
     */
    public long baseRevision = 0;

    public String payload;

    public HashMap<String, String> localExtension;

    @Override
    public String toString() {
        return "SnapshotMeta{" +
                "containerId=" + containerId +
                ",baseRevision=" + baseRevision +
                ",payload=" + payload +
                ",localExtension=" + localExtension +
                "}";
    }
}
