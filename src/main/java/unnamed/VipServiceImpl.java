package unnamed;

import com.alibaba.taurus.vip.model.VipStatus;

/**
 * The signed-in user's VIP status: the level VipInfoManager holds for the employee bound at
 * login (realm = tenant). Null until bound and a level is known.
 */
public class VipServiceImpl implements VipService {

    private volatile String realmId;
    private volatile String employeeCode;

    @Override
    public VipStatus getStatus() {
        return VipInfoManager.INSTANCE.getStatus(realmId, employeeCode);
    }

    @Override
    public void bindEmployee(String realmId, String employeeCode) {
        this.realmId = realmId;
        this.employeeCode = employeeCode;
    }
}
