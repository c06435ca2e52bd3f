/*
 * Asks for a container's deltas between startRevision and endRevision, with a limit. All three
 * numbers default to 0, and toString prints every field.
 */
package unnamed;

public final class GetRangeDeltasRequest {

    public String containerId;

    public long startRevision = 0;

    public long endRevision = 0;

    public int limit = 0;

    @Override
    public String toString() {
        return "GetRangeDeltasRequest{" +
                "containerId=" + containerId +
                ",startRevision=" + startRevision +
                ",endRevision=" + endRevision +
                ",limit=" + limit +
                "}";
    }
}
