/*
 * Carries the messages to send as an ArrayList of untyped Objects; toString prints the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SendMessageRequest {

    public ArrayList<Object> messages;

    @Override
    public String toString() {
        return "SendMessageRequest{" +
                "messages=" + messages +
                "}";
    }
}
