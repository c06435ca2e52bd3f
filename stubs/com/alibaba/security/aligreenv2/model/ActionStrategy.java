// Stand-in for the face SDK's liveness actions.
package com.alibaba.security.aligreenv2.model;

public enum ActionStrategy {
    BLINK,
    MOUTH
}
