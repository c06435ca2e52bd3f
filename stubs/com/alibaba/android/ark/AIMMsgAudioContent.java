// Replacement for the IM engine (com.alibaba.android.ark, in memory): audio content.
package com.alibaba.android.ark;

public class AIMMsgAudioContent {
    public String localPath;
    public String uploadPath;
    public String fileName;
    public String mediaId;
    public String url;
    public byte[] binaryData;
    public long fileSize;
    public long duration;

    public AIMMsgAudioContent() {
    }

    public AIMMsgAudioContent(String localPath, String uploadPath, String fileName, String mediaId, String url,
                              byte[] binaryData, long fileSize, long duration) {
        this.localPath = localPath;
        this.uploadPath = uploadPath;
        this.fileName = fileName;
        this.mediaId = mediaId;
        this.url = url;
        this.binaryData = binaryData;
        this.fileSize = fileSize;
        this.duration = duration;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }
}
