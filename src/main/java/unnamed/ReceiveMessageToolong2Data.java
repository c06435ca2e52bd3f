/*
 * Wraps a single ReceiveMessageToolong2Context, which is null until set and printed through its
 * own toString.
 */
package unnamed;

public final class ReceiveMessageToolong2Data {

    public ReceiveMessageToolong2Context context;

    @Override
    public String toString() {
        return "ReceiveMessageToolong2Data{" +
                "context=" + context +
                "}";
    }
}
