package unnamed

/** Told of the changed keys of a config namespace (ConfigService.addObserver). */
fun interface NamespaceObserver {
    fun onChanged(namespace: String, changes: Map<String, String>)
}
