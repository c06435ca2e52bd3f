/*
 * Allows at most one active subscription for its subject. subscribe checks this before onSubscribe
 * runs, and unsubscribe clears it before onUnsubscribe runs.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public abstract class Subscriber {

    private ErrorResponder activeCallback;

    public final void subscribe(@NonNull ApiRequest2 request, @NonNull ErrorResponder responder) {
        // TextUtils.equals treats two nulls as equal, so with the default null subject a request
        // without params passes this check.
        if (!TextUtils.equals(request.getSubjectId(), this.getSubjectId())) {
            // Error 1 means a subject mismatch and error 2 below means already subscribed. In
            // neither case does onSubscribe run.
            responder.sendError(1, "subject_id not support:" + getSubjectId());
            return;
        }
        if (activeCallback != null) {
            responder.sendError(2, "subject_id already subscribed.");
            return;
        }
        this.activeCallback = responder;
        this.onSubscribe(request, responder);
    }

    public final void unsubscribe(@NonNull ApiRequest2 request) {
        if (!TextUtils.equals(request.getSubjectId(), this.getSubjectId())) {
            return;
        }
        // Any request for this subject clears the slot, not only the one that subscribed.
        activeCallback = null;
        this.onUnsubscribe(request);
    }

    protected abstract void onUnsubscribe(@NonNull ApiRequest2 request);

    protected abstract void onSubscribe(@NonNull ApiRequest2 request, @NonNull ErrorResponder responder);

    public String getSubjectId() {
        return null;
    }

}
