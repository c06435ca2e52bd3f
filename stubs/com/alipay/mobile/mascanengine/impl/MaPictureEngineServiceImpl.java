// Replacement for the scan engine's picture decoder (outside code, not served): reads the codes drawn
// by the CodeBuilder replacement (top row of alternating modules gives the grid). No code -> null.
package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;

import java.nio.charset.StandardCharsets;

/**
 * Ignores maxCount and fast and returns at most one result, always typed QR, so a picture with
 * several codes yields only the one whose grid starts at pixel (0,0).
 */
public class MaPictureEngineServiceImpl implements MaPictureEngineService {

    @Override
    public MultiMaScanResult processMultiMa(Bitmap bitmap, int maxCount, boolean fast) {
        String text = read(bitmap);
        if (text == null) {
            return null;
        }
        MultiMaScanResult result = new MultiMaScanResult();
        result.maScanResults = new MaScanResult[]{new MaScanResult(MaScanType.QR, text)};
        return result;
    }

    private static boolean dark(Bitmap bitmap, int x, int y) {
        int c = bitmap.getPixel(x, y);
        return Color.alpha(c) > 127 && Color.red(c) + Color.green(c) + Color.blue(c) < 384;
    }

    private static String read(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 9 || h < 9 || !dark(bitmap, 0, 0)) {
            return null;
        }
        int runs = 1;
        for (int x = 1; x < w; x++) {
            if (dark(bitmap, x, 0) != dark(bitmap, x - 1, 0)) {
                runs++;
            }
        }
        int n = runs;
        if (n < 9 || n % 2 == 0) {
            return null;
        }
        int cells = n * (n - 1);
        boolean[] bits = new boolean[cells];
        for (int i = 0; i < cells; i++) {
            int x = i % n;
            int y = i / n + 1;
            bits[i] = dark(bitmap, (2 * x + 1) * w / (2 * n), (2 * y + 1) * h / (2 * n));
        }
        int length = 0;
        for (int b = 0; b < 16; b++) {
            length = (length << 1) | (bits[b] ? 1 : 0);
        }
        if (length == 0 || 16 + length * 8 > cells) {
            return null;
        }
        byte[] data = new byte[length];
        for (int b = 0; b < length * 8; b++) {
            if (bits[16 + b]) {
                data[b / 8] |= (byte) (1 << (7 - b % 8));
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
