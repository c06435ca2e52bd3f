package unnamed

import com.alibaba.wukong.sync.SyncAck
import com.alibaba.wukong.sync.SyncDataHandler

/**
 * 同步数据的监听器
 * @param T 同步数据的类型
 */
public interface SyncDataListener<T> {
    /**
     * 监听的数据的类型
     */
    public fun getTypeFilter():SyncDataHandler.TypeFilter

    /**
     * 是否是多个数据构成的数据包
     */
    public fun isPackaged():Boolean

    /**
     * 有数据时的回调
     * @param data 数据，如果没有则为null
     */
    public fun onReceived(data:List<T?>?, ack:SyncAck?)
}
