/*
 * Wraps the ContainerContentModel returned for a latest-content request, printed through that
 * model's own toString.
 */
package unnamed;

public final class GetLatestContainerContentResponse {

    public ContainerContentModel containerContent;

    @Override
    public String toString() {
        return "GetLatestContainerContentResponse{" +
                "containerContent=" + containerContent +
                "}";
    }
}
