package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The container slots by container id; a later registration under the same id replaces the earlier. */
public class ContainerSlotRegistry {
    private static final Map<String, ContainerSlot> SLOTS = new ConcurrentHashMap<>();

    public static void register(ContainerSlot slot) {
        SLOTS.put(slot.containerId, slot);
    }

    public static ContainerSlot get(String containerId) {
        return SLOTS.get(containerId);
    }
}
