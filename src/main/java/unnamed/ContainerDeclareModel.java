/*
 * Holds a declared container's id, name and slots exactly as passed to the constructor. The slot
 * map is stored and returned as is, so any change made to it by the creator or a reader is seen by
 * both.
 */
package unnamed;

import java.util.Map;

/** The declared container: id, name and slot values. */
public class ContainerDeclareModel implements ContainerDeclare {
    private final String id;
    private final String name;
    private final Map<String, Object> slots;

    public ContainerDeclareModel(String id, String name, Map<String, Object> slots) {
        this.id = id;
        this.name = name;
        this.slots = slots;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, Object> getSlots() {
        return slots;
    }
}
