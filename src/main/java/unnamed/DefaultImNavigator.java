/*
 * Routes IM navigation requests by resolving a conversation and then acting on it. The
 * conversation comes either from a list of user IDs, through IMService2, or from a session ID,
 * through ConversationService. The open methods then show the conversation page, while the fetch
 * methods hand the Conversation to the caller. Each of these four methods first rejects empty
 * input with a CallbackError of code "-1" and returns before any lookup. Results flow through
 * anonymous Callback2 adapters whose Object failure overload casts the error and forwards it to
 * the typed overload. A null caller callback is allowed everywhere and is simply skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultImNavigator implements ImNavigator {

    /**
     * Empty userIds, as judged by CollectionUtils.isEmpty, fail at once. Otherwise IMService2
     * resolves the conversation, navigateToConversation opens it, and true is reported afterwards.
     * Service failures reach the callback unchanged, and no message is shown from this class.
     */
    @Override
    public void openConversationWithUsers(final Activity activity, List<String> userIds, final Callback2<Boolean> callback) {
        if (CollectionUtils.isEmpty(userIds)) {
            if (callback != null) {
                callback.onFailure(new CallbackError("-1", "userIdList is empty!"));
            }
            return;
        }
        // The service is looked up through ServiceLocator2 on every call rather than held in a
        // field.
        IMService2 imService = ServiceLocator2.get(IMService2.class);
        imService.fetchConversationWithUsers(activity, userIds, new Callback2<Conversation>() {
            // Receives the raw failure and casts it to CallbackError, so both failure paths reach
            // the caller in the same way.
            public void onFailure(Object error) {
                onFailure((CallbackError) error);
            }

            public void onFailure(CallbackError detail) {
                if (callback != null) {
                    callback.onFailure(detail);
                }
            }

            @Override
            public void onSuccess(Conversation conversation) {
                // true is reported once this call returns, whichever of its branches ran.
                navigateToConversation(activity, conversation);
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }


    /**
     * An empty or null sessionId fails at once with code "-1". Otherwise loadConversation fetches
     * the conversation; on failure it has already passed a message to ToastUtil.a before this
     * callback forwards the error.
     */
    @Override
    public void openSessionById(final Activity activity, String sessionId, final Callback2<Boolean> callback) {
        if (TextUtils.isEmpty(sessionId)) {
            if (callback != null) {
                callback.onFailure(new CallbackError("-1", "sessionId is emtpy!"));
            }
            return;
        }
        loadConversation(activity, sessionId, new Callback2<Conversation>() {
            public void onFailure(Object error) {
                onFailure((CallbackError) error);
            }

            public void onFailure(CallbackError detail) {
                if (callback != null) {
                    callback.onFailure(detail);
                }
            }

            @Override
            public void onSuccess(Conversation conversation) {
                navigateToConversation(activity, conversation);
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    /**
     * Same flow as openConversationWithUsers, but the callback receives the conversation and no page
     * is opened.
     */
    @Override
    public void fetchConversationWithUsers(final Activity activity, List<String> userIds, final Callback2<Conversation> callback) {
        if (CollectionUtils.isEmpty(userIds)) {
            if (callback != null) {
                callback.onFailure(new CallbackError("-1", "userIdList is empty!"));
            }
            return;
        }
        IMService2 imService = ServiceLocator2.get(IMService2.class);
        imService.fetchConversationWithUsers(activity, userIds, new Callback2<Conversation>() {
            public void onFailure(Object error) {
                onFailure((CallbackError) error);
            }

            public void onFailure(CallbackError detail) {
                if (callback != null) {
                    callback.onFailure(detail);
                }
            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }
        });
    }

    /**
     * Like openSessionById, but hands the loaded conversation to the callback without opening it.
     */
    @Override
    public void fetchConversationById(final Activity activity, String sessionId, final Callback2<Conversation> callback) {
        if (TextUtils.isEmpty(sessionId)) {
            if (callback != null) {
                callback.onFailure(new CallbackError("-1", "sessionId is emtpy!"));
            }
            return;
        }
        loadConversation(activity, sessionId, new Callback2<Conversation>() {
            public void onFailure(Object error) {
                onFailure((CallbackError) error);
            }

            public void onFailure(CallbackError detail) {
                if (callback != null) {
                    callback.onFailure(detail);
                }
            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }
        });
    }


    /**
     * Fetches the conversation by ID from ConversationService. Each outcome records one tracking
     * event under IM/get_conversation, tagged with conv_type "single" or "group" according to
     * ConversationHelper.isSingleChat(sessionId).
     */
    private void loadConversation(final Activity hostActivity, final String sessionId, final Callback2<Conversation> callback) {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        service.getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation data) {
                Map<String, String> trackInfo = new HashMap<String, String>(1);
                trackInfo.put("conv_type", ConversationHelper.isSingleChat(sessionId) ? "single" : "group");
                CloudTracker.track("IM", "get_conversation", trackInfo);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            // msg and ext are both tracked and then become the two fields of the CallbackError
            // given to the caller.
            @Override
            public void onException(String msg, String ext) {
                Map<String, String> trackInfo = new HashMap<String, String>(1);
                trackInfo.put("conv_type", ConversationHelper.isSingleChat(sessionId) ? "single" : "group");
                CloudTracker.track("IM", "get_conversation", msg, ext, trackInfo);

                // A non-empty ext is passed to ToastUtil.a; otherwise the
                // create_conversation_error string is passed instead.
                if (!TextUtils.isEmpty(ext)) {
                    ToastUtil.a(hostActivity, ext);
                } else {
                    ToastUtil.a(hostActivity, hostActivity.getString(R.string.create_conversation_error));
                }
                if (callback != null) {
                    callback.onFailure(new CallbackError(msg, ext));
                }
            }

            // Progress updates are ignored; only the final success or exception reaches the
            // caller.
            @Override
            public void onProgress(Conversation data, int progress) {

            }
        }, sessionId);
    }


    /**
     * A null context returns silently, and a null conversation passes the
     * create_conversation_error string to ToastUtil.a. Otherwise the page is opened through the
     * NAVIGATOR artifact, with both the conversation ID and the conversation object added as
     * intent extras, and the unread state is then cleared.
     */
    private void navigateToConversation(Context activity, final Conversation conversation) {
        if (activity == null) {
            return;
        }
        if (conversation != null) {
            Navigator navigator = (Navigator) Doraemon.getArtifact("NAVIGATOR");
            navigator.from(activity).to("https://qr.dingtalk.com/page/conversation", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    intent.putExtra("conversation_id", conversation.conversationId());
                    intent.putExtra("conversation", conversation);
                    return intent;
                }
            });

            // resetUnreadCount runs only when messages are unread, while UnreadCounter is cleared
            // for this ID every time.
            if (conversation.unreadMessageCount() > 0) {
                conversation.resetUnreadCount();
            }
            UnreadCounter.getInstance().clear(conversation.conversationId());
        } else {
            ToastUtil.a(activity, activity.getString(R.string.create_conversation_error));
        }
    }


    @Override
    public void openMineGroupPage(Activity activity) {
        // Delegated entirely to the implementation returned by IMInterface.
        IMInterface.getInterfaceImpl().navToMineGroupConversationPage(activity);
    }

    @Override
    public void applyToJoinGroup(GroupInfo groupInfo, Callback2<Void> callback2) {
        // Group fields go to the join-application page as strings; numbers and booleans pass
        // through String.valueOf, so 12 members becomes "12". groupQrCodeToken is passed as null.
        Router.getInstance().route("/group/join_group_apply.html")
                .withString("groupId", groupInfo.groupId)
                .withString("groupAvatar", groupInfo.avatar)
                .withString("groupName", groupInfo.name)
                .withString("groupQrCodeToken", null)
                .withString("groupPersonCount", String.valueOf(groupInfo.groupMembersCount))
                .withString("needVerify", String.valueOf(groupInfo.needVerify))
                .withString("is_member", String.valueOf(groupInfo.isMember))
                .navigation();
        // Success is reported as soon as navigation is dispatched, not after the user applies.
        if (callback2 != null) {
            callback2.onSuccess(null);
        }
    }

}
