package unnamed

/**
 * Process-wide store of capture interceptors: global ones, and once-lists kept under a launch id.
 */
object InterceptorRegistry {
    private val global = mutableListOf<OrderedItem>()
    private val once = HashMap<String, List<OrderedItem>>()

    fun addGlobal(item: OrderedItem) {
        global.add(item)
    }

    fun removeGlobal(item: OrderedItem) {
        global.remove(item)
    }

    fun all(): List<OrderedItem> = global.toList()

    fun register(id: String, items: List<OrderedItem>) {
        once[id] = items
    }

    fun get(id: String): List<OrderedItem>? = once.remove(id)
}
