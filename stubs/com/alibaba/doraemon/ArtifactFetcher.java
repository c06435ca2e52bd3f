// Replacement for Doraemon's artifact fetcher: makes one named artifact on first use.
package com.alibaba.doraemon;

import android.content.Context;

public interface ArtifactFetcher {
    Object getArtifact();

    void init(Context context);
}
