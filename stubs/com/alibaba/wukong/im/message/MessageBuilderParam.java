// Replacement for the IM client SDK (com.alibaba.wukong): text and mentions of a message to build.
package com.alibaba.wukong.im.message;

import java.util.Map;

public class MessageBuilderParam {
    public String text;
    public Map<Long, String> atOpenIds;
}
