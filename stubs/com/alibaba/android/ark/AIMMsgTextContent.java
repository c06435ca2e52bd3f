// Replacement for the IM engine (com.alibaba.android.ark, in memory): text content.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgTextContent {
    public String text;
    public String encryptedText;
    public HashMap<String, String> extension;

    public AIMMsgTextContent() {
    }

    public AIMMsgTextContent(String text, String encryptedText, HashMap<String, String> extension) {
        this.text = text;
        this.encryptedText = encryptedText;
        this.extension = extension;
    }
}
