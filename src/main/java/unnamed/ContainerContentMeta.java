/*
 * Plain holder for a container's two identifiers, its revision, a content string and an app id.
 * The revision starts at 0, and toString lists every field.
 */
package unnamed;

public final class ContainerContentMeta {

    public String containerId;

    public String externalContainerId;

    public long revision = 0;

    public String content;

    public String appId;

    @Override
    public String toString() {
        return "ContainerContentMeta{" +
                "containerId=" + containerId +
                ",externalContainerId=" + externalContainerId +
                ",revision=" + revision +
                ",content=" + content +
                ",appId=" + appId +
                "}";
    }
}
