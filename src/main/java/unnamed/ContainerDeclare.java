package unnamed;

import java.util.Map;

/**
 * A container and its slots. A slot value is a plugin or container id (a "$"-prefixed reference),
 * a list of them, or a plain value.
 */
public interface ContainerDeclare {
    String getId();

    String getName();

    Map<String, Object> getSlots();
}
