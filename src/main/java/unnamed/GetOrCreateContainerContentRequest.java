/*
 * Like the create request, this holds an external container id and an app id, and toString prints
 * both.
 */
package unnamed;

public final class GetOrCreateContainerContentRequest {

    public String externalContainerId;

    public String appId;

    @Override
    public String toString() {
        return "GetOrCreateContainerContentRequest{" +
                "externalContainerId=" + externalContainerId +
                ",appId=" + appId +
                "}";
    }
}
