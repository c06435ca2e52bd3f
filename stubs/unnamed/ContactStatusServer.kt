// Server side of the contact status calls (replacement, in memory): phones and tips by tenant and
// employee code, and the account ids the viewer may not reach.
package unnamed

object ContactStatusServer {
    class PhoneAnswer(val phone: String?, val tips: String?)

    private val phones = HashMap<String, PhoneAnswer>()
    private val unreachable = HashSet<String>()
    private val shortPhones = HashMap<String, String>()

    @JvmStatic
    fun putShortPhone(tenantId: String?, employeeCode: String?, shortPhone: String) {
        shortPhones["$tenantId/$employeeCode"] = shortPhone
    }

    /** Answers the phone calls of the HTTP transport: {"phone", "tips"}, or 404 for an unknown employee; and the reachability check. */
    fun install() {
        LocalHttpClient.route(PhoneRepository.CELL_PHONE) { params ->
            val answer = queryPhone(params["tenantId"], params["employeeCode"])
                ?: throw LocalHttpClient.ServerError("404", "no phone for ${params["employeeCode"]}")
            com.alibaba.fastjson.JSON.toJSONString(mapOf("phone" to answer.phone, "tips" to answer.tips))
        }
        LocalHttpClient.route(PhoneRepository.SHORT_PHONE) { params ->
            val phone = shortPhones["${params["tenantId"]}/${params["employeeCode"]}"]
                ?: throw LocalHttpClient.ServerError("404", "no short number for ${params["employeeCode"]}")
            com.alibaba.fastjson.JSON.toJSONString(mapOf("phone" to phone))
        }
        LocalHttpClient.route(ContactActions.CONTACT_STATUS) { params ->
            if (!isReachable(params["accountId"])) throw LocalHttpClient.ServerError("403", "${params["accountId"]} cannot be reached")
            "{}"
        }
    }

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
        shortPhones.clear()
    }

    fun queryPhone(tenantId: String?, employeeCode: String?): PhoneAnswer? = phones["$tenantId/$employeeCode"]

    fun isReachable(accountId: String?): Boolean = accountId != null && accountId !in unreachable
}
