// Replacement for the wallet code library's ErrorCorrectionLevel (outside code, not served).
package com.alipay.android.phone.wallet.minizxing;

public enum ErrorCorrectionLevel {
    L, M, Q, H
}
