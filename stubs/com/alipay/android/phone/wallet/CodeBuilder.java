// Replacement for the wallet code library's CodeBuilder (outside code, not served; no QR library is
// served). Draws a square two-colour code that MaPictureEngineServiceImpl reads back: the top row of
// modules alternates dark/light (odd count, so the reader finds the grid), the rest holds a 16-bit
// byte length and the UTF-8 bytes, row by row. Not a QR symbol.
package com.alipay.android.phone.wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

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
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                int x = i % n;
                int y = i / n;
                canvas.drawRect(new Rect(x * width / n, y * height / n, (x + 1) * width / n, (y + 1) * height / n), paint);
            }
        }
        return bitmap;
    }
}
