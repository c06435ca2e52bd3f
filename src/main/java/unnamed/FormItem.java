package unnamed;

import com.alibaba.taurus.user.interfaze.bean.ProfileUserData;
import com.alibaba.taurus.user.kit.profile.form.Dynamics;

/** One row of a profile form: the server's item, and for a group container its group. */
public class FormItem {
    private final ProfileUserData.ItemInfoBean profileItemInfo;
    private ProfileUserData.GroupInfoBean groupInfo;

    public FormItem(ProfileUserData.ItemInfoBean profileItemInfo) {
        this.profileItemInfo = profileItemInfo;
    }

    /** A group head row with the given title. */
    public static FormItem create(String title) {
        ProfileUserData.ItemInfoBean bean = new ProfileUserData.ItemInfoBean();
        bean.itemCode = Dynamics.commonHeadItem.getDynamicItemCode();
        bean.itemTitle = title;
        return new FormItem(bean);
    }

    public ProfileUserData.ItemInfoBean getProfileItemInfo() {
        return profileItemInfo;
    }

    public ProfileUserData.GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(ProfileUserData.GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }
}
