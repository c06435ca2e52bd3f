/*
 * Byte source interface reporting completion and reading into a caller-supplied buffer.
 */
package unnamed;

public interface StreamReader {
    boolean isCompleted();

    int read(byte[] buf);
}
