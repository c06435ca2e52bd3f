// Replacement for the wallet code library's BarcodeFormat (outside code, not served).
package com.alipay.android.phone.wallet.minizxing;

public enum BarcodeFormat {
    QR_CODE
}
