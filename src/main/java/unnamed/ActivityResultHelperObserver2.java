/*
 * Implements LifecycleEventObserver while declaring no members of its own.
 */
package unnamed;

import com.alibaba.taurus.todo.kit.callback.LifecycleEventObserver;

public class ActivityResultHelperObserver2 implements LifecycleEventObserver {
}
