/*
 * Describes one navigator entry: its id, type, name, optional url and appId, and flags for VPN,
 * nav display and default selection. The hand-written equals compares all eight properties, so two
 * models are equal exactly when every field matches.
 */
package unnamed

data class NavigatorProcessorModel(
        val id: String,
        val type: String,
        val name: String,
        val url: String?,
        val appId: String?,
        val needVPN: Boolean,
        val enableShowNav: Boolean,
        val defaultSelected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavigatorProcessorModel

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (appId != other.appId) return false
        if (needVPN != other.needVPN) return false
        if (enableShowNav != other.enableShowNav) return false
        return defaultSelected == other.defaultSelected
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for a null url or
        // appId, so equal models hash alike.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + needVPN.hashCode()
        result = 31 * result + enableShowNav.hashCode()
        result = 31 * result + defaultSelected.hashCode()
        return result
    }
}
