package unnamed;

/**
 * Callback handed to the tangle native engine, which calls it back.
 */
public interface ReceiveMessageHandler {
}
