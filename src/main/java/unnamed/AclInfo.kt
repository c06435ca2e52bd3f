package unnamed

/** One member of an ACL: who (uid) may use the key. */
class AclInfo(val uid: String = "", val role: Int = 0)
