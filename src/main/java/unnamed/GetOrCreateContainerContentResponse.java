/*
 * Wraps the ContainerContentModel answer to a get-or-create request; toString delegates to that
 * model.
 */
package unnamed;

public final class GetOrCreateContainerContentResponse {

    public ContainerContentModel containerContent;

    @Override
    public String toString() {
        return "GetOrCreateContainerContentResponse{" +
                "containerContent=" + containerContent +
                "}";
    }
}
