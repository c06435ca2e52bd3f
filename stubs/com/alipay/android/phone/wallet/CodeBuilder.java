// Replacement for the wallet code library's CodeBuilder (outside code, not served; no QR library is
// served). Draws a square two-colour code that MaPictureEngineServiceImpl reads back: the top row of
// modules alternates dark/light (odd count, so the reader finds the grid), the rest holds a 16-bit
// byte length and the UTF-8 bytes, row by row. Not a QR symbol.
package com.alipay.android.phone.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.alipay.android.phone.wallet.minizxing.WriterException;

import java.nio.charset.StandardCharsets;

public class CodeBuilder {
    private final String content;
    private Bitmap avatar;

    public CodeBuilder(String content, BarcodeFormat format) {
        this.content = content;
    }

    public CodeBuilder setAvatar(Bitmap avatar) {
        this.avatar = avatar;
        return this;
    }

    public Bitmap createBitmap(int width, int height) throws WriterException {
        if (content == null || content.isEmpty()) {
            throw new WriterException("empty content");
        }
        byte[] data = content.getBytes(StandardCharsets.UTF_8);
        if (data.length > 0xFFFF) {
            throw new WriterException("content too long");
        }
        int bits = 16 + data.length * 8;
        int n = 9;
        while (n * (n - 1) < bits) {
            n += 2;
        }
        if (n > Math.min(width, height)) {
            throw new WriterException("size too small");
        }
        boolean[] modules = new boolean[n * n];
        for (int i = 0; i < n; i++) {
            modules[i] = i % 2 == 0;
        }
        for (int b = 0; b < bits; b++) {
            int value = b < 16 ? (data.length >> (15 - b)) & 1 : (data[(b - 16) / 8] >> (7 - (b - 16) % 8)) & 1;
            modules[n + b] = value == 1;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = modules[(y * n / height) * n + x * n / width] ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
