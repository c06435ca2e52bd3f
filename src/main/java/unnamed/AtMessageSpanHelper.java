/*
 * Decorates the @mention ranges inside a rendered message's Spannable, and posts a one-time local
 * guide tip about @ read status. applyAtSpans is the entry point. It drops invalid input, then
 * sends messages written by the current user to applyAtSpansForSelf and all other messages to
 * applyAtSpansToOthers. Both paths skip ranges that fall outside the text, and they add a span
 * type only when none already overlaps the range, so calling them again on the same Spannable does
 * not stack highlights. Read/unread icons are the exception: they are removed and rebuilt on each
 * call so they follow the latest read state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.util.LongSparseArray;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.im.AtMeStatusObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.List;

public class AtMessageSpanHelper {

    /**
     * Three dp converted to pixels once, at class load; used as the left inset of the
     * ReadStatusSpan placed on a mention of the current user.
     */
    private final static int leftPaddingPx = ActivityUtils.dp2px(null, 3.0F); /* 左侧padding */
    /**
     * One callback shared by every AtMessageSpan this class creates; tapping a mention passes the
     * message, the mentioned uid and the conversation id to AtClickHandler.
     */
    private static final AtMessageSpan.AtClickCallback atClickListener = new AtMessageSpan.AtClickCallback() {
        @Override
        public void onClick(Context context, Message message, long uid, String conversationId) {
            AtClickHandler.handleClick(context, message, uid, conversationId);
        }
    };

    public static void applyAtSpans(Message message, Spannable uiMessage, List<AtMention> list) {
        if (null == message || MessageUtils.isInvalid(message)) {
            return;
        }
        if (null == uiMessage || null == list) {
            return;
        }
        long currentUid = UserEngineInterface.getInterfaceImpl().getCurrentUid();
        // Own messages take the read-status path. allRead is true when unReadCount is 0, and
        // isAtMessageRead decides whether the message-level state suppresses the per-mention
        // icons.
        if (currentUid == message.senderId()) {
            applyAtSpansForSelf(message, uiMessage, list, message.atStatusObjects(), message.unReadCount() == 0, isAtMessageRead(message));
        } else {
            // 他人发来的消息，对@进行描底
            applyAtSpansToOthers(message, uiMessage, list);
        }
    }

    private static void applyAtSpansToOthers(Message message, Spannable uiMessage, List<AtMention> list) {
        if (uiMessage == null) {
            return;
        }

        if (ListUtils.isEmpty(list)) {
            return;
        }

        // Each range is handled on its own; null entries and ranges that start below 0 or end past
        // the text are skipped before any setSpan call.
        for (AtMention range : list) {
            if (range == null) {
                continue;
            }
            if (range.start < 0 || range.end > uiMessage.length()) {
                continue;
            }
            // 被@的是自己
            boolean forSelf = range.uid == UserEngineInterface.getInterfaceImpl().getCurrentUid();
            if (forSelf) {
                // AtSelfSpan and its white ForegroundColorSpan are added together, and only when
                // no AtSelfSpan already covers the range, so a re-render keeps a single pair;
                // apply() runs before the span is attached.
                AtSelfSpan[] spans = uiMessage.getSpans(range.start, range.end, AtSelfSpan.class);
                if (spans == null || spans.length == 0) {
                    AtSelfSpan span = new AtSelfSpan(AppContextProvider.getColor(ColorIds.ui_common_blue1_color), AtStyleConstants.SPAN_WIDTH, range.start, range.end, 0, AtStyleConstants.SPAN_RADIUS);
                    span.apply();
                    span.setUserId(range.uid);
                    span.setConversation(message != null ? message.conversation() : null);
                    uiMessage.setSpan(span, range.start, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 文字改为白色

                    ForegroundColorSpan fspan = new ForegroundColorSpan(AppContextProvider.getColor(ColorIds.pure_white));
                    uiMessage.setSpan(fspan, range.start, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // The ReadStatusSpan covers only the first character of the mention and gives it
                // the left inset; it is looked up over that same one-character range so a second
                // one is never added.
                ReadStatusSpan[] readSpans = uiMessage.getSpans(range.start, range.start + 1, ReadStatusSpan.class);

                if (readSpans == null || readSpans.length == 0) {
                    uiMessage.setSpan(new ReadStatusSpan(new Rect(leftPaddingPx, 0, 0, 0), AppContextProvider.getColor(ColorIds.pure_white)), range.start, range.start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Mentions of other users get a clickable AtMessageSpan; the conversation id is
                // null when the message has no conversation.
                AtMessageSpan[] spans = uiMessage.getSpans(range.start, range.end, AtMessageSpan.class);
                if (spans == null || spans.length == 0) {
                    String conversationId = (message != null && message.conversation() != null) ? message.conversation().conversationId() : null;
                    uiMessage.setSpan(new AtMessageSpan(message, AppContextProvider.getColor(ColorIds.ui_common_blue1_color), range.uid, conversationId, range.start, range.end, atClickListener),
                            range.start, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * 自己发送的消息：添加@描底，并按已读状态添加已读/未读图标
     */
    private static void applyAtSpansForSelf(Message message, Spannable uiMessage, List<AtMention> list, List<AtMeStatusObject> statusList, boolean allRead, boolean baseOnMsgBodyStatus) {
        if (uiMessage == null) {
            return;
        }

        if (list == null) {
            return;
        }

        // Maps each status openId to whether it was read. It stays null when allRead is true,
        // because every icon is then read anyway, or when there is no status list.
        LongSparseArray<Boolean> readSpans = null;
        if (!allRead && statusList != null) {
            // 记录每个@对象的已读状态
            readSpans = new LongSparseArray<>(statusList.size());
            for (AtMeStatusObject status : statusList) {
                if (status != null) {
                    // A status counts as read only when readStatus equals the READ type value; any
                    // other value marks that mention unread.
                    boolean read = status.readStatus == Message.ReadStatus.READ.typeValue();
                    // The lookup below uses range.uid as the key. With duplicate openIds the
                    // later status wins.
                    readSpans.put(status.openId, read);
                }

            }
        }

        for (AtMention range : list) {
            if (range == null) {
                continue;
            }
            if (range.start < 0 || range.end > uiMessage.length()) {
                continue;
            }
            // 按消息体状态判断或userId为10时不显示已读图标
            boolean showReadStatus = false;
            // Icons are shown only when the message-level read check is false and the mentioned
            // uid is not 10. For example, an unread message mentioning uid 5 gets an icon, while a
            // mention of uid 10 gets only the clickable span.
            if (!baseOnMsgBodyStatus && range.uid != 10L) {
                showReadStatus = true;
            }
            // The clickable span is added whether or not an icon is shown, again only if no
            // AtMessageSpan already overlaps the range.
            AtMessageSpan[] spans = uiMessage.getSpans(range.start, range.end, AtMessageSpan.class);
            if (spans == null || spans.length == 0) {
                String conversationId = null;
                if (null != message && null != message.conversation()) {
                    conversationId = message.conversation().conversationId();
                }
                uiMessage.setSpan(new AtMessageSpan(message, AppContextProvider.getColor(ColorIds.ui_common_blue1_color), range.uid, conversationId, range.start, range.end, atClickListener),
                        range.start, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (showReadStatus) {
                // Any ReadStatusIcon already on the last character is removed first, so a refresh
                // after a read-state change replaces the old icon instead of adding a second one.
                ReadStatusIcon[] readSpans1 = uiMessage.getSpans(range.end - 1, range.end, ReadStatusIcon.class);
                if (readSpans1 != null && readSpans1.length > 0) {
                    for (ReadStatusIcon span : readSpans1) {
                        uiMessage.removeSpan(span);
                    }
                }
                boolean read = false;
                // allRead settles it first; otherwise the uid's entry in readSpans decides;
                // failing both, a mentioned admin profile found in the contact cache is treated as
                // read. Example: unReadCount 2 with statuses {5: READ, 7: unread} gives uid 5 the
                // read icon, and gives uid 7 the unread icon unless its cached profile is an
                // admin.
                if (allRead || (readSpans != null && NumberUtils.toBoolean(readSpans.get(range.uid)))) {
                    read = true;
                }
                if (!read && GroupUtils.isAdminProfile(ContactInterface.getInterfaceImpl().getUserProfileFromCache(range.uid))) {
                    read = true;
                }

                // The icon is attached to the last character of the mention, from end - 1 to end.
                uiMessage.setSpan(buildReadStatusSpan(read), range.end - 1, range.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The image string and the fill color both switch on isReaded (green for read, level-4 base
     * color for unread); the stroke color, icon size and right padding are the same in both cases.
     */
    private static ReadStatusIcon buildReadStatusSpan(boolean isReaded) {
        ReadStatusIcon.Builder builder = new ReadStatusIcon.Builder(ReadStatusIcon.class);
        int iconType = AtStyleConstants.ICON_SIZE;
        String imgPath = AppContextProvider.getString(isReaded ? StringIds.icon_message_read : StringIds.icon_message_unread);
        builder.setType(iconType).setImageUrl(imgPath).setOffset(0).setPadding(
                new Rect(0, 0, AtStyleConstants.SPAN_WIDTH, 0)).setGravity(0).
                setStrokeColor(AppContextProvider.getColor(ColorIds.ui_common_blue1_color)).
                setFillColor(isReaded ? AppContextProvider.getColor(ColorIds.ui_common_green1_color) : AppContextProvider.getColor(ColorIds.ui_common_level4_base_color));
        return builder.build();
    }

    /**
     * The tip is posted only when the chat switch is on and the preference flag is still true,
     * which is its default. The flag is set to false after sending, so the tip goes out at most
     * once per preference store.
     */
    public static void sendAtGuideTip(Conversation conversation) {
        if (null != conversation && ChatSwitches.isEnabled()) {
            boolean read = PreferenceUtils.getBoolean("at_msg_guide_read_tip", true);
            if (!read) {
                return;
            }
            // When the conversation has no latest message, the current time is the base instead of
            // that message's creation time.
            long stimestamp = conversation.latestMessage() != null ? conversation.latestMessage().createdAt() : ActivityUtils.getCurrentTime();
            //这里加个1ms确保优化tips在最后
            long sendTime = stimestamp + 1;
            JSONObject object = new JSONObject();
            // Both icon tokens share the JSON alt text {"type":"1"} and are built as "![alt](key)"
            // strings. They are then passed, in order, as the two arguments to the localized
            // format string.
            object.put("type", "1");
            String tmp = object.toJSONString();
            String downIcon = StringUtils.join("![", tmp, "](", "@lALPDgQ9q4qe3GnMyMzI", ")");
            String stayIcon = StringUtils.join("![", tmp, "](", "@lALPDgQ9q5pG1UXMyMzI", ")");
            String infoFormat = AppContextProvider.getString(StringIds.dt_im_at_status_optimize_tips_v2);
            String info = String.format(infoFormat, downIcon, stayIcon);
            MessageBuilder messageBuilder = IMEngine.getIMService(MessageBuilder.class);
            Message atReadStatusGuideTipMsg = messageBuilder.buildTextMessage(info);
            // The text message is marked as system-created before sendToLocalAtTime places it at
            // sendTime.
            messageBuilder.appendAttributes(atReadStatusGuideTipMsg, Message.CreatorType.SYSTEM);
            atReadStatusGuideTipMsg.sendToLocalAtTime(conversation, sendTime, false, null);
            PreferenceUtils.putBoolean("at_msg_guide_read_tip", false);
        }
    }

    /**
     * True when MessageUtils reports the message as read, or when the conversation's read status
     * type is 1. Because && binds tighter than ||, the null check guards only the conversation
     * test. A true result makes applyAtSpansForSelf skip every per-mention icon.
     */
    private static boolean isAtMessageRead(Message message) {
        return MessageUtils.isMessageRead(message) ||
                message.conversation() != null && message.conversation().getReadStatusType() == 1;
    }
}
