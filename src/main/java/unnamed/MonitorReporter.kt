/*
 * Contract for reporting a named metric with optional value and attachments.
 */
package unnamed

/**
 * 监控数据上报接口
 */
interface MonitorReporter {
    fun report(module:String,name:String,value:String?,attachInfo:Map<String,String>?)
}
