// Replacement for the IM client SDK (com.alibaba.wukong): listener of message attribute changes; override what you need.
package com.alibaba.wukong.im;

import java.util.List;

public abstract class MessageChangeListener {
    public void onExtensionChanged(List<Message> messages) {
    }

    public void onLocalExtensionChanged(List<Message> messages) {
    }

    public void onPrivateExtensionChanged(List<Message> messages) {
    }

    public void onReadStatusChanged(List<Message> messages) {
    }

    public void onRecallStatusChanged(List<Message> messages) {
    }

    public void onSendStatusChanged(List<Message> messages) {
    }
}
