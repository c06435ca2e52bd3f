/*
 * Keeps one process-wide share state that callers fill in field by field and clear with resetData
 * when the share ends. Each getter returns exactly what was last set.
 */
package unnamed;

import com.alibaba.taurus.im.share.bean.IMShareReceiver;

import java.util.ArrayList;
import java.util.List;

/** Holds the IM share in progress: the item, the picked receivers and the callback, until the share ends. */
public class ImShareManager {
    private static final ImShareManager INSTANCE = new ImShareManager();

    private ShareItem shareItem;
    private ShareCallback shareCallback;
    private List<IMShareReceiver> receivers = new ArrayList<>();

    public static ImShareManager getInstance() {
        return INSTANCE;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public List<IMShareReceiver> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<IMShareReceiver> receivers) {
        this.receivers = receivers;
    }

    /**
     * Receivers go back to an empty list rather than null, so getReceivers is non-null after a
     * reset. setReceivers can still store null.
     */
    public void resetData() {
        shareItem = null;
        shareCallback = null;
        receivers = new ArrayList<>();
    }
}
