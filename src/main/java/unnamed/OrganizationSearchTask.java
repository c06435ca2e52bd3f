/*
 * Turns an organization search result into a HistorySearchModel synchronously and reports it as
 * having data on every call.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.model.OrganizationItem;
import com.alibaba.taurus.models.HistorySearchModel;
import com.alibaba.taurus.models.OrganizationForSp;

public class OrganizationSearchTask extends SearchTask<OrganizationItem> {
  public OrganizationSearchTask(@NonNull OrganizationItem data) {
    super(data);
  }

  @Override
  public void load(final Callback2 callback) {
    callback.onResult(true, toSearchModel(data));
  }

  private HistorySearchModel toSearchModel(OrganizationItem item) {
    HistorySearchModel searchModel = new HistorySearchModel(item.organizationCode);
    searchModel.setName(SafeText.of(item.organizationName));
    // The avatar type follows organizationBelongTo: STRIP_LINE_ADDRESS gives 5, COOPERATION_SPACE
    // gives 6, and anything else, including null, gives 2. The name goes through SafeText, and the
    // payload is the OrganizationForSp form serialized as JSON.
    if(TextUtils.equals(item.organizationBelongTo,"STRIP_LINE_ADDRESS")){
      searchModel.setAvatarType(5);
    }else if(TextUtils.equals(item.organizationBelongTo,"COOPERATION_SPACE")){
      searchModel.setAvatarType(6);
    }else {
      searchModel.setAvatarType(2);
    }
    searchModel.setAvatar(item.mediaId);
    searchModel.setPayload(JSON.toJSONString(OrganizationForSp.getOrganizationForSp(item)));
    return searchModel;
  }
}
