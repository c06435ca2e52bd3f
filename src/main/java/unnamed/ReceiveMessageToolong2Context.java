/*
 * Holds a unit string and a minCreateTime that defaults to 0; toString prints unit first, then
 * minCreateTime.
 */
package unnamed;

public final class ReceiveMessageToolong2Context {

    public long minCreateTime = 0;

    public String unit;

    @Override
    public String toString() {
        return "ReceiveMessageToolong2Context{" +
                "unit=" + unit +
                ",minCreateTime=" + minCreateTime +
                "}";
    }
}
