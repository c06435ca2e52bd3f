/*
 * Declares the asynchronous operations on a ding: sending, resending, revoking, deleting,
 * confirming and acknowledging it, marking it read, querying its read counts, details and lists,
 * checking receivers, and sending it out to a conversation. Most operations return void and hand
 * their outcome to a Callback2 parameter. sendExternalDing takes no callback, and getCurrentUserId
 * returns its value directly. The two nested annotation types hold the string constants that
 * markRead and fetchDingList take for their scene and direction parameters.
 */
package com.alibaba.taurus.im.base;

import com.alibaba.taurus.im.base.model.ding.DingListModel;
import com.alibaba.taurus.im.base.model.ding.DingModel;
import com.alibaba.taurus.im.base.model.ding.DingReadCountInfo;
import com.alibaba.taurus.im.base.model.ding.DingReceiverCheckModel;
import com.alibaba.taurus.im.base.model.ding.DingSendModel;
import com.alibaba.taurus.im.base.model.ding.ExternalDingModel;

import java.util.List;

import unnamed.Callback2;

/**
 * 钉钉
 */
public interface DingService {
    /**
     * Groups the scene strings for markRead. The parameter is a plain String, so callers are
     * expected to pass one of these constants.
     */
    @interface DingReadScene {
        String DING_SESSION_READ = "session";
        String DING_LIST_READ = "list";
    }

    /**
     * Direction strings for fetchDingList. They are lowercase, while IMGroupService.FetchDirection
     * uses uppercase values, so the two sets cannot be swapped.
     */
    @interface FetchDirection {
        String DOWN = "down";
        String UP = "up";
    }


    /**
     * 发钉
     */
    void sendDing(DingSendModel model, Callback2<Boolean> callback);


    /**
     * 查询已读未读人员列表
     */
    void listReadCounts(String msgId, int tab, Callback2<List<DingReadCountInfo>> callback);

    /**
     * 确认提醒
     */
    void confirmDing(String msgId, Callback2<Boolean> callback);

    /**
     * 钉的外发
     */
    void sendExternalDing(String cidConversationId, String text, ExternalDingModel mergedMsgModel, List<String> idList);


    /**
     * 标记已读
     */
    void markRead(String ding, @DingReadScene String scene, Callback2<Boolean> callback);

    /**
     * 查询钉列表
     */
    void fetchDingList(String dingCid, String sender, @FetchDirection String direction, Callback2<DingListModel> callback);

    /**
     * 检测发钉时的接收者
     */
    void checkReceivers(List<String> targets, Callback2<List<DingReceiverCheckModel>> callback);

    /**
     * 重发钉
     */
    void resendDing(DingSendModel model, Callback2<Boolean> callback);

    /**
     * 撤回钉
     */
    void revokeDing(String msgId, Callback2<Boolean> callback);

    /**
     * 查询钉
     */
    void queryDing(String msgId, Callback2 callback);

    /**
     * 删除钉
     */
    void deleteDing(String msgId, Callback2<Boolean> callback);

    /**
     * 确认钉被收到
     */
    void ackDing(String msgId, Callback2<Boolean> callback);

    /**
     * 查询钉详情
     */
    void getDing(String msgId, Callback2<DingModel> callback);

    /**
     * 获取当前用户userId
     */
    String getCurrentUserId();
}
