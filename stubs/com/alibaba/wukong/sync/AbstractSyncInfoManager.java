// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): a channel: its sync points, its listeners and one running task at a time.
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractSyncInfoManager {
    private final List<SyncEventListener> listeners = new CopyOnWriteArrayList<>();
    private SyncInfo syncInfo = new SyncInfo();
    private AbstractSyncDownTask running;
    private int resyncCount;

    public void addSyncEventListener(SyncEventListener listener) {
        listeners.add(listener);
    }

    public void removeSyncEventListener(SyncEventListener listener) {
        listeners.remove(listener);
    }

    public List<SyncEventListener> listeners() {
        return listeners;
    }

    public AbstractSyncDownTask createTask(SyncInfo info) {
        return new AbstractSyncDownTask(this);
    }

    public synchronized SyncInfo getSyncInfo() {
        return syncInfo;
    }

    public synchronized boolean updateSyncInfo(SyncInfo info) {
        if (info == null) {
            return false;
        }
        syncInfo = info;
        return true;
    }

    /** Takes the slot for the task; false while another task holds it. */
    public synchronized boolean offerTask(AbstractSyncDownTask task) {
        if (running != null) {
            return false;
        }
        running = task;
        return true;
    }

    public synchronized void pollTask() {
        running = null;
    }

    public synchronized void reset() {
        running = null;
        syncInfo = new SyncInfo();
    }

    public synchronized boolean isIdling() {
        return running == null;
    }

    synchronized void onResync() {
        resyncCount++;
    }

    /** How many full resyncs (too-long pushes) were started. */
    public synchronized int resyncCount() {
        return resyncCount;
    }
}
