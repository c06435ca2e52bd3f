// Replacement for the IM client SDK's structured (system) text content: its text parts.
package com.alibaba.wukong.im;

import java.util.List;

public interface StructContent {
    List<MessageContent.TextContent> texts();
}
