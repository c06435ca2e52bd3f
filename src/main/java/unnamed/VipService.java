package unnamed;

import com.alibaba.taurus.vip.model.VipStatus;

/** The signed-in user's VIP status. */
public interface VipService {
    VipStatus getStatus();

    /** Binds the signed-in user to the employee [employeeCode] of realm [realmId]. */
    void bindEmployee(String realmId, String employeeCode);

    default VipStatus getVipStatus() {
        return getStatus();
    }
}
