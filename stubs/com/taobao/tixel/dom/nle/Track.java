// Replacement for the media editor's track node: a named node (name in object property 25).
package com.taobao.tixel.dom.nle;

import unnamed.TixelNode;

public class Track extends TixelNode {
    public static final int PROPERTY_NAME = 25;

    public String getName() {
        Object name = getObjectProperty(PROPERTY_NAME);
        return name == null ? null : name.toString();
    }

    public void setName(String name) {
        setObjectProperty(PROPERTY_NAME, name);
    }
}
