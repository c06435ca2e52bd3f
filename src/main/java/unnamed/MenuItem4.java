package unnamed;

import com.alibaba.android.dingtalk.extension.action.MenuObject;

/**
 * 菜单项Model类
 */
public interface MenuItem4<T> extends MenuEntry {
    /**
     * 对应的方法类型
     */
    MenuObject getMenuObject();

    /**
     * 设置点击时回调的数据
     *
     * @param data 点击时回调的数据
     */
    void setData(T data);

    /**
     * 是否开启
     * @return true: 开启; false: 关闭
     */
    boolean isChecked();

    /**
     * 是否可点击
     * @return true: 可点击; false: 不可点击
     */
    boolean isEnabled();
}
