package unnamed;

/**
 * 菜单项Model类基类
 */
public abstract class MenuItemBase<T> extends SortableBase implements MenuItem4<T> {
}
