// Replacement for the wallet code library's WriterException (outside code, not served).
package com.alipay.android.phone.wallet.minizxing;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }
}
