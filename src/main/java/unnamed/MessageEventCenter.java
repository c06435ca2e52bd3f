/*
 * Fans IM events out to observers through one shared instance. post calls each added observer in
 * the order it was added, on the caller's thread.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands IM message events to the observers added by ImActivator. */
public class MessageEventCenter {
    private static final MessageEventCenter INSTANCE = new MessageEventCenter();
    private final CopyOnWriteArrayList<ImEventObserver> observers = new CopyOnWriteArrayList<>();

    public static MessageEventCenter getInstance() {
        return INSTANCE;
    }

    public void addObserver(ImEventObserver observer) {
        observers.add(observer);
    }

    /**
     * An exception thrown by one observer stops the observers after it.
     */
    public void post(String type, Object data) {
        for (ImEventObserver observer : observers) {
            observer.onEvent(type, data);
        }
    }
}
