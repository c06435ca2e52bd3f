// Replacement for ARouter's IProvider: a service found by its route path, initialised once with a context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
