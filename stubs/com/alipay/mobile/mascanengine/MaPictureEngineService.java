// Replacement for the scan engine's picture service (outside code, not served).
package com.alipay.mobile.mascanengine;

import android.graphics.Bitmap;

public interface MaPictureEngineService {
    MultiMaScanResult processMultiMa(Bitmap bitmap, int maxCount, boolean fast);
}
