// Replacement for the IM engine (com.alibaba.android.ark, in memory): structured text content.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMMsgStructContent {
    public ArrayList<AIMMsgStructElement> elements = new ArrayList<>();

    public AIMMsgStructContent() {
    }
}
