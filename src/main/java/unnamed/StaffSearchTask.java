/*
 * Turns a staff search result into a HistorySearchModel synchronously and reports it with hasData
 * false.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.models.HistorySearchModel;
import com.alibaba.taurus.models.StaffForSp;

public class StaffSearchTask extends SearchTask<StaffModel> {

  public StaffSearchTask(@NonNull StaffModel data) {
    super(data);
  }

  @Override
  public void load(final Callback2 callback) {
    callback.onResult(false, toSearchModel(data));
  }

  /**
   * Avatar type 0 marks a staff entry. The name goes through SafeText, and the payload is the
   * StaffForSp form serialized as JSON.
   */
  private HistorySearchModel toSearchModel(StaffModel item) {
    HistorySearchModel searchModel = new HistorySearchModel(item.getStaffId());
    searchModel.setName(SafeText.of(item.name));
    searchModel.setAvatar(item.getAvatar());
    searchModel.setAvatarType(0);
    searchModel.setPayload(JSON.toJSONString(StaffForSp.getStaffForSp(item)));
    return searchModel;
  }
}
