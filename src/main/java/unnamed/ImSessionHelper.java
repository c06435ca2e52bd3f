/*
 * Per-session lookups and actions keyed by session ID, plus asynchronous session and chat fetches
 * that report through no-op adapter classes, so callers override only the hooks they need.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public interface ImSessionHelper {
    public String getDisplayName(String sessionId);

    public void fetchSession(SessionIdentity uniqueId, final NoOpCallbackAdapter listener);

    public void fetchChat(ChatIdentity chatIdentity, final NoOpListenerAdapter listener);

    public void fetchAvatar(String sessionId, Callback2<String> callback);


    public String getAvatarUrl(String sessionId);

    public boolean isMuted(String sessionId);

    public void markRead(String sessionId);

    public void clearDraft(String sessionId);

    @DrawableRes
    public int getIconRes(String sessionId);

}
