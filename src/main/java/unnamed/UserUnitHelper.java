/*
 * Finds the unit name of a user's main position, returning an empty string when there is no main
 * position or its unit is not visible.
 */
package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.List;

public class UserUnitHelper {

    public static String getMainJobUnitName(UserBean user) {
        UserBean.PositionsBean bean = null;
        if (user != null && user.positions != null && user.positions.size() > 0) {
            for (UserBean.PositionsBean positionsBean : user.positions) {
                if (positionsBean != null) {
                    // Both Boolean checks guard against null before unboxing; if several positions
                    // are flagged main, the last one wins.
                    if (positionsBean.mainJob != null && positionsBean.mainJob) {
                        bean = positionsBean;
                    }
                }
            }
        }
        if (bean != null) {
            UserBean.RichLabel unit = bean.unit;
            if (unit != null) {
                // Only an explicit true shows the unit; null or false falls through to the empty
                // string.
                if (unit.visible != null && unit.visible) {
                    return unit.value;
                }
            }
        }
        return "";
    }
}
