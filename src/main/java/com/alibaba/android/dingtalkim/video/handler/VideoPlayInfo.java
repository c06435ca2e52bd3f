/*
 * Holds the options and identity of one video for the player. The Builder sets only the six
 * display flags. The URL, file name, cid and message id have no setters and are assigned straight
 * on the built object.
 */
package com.alibaba.android.dingtalkim.video.handler;

/** What the video player offers for one video (favorite, save, share, watermark, screenshots). */
public class VideoPlayInfo {
    /**
     * Every flag defaults to false, so a fresh info hides nothing, shows no watermark and allows
     * screenshots.
     */
    public boolean hideFavorite;
    public boolean hideSaveToSpace;
    public boolean hideSaveToPhone;
    public boolean showWaterMark;
    public boolean hideShare;
    public boolean disableScreenShot;
    public String videoUrl;
    public String videoFileName;
    public String cid;
    public long messageId;

    /**
     * build hands back the instance this builder filled, not a copy. Setters called after build
     * change that info, and a second build returns the same object.
     */
    public static class Builder {
        private final VideoPlayInfo info = new VideoPlayInfo();

        public Builder setHideFavorite(boolean hide) {
            info.hideFavorite = hide;
            return this;
        }

        public Builder setHideSaveToSpace(boolean hide) {
            info.hideSaveToSpace = hide;
            return this;
        }

        public Builder setHideSaveToPhone(boolean hide) {
            info.hideSaveToPhone = hide;
            return this;
        }

        public Builder setShowWaterMark(boolean show) {
            info.showWaterMark = show;
            return this;
        }

        public Builder setHideShare(boolean hide) {
            info.hideShare = hide;
            return this;
        }

        public Builder setDisableScreenShot(boolean disable) {
            info.disableScreenShot = disable;
            return this;
        }

        public VideoPlayInfo build() {
            return info;
        }
    }
}
