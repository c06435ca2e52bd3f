// Replacement for the wallet code library's EncodeHintType (outside code, not served).
package com.alipay.android.phone.wallet.minizxing;

public enum EncodeHintType {
    CHARACTER_SET, ERROR_CORRECTION, MARGIN
}
