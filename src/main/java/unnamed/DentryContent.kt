package unnamed

/** A file message's content as menu contexts carry it: the drive entry it points at. */
class DentryContent(private val dentryId: String?) {
    fun getDentryId(): String? = dentryId
}
