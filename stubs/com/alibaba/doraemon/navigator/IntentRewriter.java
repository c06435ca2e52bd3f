// Replacement for Doraemon's navigator hook (com.alibaba.doraemon): edits the intent before it starts.
package com.alibaba.doraemon.navigator;

import android.content.Intent;

public interface IntentRewriter {
    Intent onIntentRewrite(Intent intent);
}
