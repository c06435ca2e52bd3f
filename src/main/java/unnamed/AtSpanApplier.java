/*
 * Adds a clickable AtMessageSpan for each valid @mention range in a Spannable, without the self
 * highlight or read icons used in AtMessageSpanHelper. The conversation id comes from the
 * Conversation argument rather than from the message, so it is filled even when the message is
 * null. Ranges already covered by an AtMessageSpan are left alone, so repeat calls do not stack
 * spans.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.Spanned;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.List;

public class AtSpanApplier {

    /**
     * Shared by every span created here; a tap is forwarded to AtClickHandler with the message,
     * uid and conversation id.
     */
    private static final AtMessageSpan.AtClickCallback atClickListener = new AtMessageSpan.AtClickCallback() {
        @Override
        public void onClick(Context context, Message message, long uid, String conversationId) {
            AtClickHandler.handleClick(context, message, uid, conversationId);
        }
    };

    /**
     * 将at rang逐个应用到spannable中间
     *
     * @param message      对应的message
     * @param builder      被应用的builder
     */
    public static void applyAtSpans(@Nullable Message message, @Nullable Conversation conversation, @NonNull Spannable builder, @NonNull List<AtMention> atRangeMap) {
        // Null entries are skipped, as are ranges starting below 0 or ending past the text, before
        // setSpan is reached.
        for (AtMention range : atRangeMap) {
            if (range == null) {
                continue;
            }
            // 判断@是否符合原文长度
            if (range.start < 0 || range.end > builder.length()) {
                continue;
            }
            // Holds the mentioned user's uid from the range, not the signed-in user's; the span
            // hands it to the click callback.
            long currentUid = range.uid;
            AtMessageSpan[] spans = builder.getSpans(range.start, range.end, AtMessageSpan.class);
            // 已经@了描底就不需要重复设置了
            if (spans == null || spans.length == 0) {
                String conversationId = conversation == null ? null : conversation.conversationId();
                builder.setSpan(new AtMessageSpan(message, AppContextProvider.getColor(ColorIds.ui_common_blue1_color),
                                currentUid, conversationId, range.start, range.end, atClickListener),
                        range.start, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
