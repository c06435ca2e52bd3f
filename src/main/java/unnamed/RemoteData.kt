package unnamed

import com.alibaba.taurus.home.viewmodel.FetchDataState

/**
 * 默认的远程数据实体类定义
 */
data class RemoteData<T>(val data: T?, val error: RemoteError?, val state: FetchDataState)
