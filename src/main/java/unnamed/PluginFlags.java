package unnamed;

/**
 * Holds visible and active flags, both true by default.
 */
public class PluginFlags {
    /**
     * 是否可见的标记
     */
    private boolean visible = true;

    /**
     * 是否激活
     */
    private boolean active = true;
}
