package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMUserId;
import com.alibaba.taurus.im.base.model.IMConfig;
import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.sync.SyncEventListener;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.sync.SyncType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM layer's service: keeps the config, the unread-count callbacks and state subscribers, and
 * the session bound at login.
 */
public class IMService2Impl implements IMService2 {
    /** Set by ImActivator: the app runs for the first time since it was installed. */
    public static boolean isFirstLaunch;
    /** The sync listener of the configured instance (one per app start). */
    private static SyncEventListener syncListener;

    private IMConfig config;
    private boolean initialized;
    private BindRequest session;
    private MenuListener menuListener;
    private final List<ErrorAwareCallback<Integer>> callbacks = new ArrayList<>();
    private final Map<Class<?>, List<ListCallback<?>>> subscribers = new HashMap<>();

    @Override
    public void setConfig(@NonNull IMConfig config) {
        if (this.config == null) {
            AIMEngine.GetAIMEngine().SetTraceListener(new FullLinkTraceListener());
            AIMEngine.GetAIMEngine().SetUtListener(new IMUtReportListener());
            SyncService.getInstance().removeEventListener(SyncType.SYNC, syncListener);
            syncListener = this::onSyncData;
            SyncService.getInstance().addEventListener(SyncType.SYNC, syncListener);
        }
        this.config = config;
        // The account still signed in from the last start (ImActivator's config user) is bound again.
        if (config.getUserId() > 0) {
            AccountHolder.bind(config.getUserId(), config.getDomain() == null ? "" : config.getDomain());
            initialize();
        }
    }

    /** A sync push's decoded models go to the subscribers of their classes. */
    private void onSyncData(SyncPushModel model) {
        if (model.body == null) {
            return;
        }
        Map<Class<?>, List<Object>> byClass = new LinkedHashMap<>();
        for (Object data : model.body.dataList) {
            List<Object> list = byClass.get(data.getClass());
            if (list == null) {
                list = new ArrayList<>();
                byClass.put(data.getClass(), list);
            }
            list.add(data);
        }
        for (Map.Entry<Class<?>, List<Object>> entry : byClass.entrySet()) {
            @SuppressWarnings("unchecked")
            Class<Object> type = (Class<Object>) entry.getKey();
            deliver(type, entry.getValue());
        }
    }

    @Override
    public IMConfig getConfig() {
        return config;
    }

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void registerCallback(@NonNull ErrorAwareCallback<Integer> callback) {
        callbacks.add(callback);
        callback.onSuccess(unreadCount());
    }

    /** Tells the unread-count callbacks the signed-in user's unread messages (e.g. after a conversation was read). */
    public void notifyUnreadCount() {
        int count = unreadCount();
        for (ErrorAwareCallback<Integer> callback : new ArrayList<>(callbacks)) {
            callback.onSuccess(count);
        }
    }

    private int unreadCount() {
        AIMConvService service = ArkServiceLocator.getInstance().getConvService();
        int count = 0;
        if (service != null) {
            for (AIMConversation conversation : service.ListConversations()) {
                count += conversation.redPoint;
            }
        }
        return count;
    }

    @Override
    public void registerMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public <T> void subscribe(Class<T> stateObj, ListCallback<T> listCallback) {
        List<ListCallback<?>> list = subscribers.get(stateObj);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(stateObj, list);
        }
        list.add(listCallback);
    }

    /**
     * Hands states the sync layer received to the type's subscribers: each is started, then gets
     * the states it accepts (when there are any).
     */
    public <T> void deliver(Class<T> stateObj, List<T> states) {
        List<ListCallback<?>> list = subscribers.get(stateObj);
        if (list == null) {
            return;
        }
        for (ListCallback<?> raw : new ArrayList<>(list)) {
            @SuppressWarnings("unchecked")
            ListCallback<T> callback = (ListCallback<T>) raw;
            callback.onStart();
            List<T> accepted = new ArrayList<>();
            for (T state : states) {
                if (callback.accept(state)) {
                    accepted.add(state);
                }
            }
            if (!accepted.isEmpty()) {
                callback.onLoaded(accepted);
            }
        }
    }

    @Override
    public <T> void unsubscribe(Class<T> stateObj, ListCallback<T> listCallback) {
        List<ListCallback<?>> list = subscribers.get(stateObj);
        if (list != null) {
            list.remove(listCallback);
        }
    }

    /**
     * A BindRequest binds the signed-in user's session and starts the IM layer.
     */
    @Override
    public void bindAction(ActionRequest actionRequest, ActionCallback actionCallback) {
        if (actionRequest instanceof BindRequest) {
            session = (BindRequest) actionRequest;
            AccountHolder.bind(Long.parseLong(session.getAccountId()), session.getDomain());
            initialize();
        }
        if (actionCallback != null) {
            actionCallback.onFinish();
        }
    }

    public BindRequest getSession() {
        return session;
    }

    @Override
    public void clearSession() {
        session = null;
        initialized = false;
        AccountHolder.unbind();
    }

    @Override
    public void checkUsersExist(List<String> userList, Callback2<Boolean> callback2) {
        callback2.onSuccess(userList != null && !userList.isEmpty());
    }

    @Override
    @Deprecated
    public void openChatWithUsers(Activity activity, List<String> users, Callback2<Boolean> callback) {
        callback.onFailure(new CallbackError("-1", "chat unavailable"));
    }

    @Override
    public void fetchConversationWithUsers(Activity activity, List<String> users, Callback2<Conversation> callback) {
        // The one-to-one chat ("uidA:uidB", smaller uid first) with the one user, made in the engine if not there yet;
        // with several users, a new group conversation of them and the signed-in user.
        AIMConvService convService = ArkServiceLocator.getInstance().getConvService();
        boolean uids = !users.isEmpty();
        for (String user : users) {
            uids &= String.valueOf(user).matches("\\d+");
        }
        if (convService == null || !uids) {
            callback.onFailure(new CallbackError("-1", "chat unavailable"));
            return;
        }
        if (users.size() > 1) {
            List<AIMUserId> members = new ArrayList<>();
            members.add(AccountHolder.currentUid());
            for (String user : users) {
                members.add(new AIMUserId(user, AccountHolder.currentDomain()));
            }
            String cid = ArkServiceLocator.getInstance().getGroupService().CreateGroupConversation(null, members).cid;
            callback.onSuccess(IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid));
            return;
        }
        long me = AccountHolder.getUid(), peer = Long.parseLong(users.get(0));
        String cid = Math.min(me, peer) + ":" + Math.max(me, peer);
        if (convService.GetConversation(cid) == null) {
            convService.PutConversation(new AIMConversation(cid, 1, 2));
        }
        callback.onSuccess(IMEngine.getIMService(ConversationService.class).getConversationFromMemory(cid));
    }
}
