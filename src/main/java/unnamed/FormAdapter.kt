package unnamed

import android.view.View
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.Dynamics
import com.alibaba.taurus.user.kit.profile.form.IDynamic

/**
 * The rows of a profile form for its containers. Each row is drawn by the renderer its itemCode
 * names; a row click goes to the listener, else to the host's form handlers (switches).
 */
class FormAdapter(private val host: ContactHost) {

    private val items = ArrayList<FormItem>()
    private val observers = ArrayList<Runnable>()
    private var listener: IDynamic.OnItemClickListener<FormItem>? = null

    val itemCount: Int get() = items.size

    fun getItems(): List<FormItem> = items

    fun setItems(list: List<FormItem>?) {
        val copy = list?.toList()
        items.clear()
        if (copy != null) {
            items.addAll(copy)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: IDynamic.OnItemClickListener<FormItem>?) {
        this.listener = listener
    }

    fun registerObserver(observer: Runnable) {
        observers.add(observer)
    }

    fun notifyDataSetChanged() {
        observers.forEach { it.run() }
    }

    /** The row view of the item at [position], or null when no renderer takes its itemCode. */
    fun createView(position: Int): View? {
        val dynamic = Dynamics.of(items[position].profileItemInfo.itemCode)?.create(host) ?: return null
        dynamic.formItemClickListener = IDynamic.OnItemClickListener { onItemClick(it) }
        return dynamic.render(items[position])
    }

    private fun onItemClick(item: FormItem) {
        val l = listener
        if (l != null) {
            l.onItemClick(item)
            return
        }
        for (name in HANDLERS) {
            val handler = try {
                Class.forName(name).getConstructor(ContactHost::class.java).newInstance(host) as BaseDynamicHandler
            } catch (e: ReflectiveOperationException) {
                continue
            }
            if (handler.handle(item.profileItemInfo)) {
                return
            }
        }
    }

    companion object {
        private val HANDLERS = listOf("com.alibaba.taurus.user.kit.profile.form.handler.DynamicSwitchHandler")
    }
}
