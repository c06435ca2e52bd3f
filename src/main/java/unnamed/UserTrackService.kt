package unnamed

/**
 * Reports user operation logs. operateShowLog and map may be null.
 */
interface UserTrackService {

    /**
     *
     * @param opType 日志类型
     * @param opObject 操作对象
     * @param operateShowLog 操作展示日志
     * @param map 详细日志
     * 用户行为日志上报
     */
    fun trackOperation(opType: String, opObject: String, operateShowLog: String?, map: Map<String, String>?)


}
