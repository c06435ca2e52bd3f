// Replacement for the uikit URL image view (outside library, not served): an ImageView that keeps the
// URL and shows the placeholder (there is no image loader here).
package com.taobao.uikit.extend.feature.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TUrlImageView extends ImageView {
    private String imageUrl;
    private Drawable placeHoldForeground;
    private Drawable errorDrawable;
    private int placeHoldResId;
    private int errorResId;

    public TUrlImageView(Context context) {
        super(context);
    }

    public TUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rewrites each URL given to any TUrlImageView before it is kept. */
    public interface ImageLoaderInterceptor {
        String intercept(String url);
    }

    private static volatile ImageLoaderInterceptor imageLoaderInterceptor;

    public static void setImageLoaderInterceptor(ImageLoaderInterceptor interceptor) {
        imageLoaderInterceptor = interceptor;
    }

    public void setImageUrl(String url) {
        ImageLoaderInterceptor interceptor = imageLoaderInterceptor;
        imageUrl = interceptor != null ? interceptor.intercept(url) : url;
        if (placeHoldForeground != null) {
            setImageDrawable(placeHoldForeground);
        } else if (placeHoldResId != 0) {
            setImageResource(placeHoldResId);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPlaceHoldForeground(Drawable drawable) {
        placeHoldForeground = drawable;
    }

    public void setPlaceHoldImageResId(int resId) {
        placeHoldResId = resId;
    }

    public void setErrorDrawable(Drawable drawable) {
        errorDrawable = drawable;
    }

    public void setErrorImageResId(int resId) {
        errorResId = resId;
    }
}
