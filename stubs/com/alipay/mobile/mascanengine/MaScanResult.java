// Replacement for the scan engine's MaScanResult (outside code, not served): one code read.
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    public MaScanType type;
    public String text;

    public MaScanResult() {
    }

    public MaScanResult(MaScanType type, String text) {
        this.type = type;
        this.text = text;
    }
}
