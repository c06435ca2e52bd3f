package unnamed

/**
 * Names one navigator store (see NavigatorService). prefixed tells that the name carries the
 * signed-in account's prefix, so the store belongs to that account.
 */
class NavigatorConfig private constructor(val name: String, val prefixed: Boolean) {

    class NavigatorConfigBuilder {
        private var name = "Navigator"
        private var prefixed = false

        fun setName(name: String): NavigatorConfigBuilder {
            this.name = name
            return this
        }

        fun setPrefixed(prefixed: Boolean): NavigatorConfigBuilder {
            this.prefixed = prefixed
            return this
        }

        fun build(): NavigatorConfig = NavigatorConfig(name, prefixed)
    }
}
