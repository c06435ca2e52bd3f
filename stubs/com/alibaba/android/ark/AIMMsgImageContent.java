// Replacement for the IM engine (com.alibaba.android.ark, in memory): image content.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgImageContent {
    public String localPath;
    public String uploadPath;
    public String fileName;
    public String mediaId;
    public String url;
    public byte[] blurredData;
    public String mimeType;
    public String originalPath;
    public int height;
    public int width;
    public long size;
    public AIMMsgImageCompressType type;
    public AIMMsgImageFileType fileType;
    public AIMMsgOrientation orientation;
    public HashMap<String, String> extension;

    public AIMMsgImageContent() {
    }

    public AIMMsgImageContent(String localPath, String uploadPath, String fileName, String mediaId, String url,
                              byte[] blurredData, String mimeType, String originalPath, int height, int width, int size,
                              AIMMsgImageCompressType type, AIMMsgImageFileType fileType, AIMMsgOrientation orientation,
                              HashMap<String, String> extension) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.url = url;
        this.blurredData = blurredData;
        this.mimeType = mimeType;
        this.originalPath = originalPath;
        this.height = height;
        this.width = width;
        this.size = size;
        this.type = type;
        this.fileType = fileType;
        this.orientation = orientation;
        this.extension = extension;
    }
}
