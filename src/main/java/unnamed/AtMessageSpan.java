/*
 * A ClickableSpan that draws its range in one fixed colour without underline. On click, it passes
 * the stored message, uid and conversation id, together with the clicked view's context, to an
 * AtClickCallback. Where the span sits in the text depends on the setSpan call that attaches it.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.wukong.im.Message;

/** The clickable, coloured @ range of a message text; a click hands the mentioned uid on. */
public class AtMessageSpan extends ClickableSpan {

    /** Told which mention of which message was clicked. */
    public interface AtClickCallback {
        void onClick(Context context, Message message, long uid, String conversationId);
    }

    private final Message message;
    private final int color;
    private final long uid;
    private final String conversationId;
    private final int start;
    private final int end;
    private final AtClickCallback callback;

    public AtMessageSpan(Message message, int color, long uid, String conversationId, int start, int end, AtClickCallback callback) {
        this.message = message;
        this.color = color;
        this.uid = uid;
        this.conversationId = conversationId;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public void onClick(View widget) {
        // With a null callback the span is only visual: it still draws coloured, but clicks do
        // nothing.
        if (callback != null) {
            callback.onClick(widget.getContext(), message, uid, conversationId);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Because super is not called, ClickableSpan's link colour and underline are skipped. This
        // fixed colour and the explicit no-underline take their place.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
