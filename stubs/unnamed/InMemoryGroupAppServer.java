// Server side of the open-IM group-app IDLs (GroupAppAuthService, GroupAppMessageService), in memory: authorises
// apps that name a group, keeps the messages sent as the user (send status 1, ids counting up); IMOpenBaseService:
// resolves the open conversation ids it has handed out to their cids.
package unnamed;

import com.alibaba.android.dingtalkim.base.model.GroupAppAuthRequestObject;
import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseModel;
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject;
import com.alibaba.android.dingtalkim.base.model.GroupAppUserSendMessageResponseModel;
import com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppAuthService;
import com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppMessageService;
import com.alibaba.android.dingtalkim.chat.imopen.idl.IMOpenBaseService;
import com.laiwang.idl.client.ResponseCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class InMemoryGroupAppServer implements GroupAppAuthService, GroupAppMessageService, IMOpenBaseService {
    private final Map<String, String> openIds = new ConcurrentHashMap<>();
    private final List<GroupAppSendMsgAsUserRequestObject.Idl> sent = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    @Override
    public void auth(GroupAppAuthRequestObject.Idl request, ResponseCallback<? super GroupAppAuthResponseModel> callback) {
        GroupAppAuthResponseModel model = new GroupAppAuthResponseModel();
        model.authorized = request.getOpenConversationId() != null && !request.getOpenConversationId().isEmpty();
        model.authCode = model.authorized ? "auth-" + request.getAppId() + "-" + request.getOpenConversationId() : null;
        callback.onSuccess(model);
    }

    @Override
    public void userSend(GroupAppSendMsgAsUserRequestObject.Idl request, ResponseCallback<? super GroupAppUserSendMessageResponseModel> callback) {
        if (request.getOpenConversationId() == null || request.getOpenConversationId().isEmpty()) {
            callback.onException("101002", "PARAMETER_ERR");
            return;
        }
        sent.add(request);
        GroupAppUserSendMessageResponseModel model = new GroupAppUserSendMessageResponseModel();
        model.sendStatus = 1;
        model.messageId = nextId.getAndIncrement();
        callback.onSuccess(model);
    }

    public List<GroupAppSendMsgAsUserRequestObject.Idl> sent() {
        return sent;
    }

    /** The open conversation id an app gets for the group cid (the same one each time). */
    public String openConversationIdOf(String cid) {
        String openId = "oc" + Integer.toHexString(cid.hashCode());
        openIds.put(openId, cid);
        return openId;
    }

    @Override
    public void getCidByOpenConversationId(String openConversationId, IdlCallback<String> callback) {
        String cid = openIds.get(openConversationId);
        if (cid == null) {
            callback.onException("404", "open conversation not found");
        } else {
            callback.onSuccess(cid);
        }
    }
}
