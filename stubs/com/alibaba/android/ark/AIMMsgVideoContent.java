// Replacement for the IM engine (com.alibaba.android.ark, in memory): video content with its cover.
package com.alibaba.android.ark;

public class AIMMsgVideoContent {
    public String localPath;
    public String uploadPath;
    public String fileName;
    public String mediaId;
    public String url;
    public String coverLocalPath;
    public String coverUploadPath;
    public String coverMediaId;
    public String coverUrl;
    public AIMMsgImageFileType coverFileType;
    public String coverFileName;
    public String coverMimeType;
    public String title;
    public String fileType;
    public long fileSize;
    public long duration;
    public int height;
    public int width;
    public int coverWidth;
    public int coverHeight;

    public AIMMsgVideoContent() {
    }

    public AIMMsgVideoContent(String localPath, String uploadPath, String fileName, String mediaId, String url,
                              String coverLocalPath, String coverUploadPath, String coverMediaId, String coverUrl,
                              AIMMsgImageFileType coverFileType, String coverFileName, String title, String fileType,
                              long fileSize, long duration, int height, int width, int coverWidth, int coverHeight) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.url = url;
        this.coverLocalPath = coverLocalPath;
        this.coverUploadPath = coverUploadPath;
        this.coverMediaId = coverMediaId;
        this.coverUrl = coverUrl;
        this.coverFileType = coverFileType;
        this.coverFileName = coverFileName;
        this.title = title;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.duration = duration;
        this.height = height;
        this.width = width;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
    }
}
