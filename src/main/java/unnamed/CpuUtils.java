/*
 * Gives the processor count that the thread pool defaults are scaled by.
 */
package unnamed;

public class CpuUtils {
    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
