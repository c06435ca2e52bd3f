package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity;
import com.alibaba.wukong.im.Message;

/** After-recall handling shared by normal and aggregated-card recalls. */
public final class AggregatedRecallUtils {
    private AggregatedRecallUtils() {
    }

    /** The sheet row "recall the aggregated card" of a group chat's recall sheet. */
    public static class AggregatedRecallAction {
        public static final String NAME = "aggregated_recall";

        @Override
        public String toString() {
            return NAME;
        }
    }

    /** A recalled message leaves the chat page's rows: the page reloads from the engine. */
    public static void onRecalled(Message message, Context context) {
        if (context instanceof ChatMsgBaseActivity) {
            ((ChatMsgBaseActivity) context).reload();
        }
    }
}
