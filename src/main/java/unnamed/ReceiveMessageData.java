/*
 * Pairs a ReceiveMessageContext with a list of messages held as untyped Objects; either field may
 * be null.
 */
package unnamed;

import java.util.ArrayList;

public final class ReceiveMessageData {

    public ReceiveMessageContext context;

    public ArrayList<Object> messages;

    @Override
    public String toString() {
        return "ReceiveMessageData{" +
                "context=" + context +
                ",messages=" + messages +
                "}";
    }
}
