// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of GetParentConvProperty.
package com.alibaba.android.ark;

public interface AIMGetParentConvPropertyListener {
    void OnSuccess(String property);

    void OnFailure(AIMError error);
}
