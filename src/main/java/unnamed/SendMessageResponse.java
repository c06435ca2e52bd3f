/*
 * Empty response type; toString prints only the class name in braces.
 */
package unnamed;

public final class SendMessageResponse {


    @Override
    public String toString() {
        return "SendMessageResponse{" +
                "}";
    }
}
