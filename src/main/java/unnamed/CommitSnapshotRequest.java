/*
 * Request body for committing a snapshot of a container. It carries the container, the version it
 * builds on, the payload and a storage key, and toString prints every field.
 */
package unnamed;

import com.alibaba.android.tangle.sdk.platform.network.StorageType;

public final class CommitSnapshotRequest {

    public String containerId;

    public long baseVersion = 0;

    public String payload;

    public String storageKey;

    /**
     * Defaults to StorageType.PAYLOAD when no other type is set.
     */
    public StorageType storageType = StorageType.PAYLOAD;

    @Override
    public String toString() {
        return "CommitSnapshotRequest{" +
                "containerId=" + containerId +
                ",baseVersion=" + baseVersion +
                ",payload=" + payload +
                ",storageKey=" + storageKey +
                ",storageType=" + storageType +
                "}";
    }
}
