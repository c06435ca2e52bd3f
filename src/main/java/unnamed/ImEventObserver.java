package unnamed;

/** Told of IM conversation and message events by ConversationEventCenter and MessageEventCenter; logs each. */
public class ImEventObserver {
    public void onEvent(String type, Object data) {
        ImLogger.logInfo("ImEventObserver", type + ":" + data);
    }
}
