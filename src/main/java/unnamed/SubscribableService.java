/*
 * Base for services that receive a request together with an ErrorResponder. Its subscribe does
 * nothing unless a subclass overrides it.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SubscribableService {

    private final Map<Integer, ErrorResponder> callbacks = new ConcurrentHashMap<>();

    public void subscribe(ApiRequest2 request, ErrorResponder callback) {

    }
}
