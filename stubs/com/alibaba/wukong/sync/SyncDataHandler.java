// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): sync data handlers and the data types they take.
package com.alibaba.wukong.sync;

import java.util.HashSet;
import java.util.Set;

public interface SyncDataHandler {
    class TypeFilter {
        private final Set<Integer> types = new HashSet<>();

        public TypeFilter(int... types) {
            for (int type : types) {
                this.types.add(type);
            }
        }

        public boolean accept(int type) {
            return types.contains(type);
        }
    }
}
