/*
 * Sends each category operation to a message bus method as a JSON body, and turns the reply bytes
 * back into category objects, id lists or plain success. Every public method goes through call.
 * Transport failures go straight to the callback's onException. The raw reply string goes to a
 * per-method parser, which finishes the callback.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.category.CategoryObject

/** The category calls to the message bus ("/r/MessageBus/<method>"), JSON in and out. */
class CategoryRemoteService {
    /**
     * fastjson serializes the body and sends it as bytes with default request params. onReply
     * alone decides how a successful reply reaches the callback, so each caller's lambda must
     * invoke the callback itself.
     */
    private fun call(method: String, body: Map<String, Any?>, onReply: (String) -> Unit, callback: Callback<*>) {
        MessageBusClient.send("/r/MessageBus/$method", JSON.toJSONString(body).toByteArray(), RequestParams(), object : ResponseListener<ByteArray> {
            override fun onSuccess(result: ByteArray) = onReply(String(result))

            override fun onFailure(code: String, reason: String?) = callback.onException(code, reason)
        })
    }

    private fun category(json: String): CategoryObject? = JSON.parseObject(json, CategoryObject::class.java)

    fun getCategory(categoryId: Long, callback: Callback<CategoryObject>) =
        call("getCategoryInfo", mapOf("id" to categoryId), { callback.onSuccess(category(it)) }, callback)

    fun createCategory(category: CategoryObject, callback: Callback<CategoryObject>) =
        call("createCategory", mapOf("title" to category.title), { callback.onSuccess(category(it)) }, callback)

    /**
     * A reply whose "code" field is missing or empty counts as deleted. Any non-empty code goes to
     * onException with that code and the reason "delete refused".
     */
    fun deleteCategory(categoryId: Long, callback: Callback<Void>) = call("delCategory", mapOf("id" to categoryId), { reply ->
        val code = JSON.parseObject(reply, JSONObject::class.java)?.getString("code")
        if (code.isNullOrEmpty()) callback.onSuccess(null) else callback.onException(code, "delete refused")
    }, callback)

    /**
     * Only the id and title are sent, and the reply body is ignored.
     */
    fun modifyCategory(category: CategoryObject, callback: Callback<Void>) =
        call("modifyCategoryInfo", mapOf("id" to category.id, "title" to category.title), { callback.onSuccess(null) }, callback)

    fun adjustOrder(orders: List<Long>, callback: Callback<Void>) =
        call("adjustCategoryOrder", mapOf("ids" to orders), { callback.onSuccess(null) }, callback)

    fun listCategories(callback: Callback<List<CategoryObject>>) =
        call("listCategories", emptyMap(), { callback.onSuccess(JSON.parseArray(it, CategoryObject::class.java)) }, callback)

    /** The conversations the server files under the category, as local conversations. */
    fun listConversations(categoryId: Long, cids: List<String>?, callback: Callback<List<Conversation>>) =
        call("listConversationsByCategory", mapOf("id" to categoryId, "cids" to cids), { reply ->
            val ids = JSON.parseArray(reply, String::class.java).orEmpty()
            // Ids with no local conversation are dropped, so the list can be shorter than what the
            // server returned.
            callback.onSuccess(ids.mapNotNull { ConversationManager2.getInstance().getConversation(it) })
        }, callback)

    /** The ids the server moved. */
    fun moveConversations(cids: List<String>, categoryId: Long, callback: Callback<List<String>>) =
        call("moveConversation", mapOf("id" to categoryId, "cids" to cids), { callback.onSuccess(JSON.parseArray(it, String::class.java)) }, callback)
}
