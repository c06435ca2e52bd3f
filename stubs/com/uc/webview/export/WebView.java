// Replacement for the UC browser kernel's WebView: the system WebView under the kernel's name.
package com.uc.webview.export;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
