package unnamed;

import com.alibaba.taurus.vip.model.VipStatus;

/** The signed-in user's VIP status. */
public interface VipService {
    VipStatus getStatus();

    default VipStatus getVipStatus() {
        return getStatus();
    }
}
