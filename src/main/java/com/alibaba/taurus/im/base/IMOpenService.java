/*
 * Declares a plugin extension, registered as taurus_im_open_service, that exposes a message
 * service.
 */
package com.alibaba.taurus.im.base;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.Extension;

@RegisterPlugin(value = "taurus_im_open_service")
public interface IMOpenService extends Extension {
    MessageService2 getMessageService();

    interface MessageService2 {

    }
}
