/*
 * Turns a stored group search result into a HistorySearchModel, refreshing it from the IM
 * conversation service when one is available. The constructor resolves that service for the
 * logged-in account. load then does one of three things: it reports the stored data at once, or it
 * fetches the conversation and reports the fresh data, or it reports not-found for a kicked or
 * dismissed group. When the fetch fails, it reports the stored data flagged as having no data.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.android.ark.AIMConvGetSingleConvListener;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMConvStatus;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMManager;
import com.alibaba.android.ark.AIMUserId;
import com.alibaba.dinggov.bundle.foundation.account.mozi.session.UserInfo;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.model.GroupList;
import com.alibaba.taurus.models.HistorySearchModel;
import com.alibaba.wukong.auth.AuthService;

public class GroupSearchTask extends SearchTask<GroupList> {
  /**
   * Stays null when no user is logged in or when the IM engine has no manager for the account, and
   * load then skips the lookup.
   */
  private AIMConvService convService = null;
  public GroupSearchTask(@NonNull GroupList data) {
    super(data);
    UserInfo loginData = LoginManager.getInstance().getUserInfo();
    if (loginData != null){
      AIMUserId imUserId = new AIMUserId(loginData.accountId, AuthService.getInstance().getDomain());
      AIMManager aimManager = AIMEngine.GetAIMEngine().GetIMManager(imUserId);
      if (aimManager != null){
        convService = aimManager.GetConvService();
      }
    }
  }

  @Override
  public void load(final Callback2 callback) {
    if (convService == null){
      // Without the service, the stored data is reported synchronously and is still flagged as
      // having data.
      callback.onResult(true, toSearchModel(data));
      return;
    }
    convService.GetConversation(data.cid, new AIMConvGetSingleConvListener() {
      @Override
      public void OnSuccess(AIMConversation aimConversation) {
        // Only cid, title, icon and member count are copied from the conversation, so the reported
        // name and payload reflect the server's copy rather than the stored one.
        GroupList grouplist = new GroupList();
        grouplist.cid = aimConversation.cid;
        grouplist.title = aimConversation.title;
        grouplist.icon = aimConversation.icon;
        grouplist.member_count = aimConversation.memberCount;
        if (aimConversation.status == AIMConvStatus.CONV_STATUS_KICKED || aimConversation.status == AIMConvStatus.CONV_STATUS_DISMISSED) {
          //如果被踢群了或者解散群了，则判断为没有找到结果，并弹出toast
          ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R.string.search_group_not_exist));
          callback.onNotFound();
        } else {
          callback.onResult(true, toSearchModel(grouplist));
        }
      }

      @Override
      public void OnFailure(AIMError aimError) {
        // On failure, the stored data is reported with its title passed through SafeText and with
        // hasData false.
        callback.onResult(false, toSafeSearchModel(data));
      }
    });
  }

  /**
   * Avatar type 1 marks a group entry, and the payload is the whole GroupList serialized as JSON.
   */
  private HistorySearchModel toSearchModel(GroupList groupList){
    HistorySearchModel searchModel = new HistorySearchModel(groupList.cid);
    searchModel.setName(groupList.title);
    searchModel.setAvatar(groupList.icon);
    searchModel.setAvatarType(1);
    searchModel.setPayload(JSON.toJSONString(groupList));
    return searchModel;
  }

  private HistorySearchModel toSafeSearchModel(GroupList groupList){
    HistorySearchModel searchModel = new HistorySearchModel(groupList.cid);
    searchModel.setName(SafeText.of(groupList.title));
    searchModel.setAvatar(groupList.icon);
    searchModel.setAvatarType(1);
    searchModel.setPayload(JSON.toJSONString(groupList));
    return searchModel;
  }
}
