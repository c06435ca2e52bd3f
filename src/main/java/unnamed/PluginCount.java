/*
 * Pairs a plugin name with a count.
 */
package unnamed;

public class PluginCount {
    /**
     * 插件名字
     */
    public String name;

    /**
     * 数量
     */
    public Integer count;

    public boolean hasCount() {
        // Unboxes count, so a null count throws NullPointerException; zero or negative gives
        // false.
        return count > 0;
    }
}
