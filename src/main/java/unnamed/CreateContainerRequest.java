/*
 * Holds the external container id and app id for a container-creation request; toString prints
 * both.
 */
package unnamed;

public final class CreateContainerRequest {

    public String externalContainerId;

    public String appId;

    @Override
    public String toString() {
        return "CreateContainerRequest{" +
                "externalContainerId=" + externalContainerId +
                ",appId=" + appId +
                "}";
    }
}
