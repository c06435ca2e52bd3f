/*
 * Describes one container by its id, status, app id and external id, all printed by toString.
 */
package unnamed;

import com.alibaba.android.tangle.sdk.platform.network.ContainerStatus;

public final class ContainerMetaModel {

    public String containerId;

    /**
     * New instances start as ContainerStatus.LIVED until a caller sets another status.
     */
    public ContainerStatus status = ContainerStatus.LIVED;

    public String appId;

    public String externalContainerId;

    @Override
    public String toString() {
        return "ContainerMetaModel{" +
                "containerId=" + containerId +
                ",status=" + status +
                ",appId=" + appId +
                ",externalContainerId=" + externalContainerId +
                "}";
    }
}
