/*
 * Carries the ContainerMetaModel returned for a container-creation request; toString prints it.
 */
package unnamed;

public final class CreateContainerResponse {

    public ContainerMetaModel containerMeta;

    @Override
    public String toString() {
        return "CreateContainerResponse{" +
                "containerMeta=" + containerMeta +
                "}";
    }
}
