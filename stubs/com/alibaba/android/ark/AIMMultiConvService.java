// Replacement for the IM engine (com.alibaba.android.ark, in memory): properties of parent conversations.
package com.alibaba.android.ark;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AIMMultiConvService {
    private final Map<String, String> parentProperties = new ConcurrentHashMap<>();

    /** Stores a parent conversation's property string, as a sync from the server would. */
    public void PutParentConvProperty(String cid, String property) {
        parentProperties.put(cid, property);
    }

    /** Answers the stored property of the parent conversation; an unknown id fails. */
    public void GetParentConvProperty(String cid, AIMGetParentConvPropertyListener listener) {
        String property = cid == null ? null : parentProperties.get(cid);
        if (property != null) {
            listener.OnSuccess(property);
        } else {
            listener.OnFailure(new AIMError(404, "no parent conversation property: " + cid));
        }
    }
}
