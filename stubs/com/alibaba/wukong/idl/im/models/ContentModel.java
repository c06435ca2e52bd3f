// Replacement for the IM client SDK IDL model of a message body (com.alibaba.wukong.idl).
package com.alibaba.wukong.idl.im.models;

public class ContentModel {
    public Integer type;
    public TextModel text;
    public VideoModel video;
    public CustomModel custom;

    public static class TextModel {
        public String content;
    }

    public static class VideoModel {
        public String mediaId;
        public int width;
        public int height;
        public long duration;
    }

    public static class CustomModel {
        public int type;
        public String data;
    }
}
