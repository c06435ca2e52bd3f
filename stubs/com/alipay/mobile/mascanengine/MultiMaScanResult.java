// Replacement for the scan engine's MultiMaScanResult (outside code, not served): all codes of a picture.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult extends MaScanResult {
    public MaScanResult[] maScanResults;
}
