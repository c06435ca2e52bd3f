/*
 * Builds the clear-history menu entry. With the clear-both switch on, its action cancels any
 * pending timeout, shows a non-dismissable loading dialog on an IMBaseActivity and arms a
 * 30-second timeout on the main handler. Both callbacks of removeBurnChatAndClearMsg dismiss the
 * dialog and cancel that timeout. With the switch off, it cancels the notification, resets unread,
 * calls clear and on success strips four local-extras keys. The title is one shared static
 * instance whose text is recomputed on every getText call.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.Map;

/**
 * With ChatSwitches.isClearBothEnabled() on, this removes burn chat and clears messages with a loading dialog.
 * Otherwise it clears the conversation's history.
 */
public class ClearHistoryItem extends BaseMenuItem {
    /**
     * One instance serves every ClearHistoryItem. ClearHistoryTitle stores no conversation and
     * reads the switch on each getText call, so sharing it loses no per-item state.
     */
    private static final Title TITLE = new ClearHistoryTitle();

    public ClearHistoryItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return TITLE;
    }

    @Override
    public Action getAction() {
        // A new action per call, built with a null config because neither clearing path reads it.
        return new ClearHistoryAction(getActivity(), getConversation());
    }

    static class ClearHistoryAction extends BaseAction {
        public ClearHistoryAction(@NonNull Activity activity, @NonNull Conversation conversation) {
            super(activity, conversation, null);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // The switch is read when the action runs, not when the menu was built, so title and
            // action can disagree if it flips in between.
            if (ChatSwitches.isClearBothEnabled()) {
                clearBurnChatHistory(conversation);
            } else {
                clearConversation(conversation);
            }
        }

        private void clearBurnChatHistory(Conversation conversation) {
            if (conversation == null) {
                return;
            }
            {
                // Only an IMBaseActivity gets the loading dialog and the timeout. With any other
                // activity the request still runs, with no dialog and no timer.
                if (getActivity() instanceof IMBaseActivity) {
                    // Removing any pending timeout before posting a new one keeps a repeated tap
                    // from leaving an older timer that would dismiss the newer dialog early.
                    MainHandlerProvider.get().removeCallbacks(timeoutRunnable);
                    ((IMBaseActivity) getActivity()).showLoadingDialog();
                    ((IMBaseActivity) getActivity()).setCanceledOnTouchOutside(false);
                    // 30 * 1000 = 30000 ms. If neither callback arrives within 30 seconds,
                    // timeoutRunnable dismisses the dialog; the request itself is not cancelled
                    // here.
                    MainHandlerProvider.get().postDelayed(timeoutRunnable, 30 * 1000);
                }
                // Both outcomes must remove timeoutRunnable, otherwise it would still fire 30
                // seconds later and pass dt_im_no_network_exp to ActivityUtils.a for a request
                // that already finished.
                conversation.removeBurnChatAndClearMsg(true, CallbackFactory.wrap(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        if (getActivity() instanceof IMBaseActivity) {
                            ((IMBaseActivity) getActivity()).dismissLoadingDialog();
                        }
                        MainHandlerProvider.get().removeCallbacks(timeoutRunnable);
                    }

                    @Override
                    public void onProgress(Void v, int i) {
                    }

                    @Override
                    public void onException(String responseCode, String responseMsg) {
                        Logger2.a("LongClickMenuClearBurnChatHistory", new String[]{"removeBurnChatAndClearMsg fail when clearHistoryMessages, code:", responseCode, "reason:", responseMsg});
                        if (getActivity() instanceof IMBaseActivity) {
                            ((IMBaseActivity) getActivity()).dismissLoadingDialog();
                        }
                        MainHandlerProvider.get().removeCallbacks(timeoutRunnable);
                        // The failure code and message are handed to ActivityUtils.a only after
                        // the dialog is dismissed and the timer removed.
                        ActivityUtils.a(responseCode, responseMsg);
                    }
                }, Callback.class, getActivity()));
            }
        }

        private void clearConversation(final Conversation conversation) {
            // The notification is cancelled first. The unread reset runs only for a positive
            // count, so a conversation with zero unread skips that call.
            MainModuleInterface.getInterfaceImpl().cancelConversationNotification(conversation.conversationId());
            if (conversation.unreadMessageCount() > 0) {
                conversation.resetUnreadCount();
            }
            conversation.clear(CallbackFactory.wrap(new Callback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    // The at-me flag is reset even when localExtras is null. The four keys are
                    // removed and written back through updateLocalExtras only when the map exists.
                    conversation.updateAtMeStatus(false);
                    Map<String, String> extras = conversation.localExtras();
                    if (extras != null) {
                        conversation.localExtras().remove("at_uid");
                        extras.remove("anchorType");
                        extras.remove("anchorMessageId");
                        extras.remove("messageCreateTime");
                        conversation.updateLocalExtras(extras);
                    }
                    ActivityUtils.a(R.string.conversation_clear_success);

                }

                @Override
                public void onProgress(Void v, int i) {

                }

                @Override
                public void onException(String responseMsg, String message) {
                    Logger2.a("LongClickMenuClearBurnChatHistory", new String[]{"clear fail when clearHistoryMessages, code:", responseMsg, "reason:", message});
                    ActivityUtils.a(message);
                }
            }, Callback.class, getActivity()));

            // Tracker
            TrackerUtils.b().ctrlClicked("SessionFragment", "chatlist_delete_one_session", null);
        }

        /**
         * Held as a field so removeCallbacks and postDelayed refer to one Runnable instance. A
         * fresh instance per call could never be removed.
         */
        private Runnable timeoutRunnable = new Runnable() {
            public void run() {
                // Returns early when ActivityUtils.isActive is false for the activity, so a
                // timeout firing after the screen is gone touches no dialog.
                if (!ActivityUtils.isActive(getActivity())) {
                    return;
                }
                if (getActivity() instanceof IMBaseActivity) {
                    ((IMBaseActivity) getActivity()).dismissLoadingDialog();
                }
                ActivityUtils.a(R.string.dt_im_no_network_exp);
            }
        };
    }

    static class ClearHistoryTitle extends BaseTitle {
        @Override
        public CharSequence getText() {
            if (ChatSwitches.isClearBothEnabled()) {
                String conversation_list_clear = AppContextProvider.a(R.string.dt_clear_both_chatting_records);
                String conversation_list_clear2 = AppContextProvider.a(R.string.dt_clear_both_chatting_records_hint);
                // Joins title and hint with one newline. For example, lengths 6 and 10 give a
                // 17-character text: the title fills 0 to 6, the newline sits at 6 and the hint
                // fills 7 to 17.
                String conversation_list_clear3 = DDStringBuilderProxy.getDDStringBuilder().append(conversation_list_clear).append("\n").append(conversation_list_clear2).toString();
                SpannableString spannableString = new SpannableString(conversation_list_clear3);
                // Colours only the title part, from 0 up to its length, with ui_common_red1_color.
                spannableString.setSpan(new ForegroundColorSpan(AppContextProvider.b(R.color.ui_common_red1_color)), 0, conversation_list_clear.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The hint range starts at title length + 1 to skip the newline. In the example
                // above it covers 7 to 17, and index 6 keeps no colour span.
                spannableString.setSpan(new ForegroundColorSpan(AppContextProvider.b(R.color.chat_item_gis_text_color)),
                        conversation_list_clear.length() + 1, conversation_list_clear3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Fixes the hint's size at 10 dp converted to pixels. The title part gets no size
                // span.
                spannableString.setSpan(new AbsoluteSizeSpan(ActivityUtils.dpToPx(null, 10.0f)),
                        conversation_list_clear.length() + 1, conversation_list_clear3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            } else {
                return AppContextProvider.a(R.string.conversation_list_clear);
            }
        }
    }
}
