package unnamed;

/**
 * 数据改变监听
 */
public interface DataChangeListener {
    /**
     * Receives the module whose data changed.
     */
    void onDataChanged(MessageModule module);
}
