// Replacement for the contact server's organisation, work-email and protected-value calls (reached through HttpClient):
// answers from the organisations and emails put here and keeps the requests it got.
package unnamed

import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.fastjson.JSON

object InMemoryOrgServer {
    private val children = HashMap<String, List<Organization>>()
    private val emails = HashMap<String, String>()
    private val secrets = HashMap<String, String>()
    val requests = ArrayList<Map<String, String>>()

    @JvmStatic
    fun putOrganizations(parentCode: String, orgs: List<Organization>) {
        children[parentCode] = orgs
    }

    @JvmStatic
    fun putWorkEmail(tenantId: String, employeeCode: String, organizationCode: String, email: String) {
        emails["$tenantId/$employeeCode/$organizationCode"] = email
    }

    /** A protected profile value (propertyCode e.g. govEmpIdentityCardNo) of the employee. */
    @JvmStatic
    fun putSecret(tenantId: String, employeeCode: String, propertyCode: String, value: String) {
        secrets["$tenantId/$employeeCode/$propertyCode"] = value
    }

    @JvmStatic
    fun clear() {
        children.clear()
        emails.clear()
        secrets.clear()
        requests.clear()
    }

    fun install() {
        LocalHttpClient.route(OrgApi.QUERY_ORGANIZATIONS) { params ->
            requests.add(params)
            val list = children[params["organizationCode"]]
                ?: throw LocalHttpClient.ServerError("404", "no such organization: ${params["organizationCode"]}")
            JSON.toJSONString(list)
        }
        LocalHttpClient.route(DecryptApi.DECRYPT) { params ->
            requests.add(params)
            secrets["${params["tenantId"]}/${params["employeeCode"]}/${params["propertyCode"]}"]
                ?: throw LocalHttpClient.ServerError("404", "no such value")
        }
        LocalHttpClient.route(ProfileHelper.WORK_EMAIL) { params ->
            requests.add(params)
            emails["${params["tenantId"]}/${params["employeeCode"]}/${params["organizationCode"]}"]
                ?: throw LocalHttpClient.ServerError("404", "no work email")
        }
    }
}
