/*
 * Describes a snapshot sent with container content: its container and base revision, plus a
 * download URL, a storage key and a content string. toString prints every field.
 */
package unnamed;

public final class SnapshotModel {

    public String containerId;

    public long baseRevision = 0;

    public String downloadUrl;

    public String storageKey;

    public String content;

    @Override
    public String toString() {
        return "SnapshotModel{" +
                "containerId=" + containerId +
                ",baseRevision=" + baseRevision +
                ",downloadUrl=" + downloadUrl +
                ",storageKey=" + storageKey +
                ",content=" + content +
                "}";
    }
}
