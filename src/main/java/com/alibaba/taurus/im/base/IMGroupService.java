/*
 * Declares asynchronous group-conversation operations: leaving, adding and removing members,
 * muting, pinning, fetching and refreshing group info, announcements, QR codes and per-member read
 * info. Every method returns void and reports through a Callback2 whose type argument names the
 * result model. Each method identifies the conversation by a cid string. Announcement flags such
 * as isTop and showBanner, and the page size, are passed as strings rather than booleans or ints.
 */
package com.alibaba.taurus.im.base;

import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementBannerTip;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.taurus.im.base.model.group.GroupMemberReadInfo;
import com.alibaba.taurus.im.base.model.group.GroupQrCode;

import java.util.List;

import unnamed.Callback2;

/**
 * 群服务
 */
public interface IMGroupService {

    /**
     * Uppercase direction values for fetchAnnouncements. They differ from the lowercase values in
     * DingService.FetchDirection.
     */
    @interface FetchDirection {
        String DOWN = "DOWN";
        String UP = "UP";
    }

    void quitGroup(String cid, String scene, Callback2<Boolean> callback);

    void getGroupInfo(String cidConversationId, Callback2<GroupInfo> callback);

    void refreshGroupInfo(String cidConversationId, Callback2<GroupInfo> callback);

    /**
     * enableTopAsStr carries the pin flag as text rather than a boolean.
     */
    void setGroupTop(String cidConversationId, String enableTopAsStr, Callback2<Boolean> callback);

    void addGroupMembers(String cid, List<String> userIds, Callback2<Boolean> callback);

    void removeGroupMember(String cid, String userId, Callback2<Boolean> callback);

    void setMemberMuted(String cid, String memberId, Callback2<Boolean> callback);

    void publishAnnouncement(String cidConversationId, String title, String content, String isTop, String showBanner, Callback2<GroupAnnounceInfo> callback);

    void updateAnnouncement(String cidConversationId, String announceId, String title, String content, String isTop, String showBanner, Callback2<GroupAnnounceInfo> callback);

    /**
     * Paging combines a direction constant with a numeric pageIndex and a page size that is passed
     * as a string.
     */
    void fetchAnnouncements(
            String cidConversationId, String pageSize, @FetchDirection String direction,
            int pageIndex, Callback2<GroupAnnouncementList> callback);

    void getAnnouncementBannerTip(String cidConversationId, Callback2<GroupAnnouncementBannerTip> callback);

    void getAnnouncementItem(String cidConversationId, String announcementId, Callback2<GroupAnnouncementItem> callback);

    void getMemberQrCode(String cidConversationId, String size, Callback2<GroupQrCode> callback);

    void getGroupQrCode(String cidConversationId, Callback2<GroupQrCode> callback);

    /**
     * target selects the member whose read info is looked up within the given conversation.
     */
    void getMemberReadInfo(String cidConversationId, String target, Callback2<GroupMemberReadInfo> callback);
}
