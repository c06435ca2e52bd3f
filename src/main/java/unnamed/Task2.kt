package unnamed

/** An answer that arrives later: subscribe gets the value or the failure once. */
interface Task2<T> {
    fun subscribe(onResult: (T) -> Unit, onError: (Throwable) -> Unit)
}
