/*
 * Looks up the mini-program instance for appId using a Bundle that holds that appId, then asks it
 * to initialise pageId in the given context, reporting to the listener. If the runtime returns no
 * instance, nothing starts and the listener is never called.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.miniapp.IMiniAppInstance;
import com.alibaba.lightapp.runtime.miniapp.IMiniPageInstanceInitListener;

class MiniAppLauncher {

    public static void launchMiniApp(Context pageContext, String appId, String pageId, IMiniPageInstanceInitListener listener) {
        Bundle params = new Bundle();
        params.putString("appId", appId);
        IMiniAppInstance instance = LightAppRuntimeReverseInterface.getInterfaceImpl().getMiniAppInstance(pageContext, params);
        if (instance != null) {
            instance.initPageInstance(pageContext, pageId, params, listener);
        }
    }
}
