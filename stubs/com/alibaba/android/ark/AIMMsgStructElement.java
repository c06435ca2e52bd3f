// Replacement for the IM engine (com.alibaba.android.ark, in memory): one part of a structured text: plain text or a mention.
package com.alibaba.android.ark;

public class AIMMsgStructElement {
    public static final int ELEMENT_TYPE_TEXT = 1;
    public static final int ELEMENT_TYPE_AT = 2;

    public int elementType;
    public String text;
    public String uid;
    public String defaultNick;

    public AIMMsgStructElement() {
    }

    public AIMMsgStructElement(int elementType, String text, String uid, String defaultNick) {
        this.elementType = elementType;
        this.text = text;
        this.uid = uid;
        this.defaultNick = defaultNick;
    }
}
