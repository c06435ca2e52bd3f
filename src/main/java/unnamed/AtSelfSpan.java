/*
 * A background color span for a mention of the current user. Besides the color it keeps five
 * layout values fixed at construction, an applied flag, and the mentioned user id and
 * conversation, which are set after construction.
 */
package unnamed;

import android.text.style.BackgroundColorSpan;

import com.alibaba.wukong.im.Conversation;

/** The filled background of a mention of the current user. */
public class AtSelfSpan extends BackgroundColorSpan {
    private final int width;
    private final int start;
    private final int end;
    private final int offset;
    private final int radius;
    /**
     * Starts false; only apply sets it, and no shown method clears it, so once true it stays true.
     */
    private boolean applied;
    /**
     * Zero until setUserId is called.
     */
    private long userId;
    private Conversation conversation;

    /**
     * Only the color goes to BackgroundColorSpan; the other values are kept in final fields.
     */
    public AtSelfSpan(int color, int width, int start, int end, int offset, int radius) {
        super(color);
        this.width = width;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.radius = radius;
    }

    /** Marks the span ready to be set on the text. */
    public void apply() {
        applied = true;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
