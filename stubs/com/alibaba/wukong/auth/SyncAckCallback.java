// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the ack of a processed push, telling listeners after it.
package com.alibaba.wukong.auth;

import com.laiwang.idl.client.push.ReceiverMessageHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyncAckCallback implements ReceiverMessageHandler.Callback {
    public interface AckListener {
        void onAfterAckSuccess();

        void onAfterAckFailed();
    }

    private final ReceiverMessageHandler.Callback callback;
    private final List<AckListener> listeners = new CopyOnWriteArrayList<>();
    private boolean deviceSync;

    public SyncAckCallback(ReceiverMessageHandler.Callback callback) {
        this.callback = callback;
    }

    public void setDeviceSync(boolean deviceSync) {
        this.deviceSync = deviceSync;
    }

    public boolean isDeviceSync() {
        return deviceSync;
    }

    public void addAckListener(AckListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
        for (AckListener l : listeners) {
            l.onAfterAckSuccess();
        }
    }

    @Override
    public void onFailure(String status, String message) {
        if (callback != null) {
            callback.onFailure(status, message);
        }
        for (AckListener l : listeners) {
            l.onAfterAckFailed();
        }
    }
}
