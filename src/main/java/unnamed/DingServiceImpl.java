/*
 * Sends each DING call as an HTTP request through the HttpClient found in ServiceLocator2.
 * request(name) builds the request, and the answer is turned into the callback's type. Object and
 * list arguments travel as fastjson text in form parameters. Single answers pass through
 * CallbackAdapter with the target class, and array answers pass through ListCallback2. Every
 * method returns at once, and results arrive only through the callback.
 */
package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.im.base.DingService;
import com.alibaba.taurus.im.base.model.ding.DingListModel;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.im.base.model.ding.DingReadCountInfo;
import com.alibaba.taurus.im.base.model.ding.DingReceiverCheckModel;
import com.alibaba.taurus.im.base.model.ding.DingSendModel;
import com.alibaba.taurus.im.base.model.ding.ExternalDingModel;

import java.util.List;

/** The DING calls over the app's HTTP transport, at /ding/... of the IM server (server URL entry 2). */
public class DingServiceImpl implements DingService {

    /**
     * The base URL is looked up on every request, so a ConfigService registered later is picked
     * up; without one the base is an empty string and only the path, such as /ding/send, is set.
     */
    private NetworkRequest.Builder request(String name) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String baseUrl = configService == null ? "" : configService.getServerConfig().getServerUrl(2);
        return new NetworkRequest.Builder().baseUrl(baseUrl).path("/ding/" + name);
    }

    /**
     * Looked up on each call rather than kept in a field, so the current registration is used.
     */
    private HttpClient http() {
        return ServiceLocator2.get(HttpClient.class);
    }

    @Override
    public void sendDing(DingSendModel model, Callback2<Boolean> callback) {
        // The whole model goes as one JSON text in the model parameter.
        http().send(request("send").addParam("model", JSON.toJSONString(model)).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void listReadCounts(String msgId, int tab, Callback2<List<DingReadCountInfo>> callback) {
        // The tab index is sent as decimal text, so 2 becomes "2".
        http().send(request("listReadCounts").addParam("msgId", msgId).addParam("tab", String.valueOf(tab)).build(),
                new ListCallback2<>(callback, DingReadCountInfo.class));
    }

    @Override
    public void confirmDing(String msgId, Callback2<Boolean> callback) {
        http().send(request("confirm").addParam("msgId", msgId).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void sendExternalDing(String cidConversationId, String text, ExternalDingModel mergedMsgModel, List<String> idList) {
        // No caller callback is given: the answer is adapted to Boolean and then dropped by the
        // empty onSuccess.
        http().send(request("sendExternal").addParam("cid", cidConversationId).addParam("text", text)
                .addParam("model", JSON.toJSONString(mergedMsgModel)).addParam("ids", JSON.toJSONString(idList)).build(),
                new CallbackAdapter<>(new Callback2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                    }
                }, Boolean.class));
    }

    @Override
    public void markRead(String ding, String scene, Callback2<Boolean> callback) {
        http().send(request("markRead").addParam("msgId", ding).addParam("scene", scene).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void fetchDingList(String dingCid, String sender, String direction, Callback2<DingListModel> callback) {
        http().send(request("list").addParam("cid", dingCid).addParam("sender", sender).addParam("direction", direction).build(),
                new CallbackAdapter<>(callback, DingListModel.class));
    }

    @Override
    public void checkReceivers(List<String> targets, Callback2<List<DingReceiverCheckModel>> callback) {
        // The target ids go as one JSON array text in the targets parameter.
        http().send(request("checkReceivers").addParam("targets", JSON.toJSONString(targets)).build(),
                new ListCallback2<>(callback, DingReceiverCheckModel.class));
    }

    @Override
    public void resendDing(DingSendModel model, Callback2<Boolean> callback) {
        http().send(request("resend").addParam("model", JSON.toJSONString(model)).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void revokeDing(String msgId, Callback2<Boolean> callback) {
        http().send(request("revoke").addParam("msgId", msgId).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    /**
     * Passes the caller's callback unwrapped, so it gets the answer as the transport decoded it;
     * getDing below uses the same /ding/get path but converts the answer to DingModel.
     */
    @Override
    public void queryDing(String msgId, Callback2 callback) {
        http().send(request("get").addParam("msgId", msgId).build(), callback);
    }

    @Override
    public void deleteDing(String msgId, Callback2<Boolean> callback) {
        http().send(request("delete").addParam("msgId", msgId).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void ackDing(String msgId, Callback2<Boolean> callback) {
        http().send(request("ack").addParam("msgId", msgId).build(), new CallbackAdapter<>(callback, Boolean.class));
    }

    @Override
    public void getDing(String msgId, Callback2<DingModel> callback) {
        http().send(request("get").addParam("msgId", msgId).build(), new CallbackAdapter<>(callback, DingModel.class));
    }

    @Override
    public String getCurrentUserId() {
        // the signed-in user's id is kept by the login module, which is not in the build yet
        return null;
    }

    /** Parses a JSON array answer into a typed list for the callback. */
    private static class ListCallback2<T> implements Callback2<Object> {
        private final Callback2<List<T>> target;
        private final Class<T> type;

        ListCallback2(Callback2<List<T>> target, Class<T> type) {
            this.target = target;
            this.type = type;
        }

        @Override
        public void onSuccess(Object data) {
            // Serializing and then parsing again turns whatever shape the transport decoded, such
            // as a list of maps, into a list of the requested class; a one-item array gives a
            // one-element list.
            target.onSuccess(JSON.parseArray(JSON.toJSONString(data), type));
        }

        @Override
        public void onError(CallbackError error) {
            // Errors are forwarded untouched.
            target.onError(error);
        }
    }
}
