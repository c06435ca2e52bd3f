package unnamed

/** Supplies gray-function values: the entries of a namespace in the ConfigRepository. */
open class GrayDataProvider {
    open fun getValue(namespace: String, key: String): String? =
        ConfigRepository.getInstance().getEntity(namespace, key)?.value
}
