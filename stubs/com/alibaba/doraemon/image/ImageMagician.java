// Replacement for Doraemon's image loader contract (artifact "IMAGE"): the views waiting for each URL.
package com.alibaba.doraemon.image;

import android.view.View;

public interface ImageMagician {
    /** Remembers that view waits for url's image. */
    void setImageDrawable(View view, String url);
}
