/*
 * Wraps one VipStatus as an event. Unlike the MAIN-mode events here, getThreadMode asks for
 * POSTING.
 */
package unnamed;

import com.alibaba.taurus.vip.model.VipStatus;

/** The user's VIP status changed. */
public class VipStatusEvent implements ThreadModeOwner {
    private final VipStatus status;

    public VipStatusEvent(VipStatus status) {
        this.status = status;
    }

    public VipStatus getStatus() {
        return status;
    }

    @Override
    public int getThreadMode() {
        return POSTING;
    }
}
