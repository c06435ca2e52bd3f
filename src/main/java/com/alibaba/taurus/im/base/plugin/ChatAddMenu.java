package com.alibaba.taurus.im.base.plugin;

/** An entry of the chat input's add panel, handed out by ChatAddMenuItem. */
public interface ChatAddMenu {
}
