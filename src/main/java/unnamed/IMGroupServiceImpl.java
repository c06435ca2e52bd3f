package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.im.base.IMGroupService;
import com.alibaba.taurus.im.base.model.group.GroupAnnounceInfo;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementBannerTip;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementItem;
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList;
import com.alibaba.taurus.im.base.model.group.GroupInfo;
import com.alibaba.taurus.im.base.model.group.GroupMemberReadInfo;
import com.alibaba.taurus.im.base.model.group.GroupQrCode;

import java.util.List;

/** The group calls over the app's HTTP transport, at /group/... of the IM server (server URL entry 2). */
public class IMGroupServiceImpl implements IMGroupService {

    private NetworkRequest.Builder request(String name, String cid) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        String baseUrl = configService == null ? "" : configService.getServerConfig().getServerUrl(2);
        return new NetworkRequest.Builder().baseUrl(baseUrl).path("/group/" + name).addParam("cid", cid);
    }

    private <T> void send(NetworkRequest.Builder request, Callback2<T> callback, Class<T> type) {
        ServiceLocator2.get(HttpClient.class).send(request.build(), new CallbackAdapter<>(callback, type));
    }

    @Override
    public void quitGroup(String cid, String scene, Callback2<Boolean> callback) {
        send(request("quit", cid).addParam("scene", scene), callback, Boolean.class);
    }

    @Override
    public void getGroupInfo(String cidConversationId, Callback2<GroupInfo> callback) {
        send(request("info", cidConversationId), callback, GroupInfo.class);
    }

    @Override
    public void refreshGroupInfo(String cidConversationId, Callback2<GroupInfo> callback) {
        send(request("info", cidConversationId).addParam("refresh", "true"), callback, GroupInfo.class);
    }

    @Override
    public void setGroupTop(String cidConversationId, String enableTopAsStr, Callback2<Boolean> callback) {
        send(request("setTop", cidConversationId).addParam("top", enableTopAsStr), callback, Boolean.class);
    }

    @Override
    public void addGroupMembers(String cid, List<String> userIds, Callback2<Boolean> callback) {
        send(request("addMembers", cid).addParam("userIds", JSON.toJSONString(userIds)), callback, Boolean.class);
    }

    @Override
    public void removeGroupMember(String cid, String userId, Callback2<Boolean> callback) {
        send(request("removeMember", cid).addParam("userId", userId), callback, Boolean.class);
    }

    @Override
    public void setMemberMuted(String cid, String memberId, Callback2<Boolean> callback) {
        send(request("muteMember", cid).addParam("memberId", memberId), callback, Boolean.class);
    }

    @Override
    public void publishAnnouncement(String cidConversationId, String title, String content, String isTop, String showBanner, Callback2<GroupAnnounceInfo> callback) {
        send(request("publishAnnouncement", cidConversationId).addParam("title", title).addParam("content", content)
                .addParam("isTop", isTop).addParam("showBanner", showBanner), callback, GroupAnnounceInfo.class);
    }

    @Override
    public void updateAnnouncement(String cidConversationId, String announceId, String title, String content, String isTop, String showBanner, Callback2<GroupAnnounceInfo> callback) {
        send(request("updateAnnouncement", cidConversationId).addParam("announceId", announceId).addParam("title", title)
                .addParam("content", content).addParam("isTop", isTop).addParam("showBanner", showBanner), callback, GroupAnnounceInfo.class);
    }

    @Override
    public void fetchAnnouncements(String cidConversationId, String pageSize, String direction, int pageIndex, Callback2<GroupAnnouncementList> callback) {
        send(request("announcements", cidConversationId).addParam("pageSize", pageSize).addParam("direction", direction)
                .addParam("pageIndex", String.valueOf(pageIndex)), callback, GroupAnnouncementList.class);
    }

    @Override
    public void getAnnouncementBannerTip(String cidConversationId, Callback2<GroupAnnouncementBannerTip> callback) {
        send(request("announcementBanner", cidConversationId), callback, GroupAnnouncementBannerTip.class);
    }

    @Override
    public void getAnnouncementItem(String cidConversationId, String announcementId, Callback2<GroupAnnouncementItem> callback) {
        send(request("announcement", cidConversationId).addParam("announcementId", announcementId), callback, GroupAnnouncementItem.class);
    }

    @Override
    public void getMemberQrCode(String cidConversationId, String size, Callback2<GroupQrCode> callback) {
        send(request("memberQrCode", cidConversationId).addParam("size", size), callback, GroupQrCode.class);
    }

    @Override
    public void getGroupQrCode(String cidConversationId, Callback2<GroupQrCode> callback) {
        send(request("qrCode", cidConversationId), callback, GroupQrCode.class);
    }

    @Override
    public void getMemberReadInfo(String cidConversationId, String target, Callback2<GroupMemberReadInfo> callback) {
        send(request("memberReadInfo", cidConversationId).addParam("target", target), callback, GroupMemberReadInfo.class);
    }
}
