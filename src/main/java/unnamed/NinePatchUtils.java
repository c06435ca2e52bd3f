/*
 * Builds a NinePatchDrawable from a bitmap and its stretch regions by writing the chunk bytes
 * directly, and draws any Drawable into a new Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;

public class NinePatchUtils {
    @Nullable
    public static NinePatchDrawable createNinePatch(Bitmap bitmap, List<Region> xRegions, List<Region> yRegions, Rect rect) {
        // Both region lists must be non-empty; otherwise debug builds throw and other builds
        // return null.
        if (xRegions != null && xRegions.size() != 0) {
            if (yRegions != null && yRegions.size() != 0) {
                int N = xRegions.size();
                int[] xArr = new int[N * 2];
                int M = yRegions.size();
                int[] yArr = new int[M * 2];
                int xn = 0;
                Region r;
                // The loop body writes each region's start and the update clause writes its end,
                // so regions land as start, end pairs in list order: (2,5) and (8,10) give
                // {2,5,8,10}.
                for (Iterator i = xRegions.iterator(); i.hasNext(); xArr[xn++] = r.end) {
                    r = (Region) i.next();
                    xArr[xn++] = r.start;
                }

                int yn = 0;

                for (Iterator i = yRegions.iterator(); i.hasNext(); yArr[yn++] = r.end) {
                    r = (Region) i.next();
                    yArr[yn++] = r.start;
                }

                // The size covers four header bytes, seven ints (28 bytes), the boundary ints and
                // nine trailing ints (36 bytes), and 4 + 28 + 36 is the 36 + 32 added here. One x
                // region and one y region give 16 + 68 = 84 bytes, written in native byte order.
                ByteBuffer buffer = ByteBuffer.allocate(xArr.length * 4 + yArr.length * 4 + 36 + 32).order(ByteOrder.nativeOrder());
                buffer.put((byte)1);
                buffer.put((byte)xArr.length);
                buffer.put((byte)yArr.length);
                buffer.put((byte)9);
                buffer.putInt(0);
                buffer.putInt(0);
                buffer.putInt(0);
                buffer.putInt(0);
                buffer.putInt(0);
                buffer.putInt(0);
                buffer.putInt(0);

                for (int i = 0; i < xArr.length; ++i) {
                    buffer.putInt(xArr[i]);
                }

                for (int i = 0; i < yArr.length; ++i) {
                    buffer.putInt(yArr[i]);
                }

                // The trailing ints are all 1, and their count matches the fourth header byte.
                for (int i = 0; i < 9; ++i) {
                    buffer.putInt(1);
                }

                // rect is passed as the drawable's padding.
                return new NinePatchDrawable(AppContextHolder.getContext().getResources(), bitmap, buffer.array(), rect, "NinePatch");
            } else if (AppContextHolder.isDebug()) {
                throw new IllegalArgumentException("Illegal yRegions!");
            } else {
                return null;
            }
        } else if (AppContextHolder.isDebug()) {
            throw new IllegalArgumentException("Illegal xRegions!");
        } else {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The intrinsic size must be positive, because createBitmap rejects zero or negative
        // sizes. Opacity -1 (PixelFormat.OPAQUE) gives RGB_565 without alpha; every other opacity
        // gives ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
    public static class Region {
        private int start;
        private int end;

        public Region(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
