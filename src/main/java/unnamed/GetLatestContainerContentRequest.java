/*
 * Identifies a container by its internal containerId, with a limit that defaults to 0; toString
 * prints both.
 */
package unnamed;

public final class GetLatestContainerContentRequest {

    public String containerId;

    public int limit = 0;

    @Override
    public String toString() {
        return "GetLatestContainerContentRequest{" +
                "containerId=" + containerId +
                ",limit=" + limit +
                "}";
    }
}
