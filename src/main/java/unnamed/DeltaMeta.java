/*
 * Holds one delta of a container: its ids, payload, revision and client version, a pending-queue
 * flag and a string map of local extensions. Every field is public and mutable, and each getter
 * returns the field as it stands. The HashMap from getLocalExtension is therefore the very
 * instance this object holds, and changes to it show here.
 */
package unnamed;

import java.util.HashMap;

public final class DeltaMeta {

    public String getContainerId() {
        return containerId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCdsId() {
        return cdsId;
    }

    public int getCdsType() {
        return cdsType;
    }

    public String getPayload() {
        return payload;
    }

    public String getGuid() {
        return guid;
    }

    public long getRevision() {
        return revision;
    }

    public long getClientVersion() {
        return clientVersion;
    }

    public boolean isInPendingQueue() {
        return isInPendingQueue;
    }

    public HashMap<String, String> getLocalExtension() {
        return localExtension;
    }

    public String containerId;

    public String clientId;

    public String cdsId;

    /**
     * A fresh instance has cdsType 0 and revision 0.
     */
    public int cdsType = 0;

    public String payload;

    public String guid;

    public long revision = 0;

    /**
     * Starts at -1, not 0 like revision, so a fresh instance reports -1 until it is set.
     */
    public long clientVersion = -1;

    public boolean isInPendingQueue = false;

    /**
     * Nothing here creates this map, so it stays null unless a caller assigns one.
     */
    public HashMap<String, String> localExtension;

    @Override
    public String toString() {
        return "DeltaMeta{" +
                "containerId=" + containerId +
                ",clientId=" + clientId +
                ",cdsId=" + cdsId +
                ",cdsType=" + cdsType +
                ",payload=" + payload +
                ",guid=" + guid +
                ",revision=" + revision +
                ",clientVersion=" + clientVersion +
                ",isInPendingQueue=" + isInPendingQueue +
                ",localExtension=" + localExtension +
                "}";
    }
}
