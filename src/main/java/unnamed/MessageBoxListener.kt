/*
 * Deprecated hook taking a message's read parameters and an optional nullable-string callback.
 */
package unnamed

@Deprecated(message = "已弃用，使用MessageBoxManager来管理消息盒子里的消息")
interface MessageBoxListener {

    fun showMessage(message: MessageReadParams, after: Callback2<String?>?)

}
