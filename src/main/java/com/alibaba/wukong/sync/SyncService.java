/*
 * Routes an incoming sync push to the right sync-info manager, builds a down-sync task from it and
 * starts that task. The default manager handles SYNC, the SYNC_A manager handles SYNC_A, and a
 * separate manager handles device pushes. A push whose extension names a unit goes instead to a
 * per-unit manager taken from UnitSyncInfoManagerFactory. The private startDownSync picks the path
 * by tooLong type and package values, and queues work through offerTask. For SYNC pushes it tells
 * SyncStatusNotifier when the push is received, and again once the ack callback finishes.
 */
package com.alibaba.wukong.sync;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.auth.PackageModel;
import com.alibaba.wukong.auth.UnitSyncEventDispatcher;
import com.alibaba.wukong.auth.DeviceSyncInfoManager;
import com.alibaba.wukong.auth.SyncInfo;
import com.alibaba.wukong.auth.DefaultSyncInfoManager;
import com.alibaba.wukong.auth.SyncAckCallback;
import com.alibaba.wukong.auth.UnitSyncInfoManagerFactory;
import com.alibaba.wukong.auth.SyncTypeChecker;
import com.alibaba.wukong.auth.UnitSyncInfoManager;
import com.laiwang.idl.client.push.ReceiverMessageHandler;
import com.laiwang.protocol.core.Constants;

import java.util.HashMap;
import java.util.Map;

import unnamed.AlarmEvent;
import unnamed.AlarmReporter;
import unnamed.StatReporter;
import unnamed.ResponseHelper;
import unnamed.ImTraceLogger;
import unnamed.ClientFeatures;
import unnamed.ValueConverter;
import unnamed.Logger5;

public class SyncService {

    public static final String VERSION_MODULE = "sy";
    public static final String TAG = "WKSyncLog";
    /**
     * TooLong
     */
    private static final int TYPE_TOO_LONG = 1;
    /**
     * tooLong2
     */
    private static final int TYPE_TOO_LONG_TWO = 2;

    @Deprecated
    public static final int VERSION_INT = 6;

    private static SyncService sInstance;

    /**
     * Gets listeners for every type except SYNC_A, but startDownSync routes only SYNC here.
     * getSyncInfo, updateSyncInfo, endDownSync, reset and isIdling act on this manager.
     */
    private AbstractSyncInfoManager mSyncInfoManager = new DefaultSyncInfoManager();
    private AbstractSyncInfoManager mSyncAInfoManager = new SyncAInfoManager();
    /**
     * Used only by startDownSyncDevice; reset and isIdling leave it out.
     */
    private AbstractSyncInfoManager mSyncDeviceInfoManager = new DeviceSyncInfoManager();

    /**
     * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
     * build two instances.
     */
    public static synchronized SyncService getInstance() {
        if (sInstance == null) {
            sInstance = new SyncService();
        }
        return sInstance;
    }

    private SyncService() {
    }

    @Deprecated
    public void addSyncEventListener(SyncEventListener listener) {
        addEventListener(SyncType.SYNC, listener);
    }

    @Deprecated
    public void removeSyncEventListener(SyncEventListener listener) {
        removeEventListener(SyncType.SYNC, listener);
    }

    /**
     * Any type other than SYNC_A registers on the default manager. A listener that also implements
     * UnitSyncEventListener is added to the unit dispatcher as well, whatever the type.
     */
    public void addEventListener(SyncType type, SyncEventListener listener) {
        if (SyncType.SYNC_A == type) {
            mSyncAInfoManager.addSyncEventListener(listener);
        } else {
            mSyncInfoManager.addSyncEventListener(listener);
        }

        if (listener instanceof UnitSyncEventListener) {
            UnitSyncEventDispatcher.INSTANCE.addListener((UnitSyncEventListener) listener);
        }
    }

    /**
     * Mirrors addEventListener, so removal must pass the same type that was used when adding.
     */
    public void removeEventListener(SyncType type, SyncEventListener listener) {
        if (SyncType.SYNC_A == type) {
            mSyncAInfoManager.removeSyncEventListener(listener);
        } else {
            mSyncInfoManager.removeSyncEventListener(listener);
        }

        if (listener instanceof UnitSyncEventListener) {
            UnitSyncEventDispatcher.INSTANCE.removeListener((UnitSyncEventListener) listener);
        }
    }

    @Deprecated
    public void startDownSync(SyncPushModel pushModel, ReceiverMessageHandler.Callback callback) {
        startDownSync(SyncType.SYNC, pushModel, callback);
    }

    public void startDownSyncDevice(SyncPushModel pushModel, ReceiverMessageHandler.Callback callback) {
        startDownSyncDevice(mSyncDeviceInfoManager, pushModel, callback);
    }

    /**
     * A non-empty unit skips the type switch below entirely. Without one, SYNC_A and SYNC each use
     * their own manager, and any other type is ignored without answering the callback.
     */
    public void startDownSync(SyncType type, SyncPushModel pushModel, ReceiverMessageHandler.Callback callback) {
        // 指定了unit的cs关系, 使用单元化的syncInfo
        if (null != pushModel && null != pushModel.extensionModel) {
            String unit = pushModel.extensionModel.unit;
            if (!TextUtils.isEmpty(unit)) {
                startUnitSyncDown(type, pushModel, callback, unit);
                return;
            }
        }

        // 单元化信息获取失败, 使用原SyncA进行下载
        if (SyncType.SYNC_A == type) {
            startDownSync(mSyncAInfoManager, pushModel, callback, type);
        } else if (SyncType.SYNC == type) {
            startDownSync(mSyncInfoManager, pushModel, callback, type);
        }
    }

    /**
     * Fails the callback when the client feature is off. Otherwise it asks the factory for a
     * manager keyed by type, unit and tooLong value, where tooLong is 0 when tooLongModel is
     * absent.
     */
    private void startUnitSyncDown(SyncType type, @NonNull SyncPushModel pushModel, ReceiverMessageHandler.Callback callback, @NonNull String unit) {
        if (!ClientFeatures.isUnitSyncEnabled()) {
            ImTraceLogger.trace(TAG, "startUnitSyncDown enable false", "base");
            ResponseHelper.fail(callback, "client not support unit");
            return;
        }

        SyncTypeChecker.check(type);

        int tooLong = pushModel.tooLongModel == null ? 0 : ValueConverter.convert(pushModel.tooLongModel.tooLongType);
        UnitSyncInfoManager unitSyncInfoManager = UnitSyncInfoManagerFactory.getInstance().get(type, unit, tooLong);
        // A null manager is answered with ILLEGAL_SYNC_STATE and a message asking for a tooLong2
        // sync first.
        if (null == unitSyncInfoManager) {
            ResponseHelper.fail(callback, Constants.Status.ILLEGAL_SYNC_STATE, "should sync tooLong2 first");
        } else {
            startDownSync(unitSyncInfoManager, pushModel, callback, type);
        }
    }

    @Deprecated
    public long getSyncMinCreateTime() {
        return SyncMinCreateTimeManager.getInstance().getMinCreateTime();
    }

    /**
     * Device pushes bypass sync info, the task queue and tooLong handling. The task is created
     * with null sync info and processed at once with an ack callback flagged as device sync.
     */
    private void startDownSyncDevice(AbstractSyncInfoManager infoManager, SyncPushModel pushModel, ReceiverMessageHandler.Callback callback) {
        Logger5 logger = ImTraceLogger.start("[TAG] SyncDevice down", "base");
        try {
            if (pushModel == null) {
                logger.error("[SYNCDevice] SyncDevice PushModel null");
                ResponseHelper.fail(callback, "model is null");
                return;
            }
            AbstractSyncDownTask syncTask = infoManager.createTask(null);
            // Unlike the null-model case above, this return leaves the callback unanswered.
            if (pushModel.packageModel == null) {
                logger.error("[SYNCDevice] SyncDevice PushModel packageModel null");
                return;
            }
            logger.info("[SYNCDevice] syncDevice unreliable");
            syncTask.startTimer();
            SyncAckCallback ackCallback = new SyncAckCallback(callback);
            ackCallback.setDeviceSync(true);
            syncTask.process(pushModel, ackCallback);
        } finally {
            ImTraceLogger.finish(logger);
        }
    }

    /**
     * A push with tooLong 0 whose package has all four max values at zero is processed straight
     * away, without offerTask. Every other push must first be accepted by offerTask. After that,
     * tooLong 1 calls tooLong(), tooLong 2 calls onTooLong2(), and anything else is processed. Any
     * Throwable is logged and swallowed, leaving the callback unanswered.
     */
    private void startDownSync(AbstractSyncInfoManager infoManager, SyncPushModel pushModel, ReceiverMessageHandler.Callback callback, SyncType type) {
        Logger5 tracer = ImTraceLogger.start("[TAG] Sync down", "base");
        try {
            if (pushModel == null) {
                tracer.error("[SYNC] SyncPushModel null");
                ResponseHelper.fail(callback, "model is null");
                return;
            }
            final SyncExtensionObject targetInfo = SyncExtensionObject.fromModel(pushModel.extensionModel);
            final int tooLong = pushModel.tooLongModel == null ? 0 : ValueConverter.convert(pushModel.tooLongModel.tooLongType);
            SyncInfo syncInfo = infoManager.getSyncInfo();
            if (syncInfo == null) {
                tracer.error("[SYNC] syncInfo null");
                ResponseHelper.fail(callback, "syncInfo is null");
                return;
            }

            // In debug mode, a slow SyncStatusNotifier listener throws from this call, so control
            // lands in the catch below and the push is not processed.
            if (type == SyncType.SYNC) {
                SyncStatusNotifier.getInstance().onSyncReceive(pushModel);
            }

            AbstractSyncDownTask syncTask = infoManager.createTask(syncInfo);
            // Example: with no tooLongModel, tooLong is 0. A package with maxCreateTime,
            // maxModifyTime, maxProperty and maxSyncStatusCreateTime all 0 takes the direct path
            // below. If maxProperty were 7, it would fall through to offerTask instead.
            if (tooLong != TYPE_TOO_LONG && tooLong != TYPE_TOO_LONG_TWO) {
                PackageModel packageModel = pushModel.packageModel;
                // A missing package on this path returns without answering the callback.
                if (packageModel == null) {
                    ImTraceLogger.trace(TAG, "startDownSync packageModel null", "base");
                    return;
                }
                long maxCreateTime = ValueConverter.convert(packageModel.maxCreateTime);
                long maxModifyTime = ValueConverter.convert(packageModel.maxModifyTime);
                long maxProperty = ValueConverter.convert(packageModel.maxProperty);
                long maxSyncStatusCreateTime = ValueConverter.convert(packageModel.maxSyncStatusCreateTime);

                if (maxCreateTime == 0 && maxModifyTime == 0 && maxProperty == 0 && maxSyncStatusCreateTime == 0) {
                    tracer.info("[SYNC] sync unreliable");
                    syncTask.startTimer();
                    SyncAckCallback ackCallback = new SyncAckCallback(callback);

                    if (type == SyncType.SYNC) {
                        SyncStatusNotifier.getInstance().onSyncProcessed(ackCallback, pushModel, false);
                    }

                    syncTask.process(pushModel, ackCallback);
                    return;
                }
            }

            // Exclude other operations in the queue, and can only have one
            boolean result = infoManager.offerTask(syncTask);
            // When the manager refuses the task, the push is dropped and the callback gets no
            // answer.
            if (!result) {
                tracer.error("[SYNC] sync is running");
                return;
            }
            syncTask.startTimer();


            // Both tooLong branches answer the callback with success before calling the task's
            // tooLong handler.
            if (tooLong == TYPE_TOO_LONG) {
                ResponseHelper.success(callback);
                StatReporter.record("Sync", "TooLong", 1.0);
                tracer.error("[SYNC] sync tooLong");
                syncTask.tooLong();
                return;
            }
            if (tooLong == TYPE_TOO_LONG_TWO) {
                ResponseHelper.success(callback);
                StatReporter.record("Sync", "TooLong2", 1.0);

                // Alarms only when the stored sync info already holds a non-zero point. For
                // example, createTime 5 with the other two at 0 raises the alarm, while all three
                // at 0 does not.
                if (syncInfo.syncStatusTime != 0 || syncInfo.createTime != 0 || syncInfo.modifyTime != 0) {
                    alarm(syncInfo);
                }
                tracer.error("[SYNC] sync tooLong2");
                syncTask.onTooLong2(targetInfo, type);
                return;
            }

            // Same as the direct path: for SYNC, the notifier is hooked onto the ack callback
            // before process, so listeners hear about the push after the ack succeeds or fails.
            SyncAckCallback ackCallback = new SyncAckCallback(callback);

            if (type == SyncType.SYNC) {
                SyncStatusNotifier.getInstance().onSyncProcessed(ackCallback, pushModel, false);
            }
            syncTask.process(pushModel, ackCallback);
        } catch (Throwable throwable) {
            tracer.error("[SYNC] exec startDownSync exception =" + throwable.getMessage());
        } finally {
            ImTraceLogger.finish(tracer);
        }
    }

    /**
     * Reports the sync info's string form under module "sync" with code 501. If syncInfo is null,
     * params is still set, as an empty map.
     */
    private void alarm(SyncInfo syncInfo) {
        AlarmEvent event = new AlarmEvent();
        event.module = "sync";

        Map<String, String> paramMap = new HashMap<>();
        if (syncInfo != null) {
            paramMap.put("syncInfo", syncInfo.toString());
        }
        event.params = paramMap;
        event.code = 501;
        event.message = "发生TooLong2";

        AlarmReporter.getInstance().report(event);
    }

    @Deprecated
    public void endDownSync() {
        // Polls only the default manager's queue; SYNC_A, device and unit-manager tasks are not
        // touched.
        mSyncInfoManager.pollTask();
    }

    public SyncInfo getSyncInfo() {
        return mSyncInfoManager.getSyncInfo();
    }

    public SyncInfo getSyncAInfo() {
        return mSyncAInfoManager.getSyncInfo();
    }

    @Deprecated
    public boolean updateSyncInfo(SyncInfo syncInfo) {
        return mSyncInfoManager.updateSyncInfo(syncInfo);
    }

    /**
     * Resets only the default and SYNC_A managers; the device manager and the factory's unit
     * managers are not touched here.
     */
    public synchronized void reset() {
        mSyncInfoManager.reset();
        mSyncAInfoManager.reset();
    }

    /**
     * Returns whether both sync managers are idle
     */
    public boolean isIdling() {
        // The device manager is not consulted.
        return mSyncInfoManager.isIdling() && mSyncAInfoManager.isIdling();
    }

}
