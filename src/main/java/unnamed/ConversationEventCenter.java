/*
 * Keeps one shared list of observers for IM conversation events. addObserver appends to the list,
 * and post calls each observer's onEvent in the order it was added, on the posting thread.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands IM conversation events to the observers added by ImActivator. */
public class ConversationEventCenter {
    private static final ConversationEventCenter INSTANCE = new ConversationEventCenter();
    /**
     * The copy-on-write list lets post iterate while another thread adds an observer, but a post
     * that is already running does not see it. Adding the same observer twice means it gets each
     * event twice.
     */
    private final CopyOnWriteArrayList<ImEventObserver> observers = new CopyOnWriteArrayList<>();

    public static ConversationEventCenter getInstance() {
        return INSTANCE;
    }

    public void addObserver(ImEventObserver observer) {
        observers.add(observer);
    }

    public void post(String type, Object data) {
        for (ImEventObserver observer : observers) {
            observer.onEvent(type, data);
        }
    }
}
