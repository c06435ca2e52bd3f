/*
 * Names a container by app id and external container id, with a revision and a limit that both
 * default to 0. toString prints all four fields.
 */
package unnamed;

public final class GetContainerContentRequest {

    public String appId;

    public String externalContainerId;

    public long revision = 0;

    public int limit = 0;

    @Override
    public String toString() {
        return "GetContainerContentRequest{" +
                "appId=" + appId +
                ",externalContainerId=" + externalContainerId +
                ",revision=" + revision +
                ",limit=" + limit +
                "}";
    }
}
