// Replacement for the scan engine's MaScanType (outside code, not served).
package com.alipay.mobile.mascanengine;

public enum MaScanType {
    QR, PRODUCT, MEDICINE, EXPRESS, DM, GEN3, TB_ANTI_FAKE
}
