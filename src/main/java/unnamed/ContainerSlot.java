package unnamed;

/** A container that the page named by containerId fills from slotId with the JSON config under configKey. */
public class ContainerSlot {
    public final String containerId;
    public final String slotId;
    public final String configKey;

    public ContainerSlot(String containerId, String slotId, String configKey) {
        this.containerId = containerId;
        this.slotId = slotId;
        this.configKey = configKey;
    }
}
