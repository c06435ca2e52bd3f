package unnamed;

/** Told when a message module's data changed, so the row redraws it. */
public interface ModuleCallback {
    void onModuleChanged(MessageModule<?> module);
}
