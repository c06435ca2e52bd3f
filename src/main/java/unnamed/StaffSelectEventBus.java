/*
 * Process-wide bus for a staff-selection flow that holds at most one handler at a time. register
 * replaces any earlier handler under a new time-based key. dispatch wraps the data in an
 * "EVENT_SELECT_FINISH" event, and the handler's wrapper removes itself when it sees that event.
 * As a result, a registration receives one dispatch and later dispatches do nothing until register
 * is called again.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.taurus.todo.kit.event.TodoEvent;
import com.alibaba.taurus.todo.kit.event.TodoStaffHandler;

import java.util.HashMap;

public class StaffSelectEventBus {

    private HashMap<String, TodoStaffHandler> handlers;
    private String currentKey;
    private static StaffSelectEventBus instance;

    private StaffSelectEventBus() {
        if (handlers == null) {
            handlers = new HashMap<>(4);
        }
    }

    /**
     * Clears the map first, so only the newest handler stays registered; it is wrapped so that
     * onEvent can remove it on finish.
     */
    public void register(@NonNull TodoStaffHandler handler) {
        this.handlers.clear();
        currentKey = "TodoEvent#" + System.currentTimeMillis();
        this.handlers.put(currentKey, (TodoEvent event) -> {
            return onEvent(handler, event);
        });
    }

    /**
     * Unregisters before forwarding, so the handler still gets the finish event but not any later
     * one.
     */
    private boolean onEvent(TodoStaffHandler handler, TodoEvent event) {
        if (TextUtils.equals(event.name, "EVENT_SELECT_FINISH")) {
            unregister(currentKey);
        }
        return handler.handleEvent(event);
    }

    /**
     * Does nothing when nothing is registered or the handler has already finished.
     */
    public <T> void dispatch(T data) {
        TodoStaffHandler handler = this.handlers.get(currentKey);
        if (handler != null) {
            TodoEvent event = new TodoEvent("EVENT_SELECT_FINISH");
            event.data = data;
            handler.handleEvent(event);
        }
    }

    private void unregister(String key) {
        this.handlers.remove(key);
    }

    /**
     * Drops the handler map and the singleton, so the next getInstance builds a new bus.
     */
    public void clear() {
        if (this.handlers != null) {
            this.handlers.clear();
            this.handlers = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Creates the instance lazily on first call without synchronization.
     */
    public static StaffSelectEventBus getInstance() {
        if (instance == null) {
            instance = new StaffSelectEventBus();
        }
        return instance;
    }
}
