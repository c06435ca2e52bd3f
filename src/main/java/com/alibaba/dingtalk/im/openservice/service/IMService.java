/*
 * Declares the three conversation operations of the IM service extension, registered under the
 * im_service plugin name: opening a conversation page, choosing a conversation, and fetching one
 * by id, with the last two reporting results through ResultCallback2.
 */
package com.alibaba.dingtalk.im.openservice.service;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.ConversationNavParam;
import unnamed.ConversationResult;
import unnamed.Extension;
import unnamed.ResultCallback2;

@RegisterPlugin("im_service")
public interface IMService extends Extension {
    void navToConversationPage(@NonNull Context context, @NonNull ConversationNavParam navParam);

    void chooseConversation(Context context, ResultCallback2<ConversationResult> callback);

    void getConversation(String conversationId, ResultCallback2<ConversationResult> callback);

}
