/*
 * Wraps the ContainerContentModel answer to a content request; the field stays null until a caller
 * sets it.
 */
package unnamed;

public final class GetContainerContentResponse {

    public ContainerContentModel containerContent;

    @Override
    public String toString() {
        return "GetContainerContentResponse{" +
                "containerContent=" + containerContent +
                "}";
    }
}
