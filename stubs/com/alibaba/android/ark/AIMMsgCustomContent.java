// Replacement for the IM engine (com.alibaba.android.ark, in memory): custom content: a type and a JSON body.
package com.alibaba.android.ark;

public class AIMMsgCustomContent {
    public int type;
    public byte[] binaryData;
    public String title;
    public String summary;
    public String degrade;

    public AIMMsgCustomContent() {
    }

    public AIMMsgCustomContent(int type, byte[] binaryData, String title, String summary, String degrade) {
        this.type = type;
        this.binaryData = binaryData;
        this.title = title;
        this.summary = summary;
        this.degrade = degrade;
    }
}
