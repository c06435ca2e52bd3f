// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): a handler of the pushes of one sync
// type, their payloads as models of one class; registered handlers get the pushes of their type (dispatch).
package com.alibaba.wukong.sync;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SyncParaDataHandler<T> {
    private static final Map<Integer, SyncParaDataHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    private final int syncType;
    private final Class<T> modelClass;

    protected SyncParaDataHandler(int syncType, Class<T> modelClass) {
        this.syncType = syncType;
        this.modelClass = modelClass;
    }

    public int getSyncType() {
        return syncType;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    public abstract void onReceived(List<T> list, SyncAck ack);

    public static void register(SyncParaDataHandler<?> handler) {
        HANDLERS.put(handler.getSyncType(), handler);
    }

    /** Hands a push of syncType to its handler; false (and the ack failed) when none takes it. */
    @SuppressWarnings("unchecked")
    public static boolean dispatch(int syncType, List<?> models, SyncAck ack) {
        SyncParaDataHandler<Object> handler = (SyncParaDataHandler<Object>) HANDLERS.get(syncType);
        if (handler == null) {
            if (ack != null) {
                ack.fail("no handler for sync type " + syncType);
            }
            return false;
        }
        handler.onReceived((List<Object>) models, ack);
        return true;
    }
}
