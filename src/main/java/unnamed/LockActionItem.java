package unnamed;

/**
 * 锁屏上的菜单项
 */
@Deprecated
public abstract class LockActionItem extends CheckableItem {
}
