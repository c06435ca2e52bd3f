/*
 * Handles the recall menu action for a message. handle records an analytics event and then tries
 * three paths in order. First, a conversation-level recall opens an action sheet in groups or a
 * one-time guide dialog otherwise. Second, for type 504, it sends a permission request for the
 * attached space link, and the callback recalls the message once permission is granted. Third, it
 * recalls the message directly through the message API. One progress dialog and one action sheet
 * builder live in fields and are reused, so a handler instance carries UI state from one call to
 * the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.chat.combine.message.recall.RecallTypeEnum;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogFragment;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 撤回消息
 */
public class MenuRecallHandler implements MenuAction{
    /**
     * Created lazily by showProgressDialog and reused while non-null. The recall callbacks set it
     * to null after dismissing it, so the next recall builds a new one.
     */
    private DDProgressDialog progressDialog;
    /**
     * Holds the last action sheet built, so a second tap while that sheet is still showing does
     * nothing.
     */
    private DtBottomSheetDialogFragment.Builder actionSheet;

    @Override
    public void handle(Context context, Conversation conversation, Message message, long pv, MenuActionContext menuActionContext, MenuItem item) {
        // Only an Activity context can host the dialogs, so any other context ends the action
        // silently.
        if (context==null || message==null || !(context instanceof Activity)){
            return;
        }
        // Stays -1 when the message has no content. That value is passed to the analytics event
        // and to every later check.
        int messageType = -1;
        if (message.messageContent()!=null){
            messageType = message.messageContent().type();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("attachmentsType", String.valueOf(messageType));
        ChatAnalytics.trackEvent(conversation, "more_return_click", params);

        // A handled conversation recall ends here, before any progress dialog appears, because the
        // sheet and guide paths show their own UI.
        if(handleConversationRecall(context, conversation, message, messageType)){
            return;
        }

        //show loading dialog
        showProgressDialog(context);
        // True once the space-link request has been sent; the recall itself then runs from the
        // callback.
        if (recallSpaceLink(context, conversation, message, messageType)){
            return;
        }
        recallMessage(context, conversation, message, messageType);
    }

    private boolean handleConversationRecall(Context context, Conversation conversation, Message message, int
            messageType) {
        // Returns false, so handle carries on, when the conversation is null, its id is empty, or
        // the type is in none of the three recallable groups.
        if (context instanceof Activity && conversation != null) {
            String conversationId = conversation.conversationId();
            if(TextUtils.isEmpty(conversationId)){
                return false;
            }

            if(!MessageUtils.isRecallableType(messageType)
                    && !MessageUtils.isRecallableBizType(messageType)
                    && !MessageUtils.isRecallableCardType(messageType)){
                return false;
            }

            if(GroupUtils.isGroupConversation(conversation)){
                showRecallSheet(context, conversationId, message);
            }else{
                showRecallGuide(context, conversationId, message);
            }
            return true;
        }
        return false;
    }

    /**
     * 显示撤回菜单
     */
    private void showRecallSheet(final Context context, final String conversationId, final Message message) {
        // While the previous sheet is still showing, a second one is not opened.
        if (actionSheet != null && actionSheet.isShowing()) {
            return;
        }
        ChatMsgActivity act = null;
        // Only a ChatMsgActivity supplies the fragment manager the sheet needs; any other activity
        // is logged and skipped.
        if (context instanceof ChatMsgActivity) {
            act = (ChatMsgActivity) context;
        } else {
            Logger2.log("MenuRecallHandler", "activity is not chat msg activity.");
            return;
        }
        //显示ActionSheet
        final List sheetItems = new ArrayList<>(2);

        sheetItems.add(new DtActionSheetItemBuilder(act)
                .setAction(new OnlySelfRecallAction())
                .setTitle(AppResources.Str.dt_recall_only_self_msg));

        sheetItems.add(new DtActionSheetItemBuilder(act)
                .setAction(new AggregatedRecallUtils.AggregatedRecallAction())
                .setTitle(AppResources.Str.dt_recall_aggregated_card_messages)
                .setDescription(AppResources.Str.dt_recalled_group_member_cannot_see_message));

        actionSheet = new DtBottomSheetDialogFragment.Builder(act, act.getSupportFragmentManager());
        actionSheet.setItems(sheetItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions follow the order in which items were added: 0 is the only-self item,
                // which goes through the guide, and 1 recalls an aggregated card.
                switch (which) {
                    case 0:
                        showRecallGuide(context, conversationId, message);
                        break;
                    case 1:
                        RecallHelper.recallAggregatedCard(context, conversationId, message);
                        break;
                    default:
                        break;

                }
            }
        }).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger2.log("MenuRecallHandler", "onCancel dialog.");
            }
        });
        actionSheet.show();
    }

    private void recallMessage(final Context context, Conversation conversation, final Message message, int pv) {
        // Dismisses any dialog that handle showed before leaving, so it does not stay on screen.
        if (context==null || message==null || !(context instanceof Activity)){
            dismissProgressDialog();
            return;
        }
        // Shows or creates the dialog. When handle has already shown it, this call changes
        // nothing.
        showProgressDialog(context);
        // Type 1600 is also counted with a stat record before the recall is sent.
        if (pv == 1600) {
            StatHelper.record("im_ding_card_recall");
        }
        // The callback is wrapped by the event butler together with the activity. On success or
        // failure, the dialog is dismissed and its field cleared.
        message.recallMessage(((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                dismissProgressDialog();
                progressDialog = null;
                // Aggregated cards get their own recalled notice; both kinds are then passed to
                // AggregatedRecallUtils.onRecalled.
                if(MessagePreparer.isAggregatedCard(message)){
                    RecallHelper.showDingCardRecalled(context);
                }else{
                    RecallHelper.showRecalled(context);
                }
                AggregatedRecallUtils.onRecalled(message, (Activity) context);
            }

            @Override
            public void onProgress(Void leftCount, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                dismissProgressDialog();
                progressDialog = null;
                ActivityUtils.showToast(AppResources.Str.msg_recall_failed);
            }
        }, Callback.class, (Activity)context));
    }

    private boolean recallSpaceLink(Context context, Conversation conversation, final Message message, final int pv){
        // Only type 504 takes this path. Returning false, here or for a missing context,
        // conversation, message or space link, lets handle fall through to recallMessage.
        if (pv != 504){
            return false;
        }
        if (context==null || !(context instanceof Activity)){
            return false;
        }
        if (conversation==null){
            return false;
        }
        if (message==null){
            return false;
        }

        Object spaceLinkObj = SystemLinkHandler.getSpaceLink(message);
        if (!(spaceLinkObj instanceof SpaceLinkDo)){
            return false;
        }
        final SpaceLinkDo spaceLinkDo = (SpaceLinkDo) spaceLinkObj;
        // Final copies let the anonymous callback reach the context and conversation.
        final Context tempContext = context;
        final Conversation tempConversation = conversation;
        DataCallback<Void> spaceLinkCallback = new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                onGranted(data);
            }

            @Override
            public void onProgress(Object data, int progress) {
                // Progress events carry string signals that show or dismiss the loading dialog;
                // any other data is ignored.
                if (!(data instanceof String)){
                    return;
                }
                String symbol = (String)data;
                if (TextUtils.equals("showLoadingDialogOfRecallSpaceLink", symbol)){
                    showProgressDialog(tempContext);
                } else if (TextUtils.equals("dismissLoadingDialogOfRecallSpaceLink", symbol)){
                    dismissProgressDialog();
                }
            }

            @Override
            public void onException(String code, String reason) {
                dismissProgressDialog();
                progressDialog = null;
                ActivityUtils.showToast(code, reason);
            }

            // Reached from onDataReceived; recallMessage then shows the dialog again and sends the
            // recall.
            public void onGranted(Void data) {
                recallMessage(tempContext, tempConversation, message, pv);
            }
        };
        // The callback is wrapped with the activity before it is passed to the space interface.
        DataCallback<Void> callback = TrackerUtils.wrapCallback(spaceLinkCallback, DataCallback.class, (Activity) context);
        //spaceLink撤回
        SpaceInterface spaceInterface = SpaceInterface.getInterfaceImpl();
        spaceInterface.recallPermissionForSpaceLink((Activity) context, spaceLinkDo, conversation, callback);
        return true;
    }

    private void showProgressDialog(final Context context) {
        // An existing dialog is shown again if hidden and never recreated, so the context argument
        // does not matter in that case.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            return;
        }
        if (context == null) {
            return;
        }
        progressDialog = new DDProgressDialog(context);
        // The text comes from the application-wide context, not from the context passed in.
        String str = DingtalkBase.getInstance().getContext().getString(AppResources.Str.msg_recalling);
        progressDialog.setMessage(str);
        progressDialog.show();
        // Not cancelable, so the user cannot cancel it; dismissProgressDialog closes it.
        progressDialog.setCancelable(false);
    }

    private void dismissProgressDialog() {
        // Only dismisses; the field keeps the dialog so that showProgressDialog can reuse it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showRecallGuide(final Context context, final String conversationId, final Message message){
        // A context that is no longer alive gets no dialog and no recall.
        if(!ActivityUtils.isAlive(context)){
            return;
        }

        // The guide appears at most once, because the flag is stored right after showing, even if
        // the dialog is cancelled without confirming. From then on the recall runs straight away.
        if (!PreferenceUtils.getBoolean("pre_key_combine_msg_recall_guide", false)){
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(context);
            builder.setTitle(AppResources.Str.dt_combine_mag_recall_dialog_title);
            builder.setMessage(AppResources.Str.dt_combine_msg_recall_dialog_20_message);
            builder.setPositiveButton(AppResources.Str.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RecallHelper.recallWithType(context, conversationId, message, RecallTypeEnum.NORMAL_RECALL);
                }
            });
            builder.setCancelable(true);
            builder.create().show();
            PreferenceUtils.putBoolean("pre_key_combine_msg_recall_guide", true);
        }else{
            RecallHelper.recallWithType(context, conversationId, message, RecallTypeEnum.NORMAL_RECALL);
        }
    }

}
