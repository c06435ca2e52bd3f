/*
 * Runs media transfers against InMemoryMediaServer on the background pool. Each transfer is tagged
 * with an upload-N or download-N key that is handed back first, so the caller can later pass it to
 * markRead or clearDraft. The cancelled map holds one flag per pending transfer. Each worker
 * removes its key once, before any file work, so a cancel counts only if it lands before that
 * point. The remaining session calls answer fixed values.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dinggov.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The IM media channel behind ImSessionHelper: fetchChat uploads a local file (ChatIdentity: path, biz type,
 * mime type) and fetchSession downloads a media id or URL into a path (SessionIdentity: source, path, biz
 * type), each on the background pool and told through the adapters as their callers read them: onError(key)
 * = created, onStart, onProgress, onWarning(mediaId or path) = success, onResult(code, msg) = failure,
 * onFinish = cancelled. markRead and clearDraft cancel the transfer of that key.
 */
public class ImSessionHelperImpl implements ImSessionHelper {
    /**
     * One counter serves both key kinds, starting at 1. The first transfer gets key upload-1 or
     * download-1, and numbers never repeat within one instance.
     */
    private final AtomicLong keys = new AtomicLong(1);
    /**
     * Maps each key to its cancel flag. An entry exists only from the start call until its worker
     * checks it, and cancel relies on that presence.
     */
    private final Map<String, Boolean> cancelled = new ConcurrentHashMap<>();

    @Override
    public String getDisplayName(String sessionId) {
        return sessionId;
    }

    @Override
    public void fetchSession(SessionIdentity uniqueId, final NoOpCallbackAdapter listener) {
        final String key = "download-" + keys.getAndIncrement();
        cancelled.put(key, false);
        // The key is delivered synchronously, before the job is queued, so the caller holds it
        // before any background callback arrives.
        listener.onError(key);
        ThreadPool.getInstance().getBackgroundExecutor().execute(() -> {
            listener.onStart();
            byte[] bytes = InMemoryMediaServer.get(uniqueId.getPrimaryId());
            // remove both reads the flag and drops the entry. A cancel arriving after this line
            // finds no key and is ignored.
            if (Boolean.TRUE.equals(cancelled.remove(key))) {
                listener.onFinish();
            } else if (bytes == null) {
                listener.onResult("404", "media not found: " + uniqueId.getPrimaryId());
            } else {
                // getSecondaryId is the target path. FileOutputStream overwrites any file already
                // there.
                try (FileOutputStream out = new FileOutputStream(uniqueId.getSecondaryId())) {
                    out.write(bytes);
                    // Progress is reported once, already complete, because the whole payload is in
                    // memory.
                    listener.onProgress(bytes.length, bytes.length);
                    listener.onWarning(uniqueId.getSecondaryId());
                } catch (IOException e) {
                    listener.onResult("500", e.getMessage());
                }
            }
        });
    }

    @Override
    public void fetchChat(ChatIdentity chatIdentity, final NoOpListenerAdapter listener) {
        final String key = "upload-" + keys.getAndIncrement();
        cancelled.put(key, false);
        listener.onError(key);
        ThreadPool.getInstance().getBackgroundExecutor().execute(() -> {
            listener.onStart();
            File file = new File(chatIdentity.getFirst());
            if (Boolean.TRUE.equals(cancelled.remove(key))) {
                listener.onFinish();
                return;
            }
            if (!file.isFile()) {
                listener.onResult("404", "file not exist");
                return;
            }
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                listener.onProgress(bytes.length, bytes.length);
                // The media id returned by put is the value success reports.
                listener.onWarning(InMemoryMediaServer.put(bytes));
            } catch (IOException e) {
                listener.onResult("500", e.getMessage());
            }
        });
    }

    @Override
    public void fetchAvatar(String sessionId, Callback2<String> callback) {
        callback.onSuccess(getAvatarUrl(sessionId));
    }

    @Override
    public String getAvatarUrl(String sessionId) {
        return null;
    }

    @Override
    public boolean isMuted(String sessionId) {
        return false;
    }

    @Override
    public void markRead(String sessionId) {
        cancel(sessionId);
    }

    @Override
    public void clearDraft(String sessionId) {
        cancel(sessionId);
    }

    private void cancel(String key) {
        // Empty, unknown or already checked keys are ignored, so no flag is ever created for a
        // transfer that is not pending.
        if (!TextUtils.isEmpty(key) && cancelled.containsKey(key)) {
            cancelled.put(key, true);
        }
    }

    @Override
    public int getIconRes(String sessionId) {
        return 0;
    }
}
