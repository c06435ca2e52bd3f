package com.alibaba.taurus.docinterface;

/** A local document as the local preview module sees it: its path (or name) and its type (suffix). */
public class Document {
    private String filePath;
    private String type;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
