// Replacement for Doraemon's image loader: keeps the pending views per URL (mDownloadingPool); no downloads.
package com.alibaba.doraemon.impl.image;

import android.view.View;

import com.alibaba.doraemon.image.ImageMagician;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageMagicianImpl implements ImageMagician {
    private final Map<String, List<View>> mDownloadingPool = new ConcurrentHashMap<>();

    @Override
    public void setImageDrawable(View view, String url) {
        List<View> views = mDownloadingPool.get(url);
        if (views == null) {
            views = new ArrayList<>();
            mDownloadingPool.put(url, views);
        }
        views.add(view);
    }
}
