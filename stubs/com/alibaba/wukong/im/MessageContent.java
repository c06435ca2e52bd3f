// Replacement for the IM client SDK's message content contract (com.alibaba.wukong.im.MessageContent) and its kinds.
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.AttachmentExtensionModel;
import com.alibaba.wukong.idl.im.models.AttachmentNickModel;
import com.alibaba.wukong.idl.im.models.AuthMediaParam;

import java.util.List;
import java.util.Map;

public interface MessageContent {
    int type();

    MessageContent cloneContent();

    interface MediaContent extends MessageContent {
        String url();

        void setUrl(String url);

        long size();

        String getAuthCode();

        void setAuthCode(String authCode);

        String getAuthUrl();

        void setAuthUrl(String authUrl);

        Map<String, String> getExtension();

        void setExtension(Map<String, String> extension);
    }

    interface TextContent extends MessageContent {
        String text();

        void setText(String text);

        String encryptedText();

        void setEncryptedText(String text);

        List<String> templateData();

        String templateId();
    }

    interface ImageContent extends MediaContent {
        int fileType();

        String filename();

        int getCarriedDataType();

        void setCarriedDataType(int dataType);

        byte[] getData();

        void setData(byte[] data);

        int getHeight();

        void setHeight(int height);

        int getWidth();

        void setWidth(int width);

        int getOrientation();

        int picType();
    }

    interface AudioContent extends MediaContent {
        long duration();

        byte[] getData();

        byte[] getOpusData();

        List<Integer> volumns();
    }

    interface CommonVideoContent extends MediaContent {
        long duration();
    }

    interface VideoContent extends CommonVideoContent {
        long bitrate();

        String fileName();

        String fileType();

        int getHeight();

        int getWidth();

        String picUrl();

        void setPicUrl(String picUrl);

        int getPicHeight();

        int getPicWidth();

        String getPicAuthCode();

        void setPicAuthCode(String authCode);

        String getPicAuthUrl();

        void setPicAuthUrl(String authUrl);

        void setPicMimeType(String mimeType);
    }

    interface GeoContent extends MediaContent {
        int getPicHeight();

        int getPicWidth();

        double latitude();

        double longitude();

        String locationName();
    }

    interface LinkedContent extends MediaContent {
        Map<String, String> extension();

        String picUrl();

        void setPicUrl(String picUrl);

        String text();

        void setText(String text);

        String title();

        void setTitle(String title);
    }

    interface CustomMessageContent extends MediaContent {
        int customType();

        int carriedDataType();

        byte[] data();

        boolean isPreload();

        Map<String, String> extension();

        Map<String, AuthMediaParam> authMediaParamMap();

        void setAuthMediaParamMap(Map<String, AuthMediaParam> authMediaParamMap);

        Map<String, AttachmentNickModel> nickMap();

        Map<String, AttachmentExtensionModel> enhancedExtension();
    }

    interface RobotMarkdownContent extends CustomMessageContent {
        String text();

        void setText(String text);

        String title();

        void setTitle(String title);
    }

    interface CommentContent extends MessageContent {
    }

    interface InteractiveCardContent extends CustomMessageContent {
        String getAppId();

        long getCardId();

        String getWidgetName();
    }

    interface ReplyMessageContent extends CustomMessageContent {
        RobotMarkdownContent getCompatibleMessage();

        void setCompatibleMessage(RobotMarkdownContent content);

        String getReplyText();

        void setReplyText(String reply);

        String getSourceCid();

        void setSourceCid(String cid);

        Message getSourceMessage();

        void setSourceMessage(Message message);

        String getSourceNick();

        void setSourceNick(String nick);
    }

    interface MultiMessageContent extends MessageContent {
        void add(MessageContent content);

        void remove(MessageContent content);

        List<MessageContent> contents();

        int size();
    }

    interface EncryptImageContent extends ImageContent {
    }

    interface EncryptAudioContent extends AudioContent {
    }

    interface EncryptCommonVideoContent extends CommonVideoContent {
    }

    interface DingCardContent extends CustomMessageContent {
    }

    interface RichTextMessageContent extends CustomMessageContent {
        class ImageModel {
            public String url;
            public int width;
            public int height;
        }
    }

    interface RobotMarkdownExContent extends RobotMarkdownContent {
        class BtnDes {
            public String title;
            public String actionUrl;
        }
    }
}
