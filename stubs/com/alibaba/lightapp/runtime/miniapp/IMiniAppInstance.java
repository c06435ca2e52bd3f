// Replacement for the light-app runtime's mini-app instance: makes its pages.
package com.alibaba.lightapp.runtime.miniapp;

import android.content.Context;
import android.os.Bundle;

public interface IMiniAppInstance {
    void initPageInstance(Context context, String pageId, Bundle params, IMiniPageInstanceInitListener listener);
}
