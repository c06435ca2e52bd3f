// Replacement for the IM engine (com.alibaba.android.ark, in memory): media ids to download URLs, pointed at this machine by the "im.media.host" setting.
package com.alibaba.android.ark;

public class AIMMediaService {
    private String host() {
        return System.getProperty("im.media.host", "http://127.0.0.1:8080");
    }

    public String TransferMediaIdToUrl(String mediaId) {
        if (mediaId == null || mediaId.isEmpty()) {
            return null;
        }
        return host() + "/media/" + mediaId.replace("@", "");
    }

    public String TransferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo authInfo) {
        String url = TransferMediaIdToUrl(mediaId);
        if (url == null || authInfo == null || authInfo.msgAuthInfo == null) {
            return url;
        }
        return url + "?cid=" + authInfo.msgAuthInfo.cid + "&mid=" + authInfo.msgAuthInfo.mid;
    }
}
