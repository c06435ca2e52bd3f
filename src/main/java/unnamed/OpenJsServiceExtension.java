/*
 * Dispatches JS bridge requests by subject id. The registry list is fetched lazily from the
 * JsBridgeManager plugin found through PluginRegistry. service and subscriber scan that list in
 * order and take the first registry with a match. The request methods act on that match, wrapping
 * the ResponseCallback in an ErrorResponder, and return false when nothing matches.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * The module JS service: hands a request to the registries the "jsBridge" slot of the bridge
 * manager names. invoke goes to the service of the request's subject, invokeSync subscribes the
 * subject's subscriber, unsubscribe ends that subscription. Empty while no registry is configured.
 */
public class OpenJsServiceExtension extends OpenJsService implements RawConfigAware, Emptiable {
    private RawConfig rawConfig;

    /**
     * Null until first use, then never null: a missing registry, manager or slot result becomes an
     * empty list.
     */
    private List<? extends JsBridgeRegistry> registries;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return this.rawConfig;
    }

    @Override
    public boolean isEmpty() {
        return registries().isEmpty();
    }

    /** Asked once, so subscriptions live as long as this service. */
    private List<? extends JsBridgeRegistry> registries() {
        if (registries == null) {
            // If PluginRegistry or the manager is absent on the first call, the empty list is
            // cached and plugins registered later are not seen.
            JsBridgeManager manager = PluginRegistry.getInstance() != null ? PluginRegistry.getInstance().getPlugin(JsBridgeManager.class) : null;
            List<? extends JsBridgeRegistry> list = manager != null ? manager.keep() : null;
            registries = list != null ? list : Collections.<JsBridgeRegistry>emptyList();
        }
        return registries;
    }

    private SubscribableService service(ApiRequest2 request) {
        String subjectId = request.getSubjectId();
        for (JsBridgeRegistry registry : registries()) {
            // getSubjectId is null only when the request has no params. A null id skips every
            // registry, because ConcurrentHashMap lookups reject null keys. The first getService
            // call on a registry may run its initServices.
            SubscribableService service = subjectId == null ? null : registry.getService(subjectId);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    private Subscriber subscriber(ApiRequest2 request) {
        String subjectId = request.getSubjectId();
        for (JsBridgeRegistry registry : registries()) {
            Subscriber subscriber = subjectId == null ? null : registry.getSubscriber(subjectId);
            if (subscriber != null) {
                return subscriber;
            }
        }
        return null;
    }

    @Override
    public boolean canHandle(@NonNull ApiRequest2 request) {
        // True if either kind of handler exists. A request accepted here can still fail invoke,
        // which needs a service, or invokeSync, which needs a subscriber.
        return service(request) != null || subscriber(request) != null;
    }

    @Override
    public boolean invoke(@NonNull ApiRequest2 request, @NonNull ResponseCallback callback) {
        SubscribableService service = service(request);
        if (service == null) {
            return false;
        }
        // The outcome of subscribe is not inspected; true only means a service was found.
        service.subscribe(request, new ErrorResponder(callback));
        return true;
    }

    @Override
    public boolean invokeSync(@NonNull ApiRequest2 request, @NonNull ResponseCallback callback) {
        Subscriber subscriber = subscriber(request);
        if (subscriber == null) {
            return false;
        }
        // A second subscription to the same subject is reported by Subscriber.subscribe as error 2
        // through the responder, while this method still returns true.
        subscriber.subscribe(request, new ErrorResponder(callback));
        return true;
    }

    @Override
    public void unsubscribe(@NonNull ApiRequest2 request) {
        Subscriber subscriber = subscriber(request);
        if (subscriber != null) {
            // Clears the subscriber's active responder, so a later invokeSync can subscribe again.
            subscriber.unsubscribe(request);
        }
    }
}
