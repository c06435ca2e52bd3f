// Server side of the contact status calls (replacement, in memory): phones and tips by tenant and
// employee code, and the account ids the viewer may not reach.
package unnamed

object ContactStatusServer {
    class PhoneAnswer(val phone: String?, val tips: String?)

    private val phones = HashMap<String, PhoneAnswer>()
    private val unreachable = HashSet<String>()

    @JvmStatic
    fun putPhone(tenantId: String?, employeeCode: String?, phone: String?, tips: String? = null) {
        phones["$tenantId/$employeeCode"] = PhoneAnswer(phone, tips)
    }

    @JvmStatic
    fun block(accountId: String) {
        unreachable.add(accountId)
    }

    @JvmStatic
    fun clear() {
        phones.clear()
        unreachable.clear()
    }

    fun queryPhone(tenantId: String?, employeeCode: String?): PhoneAnswer? = phones["$tenantId/$employeeCode"]

    fun isReachable(accountId: String?): Boolean = accountId != null && accountId !in unreachable
}
