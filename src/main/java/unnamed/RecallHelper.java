/*
 * Recalls a message through the engine after tagging it with how it is recalled. On success the
 * toast depends on the recall type and AggregatedRecallUtils is told; on failure a generic failure
 * toast shows. recallAggregatedCard is recallWithType fixed to the aggregated type.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkim.chat.combine.message.recall.RecallTypeEnum;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

/** Recalls a chat message through the engine and tells the user the outcome. */
public final class RecallHelper {
    /** Local extension naming how a message was recalled. */
    public static final String KEY_RECALL_TYPE = "recall_type";

    private RecallHelper() {
    }

    public static void recallWithType(final Context context, String conversationId, final Message message, final RecallTypeEnum type) {
        // A null message does nothing, with no toast.
        if (message == null) {
            return;
        }
        // Written before the recall is sent, as the enum's getValue() in decimal text.
        message.updateLocalExtension(KEY_RECALL_TYPE, String.valueOf(type.getValue()));
        message.recallMessage(new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Aggregated recalls get the card toast; every other type gets the plain one.
                if (type == RecallTypeEnum.AGGREGATED_RECALL) {
                    showDingCardRecalled(context);
                } else {
                    showRecalled(context);
                }
                // Runs only on success, after the toast.
                AggregatedRecallUtils.onRecalled(message, context);
            }

            @Override
            public void onException(String code, String reason) {
                // The engine's code and reason are not shown.
                ActivityUtils.showToast(AppResources.Str.msg_recall_failed);
            }

            @Override
            public void onProgress(Void data, int progress) {
            }
        });
    }

    public static void recallAggregatedCard(Context context, String conversationId, Message message) {
        // conversationId is passed along unchanged.
        recallWithType(context, conversationId, message, RecallTypeEnum.AGGREGATED_RECALL);
    }

    public static void showRecalled(Context context) {
        ActivityUtils.showToast(AppResources.Str.msg_recall_success);
    }

    public static void showDingCardRecalled(Context context) {
        ActivityUtils.showToast(AppResources.Str.dt_ding_card_recalled);
    }
}
