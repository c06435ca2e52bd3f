// Replacement for the media editor's document: a size, a view box and a document element holding nodes
// it creates.
package com.taobao.tixel.dom.v1;

import unnamed.TixelNode;

public class TixelDocument {
    private final int width;
    private final int height;
    private final int[] viewBox = new int[4];
    private final TixelNode documentElement = new TixelNode();

    public TixelDocument(int width, int height) {
        this.width = width;
        this.height = height;
        setViewBox(0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setViewBox(int x, int y, int w, int h) {
        viewBox[0] = x;
        viewBox[1] = y;
        viewBox[2] = w;
        viewBox[3] = h;
    }

    public int[] getViewBox() {
        return viewBox.clone();
    }

    public TixelNode getDocumentElement() {
        return documentElement;
    }

    public <T extends TixelNode> T createNode(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
