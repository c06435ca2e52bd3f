// Server side of the official-account IDL (CrowdIService), in memory: the push subscription of each account uid
// (accounts never set read as subscribed) and the calls made.
package unnamed;

import com.alibaba.android.dingtalkim.chat.account.idl.CrowdIService;
import com.alibaba.android.dingtalkim.chat.account.idl.model.CrowdSubscribeStatus;
import com.laiwang.idl.client.ResponseCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMemoryCrowdServer implements CrowdIService {
    private final Map<String, CrowdSubscribeStatus> states = new ConcurrentHashMap<>();
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(String uid, ResponseCallback<Object> callback) {
        calls.add("subscribe:" + uid);
        states.put(uid, CrowdSubscribeStatus.SUBSCRIBED);
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public void unsubscribe(String uid, ResponseCallback<Object> callback) {
        calls.add("unsubscribe:" + uid);
        states.put(uid, CrowdSubscribeStatus.UNSUBSCRIBED);
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public void subscribeStatus(List<String> uids, ResponseCallback<Map<String, CrowdSubscribeStatus>> callback) {
        calls.add("subscribeStatus:" + uids);
        Map<String, CrowdSubscribeStatus> result = new LinkedHashMap<>();
        for (String uid : uids) {
            CrowdSubscribeStatus status = states.get(uid);
            result.put(uid, status == null ? CrowdSubscribeStatus.SUBSCRIBED : status);
        }
        callback.onSuccess(result);
    }

    public List<String> calls() {
        return calls;
    }
}
