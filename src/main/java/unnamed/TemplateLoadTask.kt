/*
 * Runs a chat template query by id, with no callback, when posted after a delay.
 */
package unnamed

internal class TemplateLoadTask(private val templateId: String?) : Runnable {
    override fun run() {
        ChatTemplateManager.queryChatTemplate(templateId, null)
    }
}
