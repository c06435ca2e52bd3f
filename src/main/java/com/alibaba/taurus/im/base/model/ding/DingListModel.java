package com.alibaba.taurus.im.base.model.ding;

import java.io.Serializable;
import java.util.List;

/** A page of DINGs and whether more follow in the fetch direction. */
public class DingListModel implements Serializable {
    public List<DingModel> dings;
    public boolean hasMore;
}
