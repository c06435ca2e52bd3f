/*
 * Singleton that listens on the "chat.container" unique channel for mini-program load and unload
 * events and keeps one page instance per appId. Events arriving within 100 ms of the last accepted
 * one are dropped. Accepted events are handled on the main looper: a load creates a page through
 * MiniAppLauncher only when none is marked loaded, and an unload destroys and forgets the instance
 * for that appId and clears the flag. Nothing happens until subscribeToChannel is called;
 * getInstance builds the singleton with double-checked locking on a volatile field.
 */
package unnamed;

import android.content.Context;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.IMiniPageInstance;
import com.alibaba.lightapp.runtime.miniapp.IMiniPageInstanceInitListener;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.util.HashMap;
import java.util.Map;

public class MiniAppManager {

    /**
     * Filled in onPrepare, then read, launched or removed when later callbacks and unload events
     * arrive.
     */
    private final Map<String/**appid*/, IMiniPageInstance/**pageInstance*/> pageInstances = new HashMap<>();
    /**
     * Timestamp of the last accepted event, used for the 100 ms debounce; it is written on the
     * thread that delivers events, not on the main looper.
     */
    private long lastEventTime = 0;
    /**
     * Set before initPageInstance runs, so it stays true even when that method returns early,
     * until the next unload event clears it.
     */
    private boolean isPageLoaded = false;

    private MiniAppManager() {

    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MiniAppManager instance = null;

    public static MiniAppManager getInstance() {
        if (instance == null) {
            synchronized (MiniAppManager.class) {
                if (instance == null) {
                    instance = new MiniAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 监听IM业务事件，通过事件管理小程序生命周期
     */
    public void subscribeToChannel() {
        try {
            // A null channel, or an exception while subscribing, leaves the manager unsubscribed;
            // the exception is only logged.
            IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("chat" + ".container");
            IUniSubscriber iUniSubscriber = new IUniSubscriber() {
                @Override
                public void handleEvent(final String topic, final String action, boolean sticky, String eventTimestamp, JSONObject data) {
                    long timestamp = NumberUtils.toLong(eventTimestamp);
                    // Example: an event at 1000 ms is accepted, one at 1050 is dropped and one at
                    // 1100 is accepted; load and unload share this window.
                    if (timestamp - lastEventTime < 100L) {
                        return;
                    }
                    lastEventTime = timestamp;
                    final String appId = data.getString("appId");
                    final String pageId = data.getString("page");

                    // appId and page are read on the event thread; the state changes themselves
                    // are posted to the main looper.
                    MainLooperHandler.instance().post(new Runnable() {
                        @Override
                        public void run() {
                            if ("action.load.miniapp".equals(action)) {
                                if (!isPageLoaded) {
                                    isPageLoaded = true;
                                    initPageInstance(appId, pageId);
                                }
                            } else if ("action.unload.miniapp".equals(action)) {
                                // Unload destroys the instance if one exists, but always removes
                                // the entry and clears isPageLoaded, even for an appId that was
                                // never loaded.
                                IMiniPageInstance instance = pageInstances.get(appId);
                                if (instance != null) {
                                    instance.onDestroy();
                                }
                                pageInstances.remove(appId);
                                isPageLoaded = false;
                            }
                        }
                    });
                }
            };

            if (channel != null) {
                channel.subscribe("action.load.miniapp", false, iUniSubscriber);
                channel.subscribe("action.unload.miniapp", false, iUniSubscriber);
            }

        } catch (Exception e) {
            Logger2.log("MiniAppManager", StringUtils.join("initComponent WXException = ", e.getMessage()));
        }
    }

    private void initPageInstance(final String appId, final String pageId) {
        // Needs the LIFECYCLE artifact and an app in the foreground; the page is created in the
        // current top activity.
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor == null) {
            return;
        }
        if (lifecycleMonitor.isBackground()) {
            return;
        }
        Context pageContext = lifecycleMonitor.getForegroundTopActivity();
        MiniAppLauncher.launchMiniApp(pageContext, appId, pageId, new IMiniPageInstanceInitListener() {
            @Override
            public void onPrepare(IMiniPageInstance miniPageInstance) {
                // onSuccess launches and starts a page only if onPrepare has already stored an
                // instance for this appId.
                pageInstances.put(appId, miniPageInstance);
            }

            @Override
            public void onSuccess() {
                IMiniPageInstance instance = pageInstances.get(appId);
                if (instance != null) {
                    instance.launchPage();
                    instance.onStart();
                }
                Logger2.log("MiniAppManager", StringUtils.join("MiniAppManager", "initPageInstance success pageId = ", appId));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // Failures are only logged; pageInstances and isPageLoaded are left as they are.
                Logger2.log("MiniAppManager", StringUtils.join("MiniAppManager", "initPageInstance errorCode = ", errorCode, " errorMsg = ", errorMsg));
            }
        });
    }
}
