// Replacement for the photo kit's video compression mode for picked videos.
package com.alibaba.laiwang.photokit.picker;

public enum VideoCompressWorker {
    DEFAULT,
    HIGH_QUALITY
}
