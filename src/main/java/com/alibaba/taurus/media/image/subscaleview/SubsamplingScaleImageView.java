/*
 * Keeps an image source and two switches, and shows the source by decoding its file path in one
 * full-size BitmapFactory call handed to the plain ImageView. Zoom and pan both start on and are
 * only kept as state that callers can read back.
 */
package com.alibaba.taurus.media.image.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageSource;

/** An image view for large images; zoom and pan may be switched off. Shows the image of a file source. */
public class SubsamplingScaleImageView extends ImageView {
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private ImageSource source;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isPanEnabled() {
        return panEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public ImageSource getImageSource() {
        return source;
    }

    public void setImage(ImageSource source) {
        this.source = source;
        // A null source, or one without a URI, gives a null path, which clears the view; only the
        // URI's path part is used, so the source is read as a local file.
        String path = source == null || source.getUri() == null ? null : source.getUri().getPath();
        // decodeFile returns null when the file is missing or not a decodable image, and the view
        // is then cleared as well.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        setImageBitmap(bitmap);
    }
}
