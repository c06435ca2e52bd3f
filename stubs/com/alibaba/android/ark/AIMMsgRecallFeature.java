// Replacement for the IM engine (com.alibaba.android.ark, in memory): who recalled a message.
package com.alibaba.android.ark;

public class AIMMsgRecallFeature {
    public AIMMsgRecallType operatorType = AIMMsgRecallType.RECALL_TYPE_UNKNOWN;

    public AIMMsgRecallFeature() {
    }

    public AIMMsgRecallFeature(AIMMsgRecallType operatorType) {
        this.operatorType = operatorType;
    }
}
