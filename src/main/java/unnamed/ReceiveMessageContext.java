/*
 * Empty context type; toString prints only its class name in braces.
 */
package unnamed;

public final class ReceiveMessageContext {


    @Override
    public String toString() {
        return "ReceiveMessageContext{" +
                "}";
    }
}
