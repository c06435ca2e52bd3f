/*
 * Holds, per subject id, the service and the subscriber a bridge module offers. Subclasses fill
 * the two maps through registerService and registerSubscriber inside initServices and
 * initSubscribers. Those init methods run lazily, on a lookup made while the map is still empty.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class JsBridgeRegistry extends PluginBase {
    private final Map<String, SubscribableService> services = new ConcurrentHashMap<>();

    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();

    private Listener listener;

    public abstract void initServices();

    public abstract void initSubscribers();

    public abstract void onInit();

    public final SubscribableService getService(String subjectId) {
        // An init that registers nothing runs again on every lookup.
        if (services.size() == 0) {
            initServices();
        }
        // ConcurrentHashMap rejects null keys, so subjectId must not be null;
        // OpenJsServiceExtension checks for this before calling.
        return services.get(subjectId);
    }

    public final Subscriber getSubscriber(String subjectId) {
        if (subscribers.size() == 0) {
            initSubscribers();
        }
        return subscribers.get(subjectId);
    }

    /** Called from initServices: the service that answers calls for [subjectId]. */
    protected final void registerService(String subjectId, SubscribableService service) {
        services.put(subjectId, service);
    }

    /** Called from initSubscribers: the subscriber of its own subject. */
    protected final void registerSubscriber(Subscriber subscriber) {
        // Subscriber.getSubjectId returns null unless overridden, and ConcurrentHashMap.put throws
        // NullPointerException on a null key, so a registered subscriber must override it. A
        // second subscriber with the same id replaces the first.
        subscribers.put(subscriber.getSubjectId(), subscriber);
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
