package com.alibaba.taurus.todo.kit.callback;

import android.arch.lifecycle.LifecycleObserver;

/** Marks an observer of the lifecycle of the page whose activity results are routed. */
public interface LifecycleEventObserver extends LifecycleObserver {
}
