// Replacement for the IM engine (com.alibaba.android.ark, in memory): a message body: its kind and the one filled payload.
package com.alibaba.android.ark;

public class AIMMsgContent {
    public AIMMsgContentType contentType;
    public AIMMsgTextContent textContent;
    public AIMMsgImageContent imageContent;
    public AIMMsgAudioContent audioContent;
    public AIMMsgVideoContent videoContent;
    public AIMMsgGeoContent geoContent;
    // As in the engine, the custom payload is an empty record (type 0) rather than null when unused.
    public AIMMsgCustomContent customContent = new AIMMsgCustomContent();
    public AIMMsgStructContent structContent;
    public AIMMsgLinkContent linkContent;

    public AIMMsgContent() {
    }

    public AIMMsgContent(AIMMsgContentType contentType, AIMMsgTextContent textContent, AIMMsgImageContent imageContent,
                         AIMMsgAudioContent audioContent, AIMMsgVideoContent videoContent, AIMMsgGeoContent geoContent,
                         AIMMsgCustomContent customContent, AIMMsgStructContent structContent, AIMMsgLinkContent linkContent) {
        this.contentType = contentType;
        this.textContent = textContent;
        this.imageContent = imageContent;
        this.audioContent = audioContent;
        this.videoContent = videoContent;
        this.geoContent = geoContent;
        this.customContent = customContent != null ? customContent : new AIMMsgCustomContent();
        this.structContent = structContent;
        this.linkContent = linkContent;
    }

    public AIMMsgContentType getContentType() {
        return contentType;
    }
}
