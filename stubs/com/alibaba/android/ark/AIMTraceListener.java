// Replacement for the IM engine (com.alibaba.android.ark, in memory): receiver of the engine's full-link trace points.
package com.alibaba.android.ark;

public interface AIMTraceListener {
    void OnCommitMsgPoint(AIMFullLinkPointMsg point);

    void OnCommitBasePoint(AIMFullLinkPointBase point);

    void OnCommitConvPoint(AIMFullLinkPointConv point);
}
