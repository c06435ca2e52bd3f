/*
 * Each public entry point calls one private builder. That builder opens the organisation list
 * route with these extras: the user id, the employee code, a source label, a root flag and the
 * organisations.
 */
package unnamed

import android.content.Context
import com.alibaba.dinggov.bundle.contact.model.Organization

/** Opens the organisation list page for a set of organisations (units, strip lines, cooperation spaces). */
object ContactNavigator {

    const val ORG_LIST_PATH = "/contact/organization_list.html"

    /**
     * The source is fixed to "Organization", and the caller chooses whether this is the root
     * level.
     */
    @JvmStatic
    fun openOrgList(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, isRoot: Boolean) =
        open(context, userId, employeeCode, orgs, "Organization", isRoot)

    /**
     * The caller supplies the source, and the root flag is always true.
     */
    @JvmStatic
    fun openOrgListWithSource(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, source: String) =
        open(context, userId, employeeCode, orgs, source, true)

    /**
     * Sends the same extras as openOrgListWithSource for the same arguments.
     */
    @JvmStatic
    fun openCooperationSpace(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, source: String) =
        open(context, userId, employeeCode, orgs, source, true)

    /**
     * Also sends the source "StripLine", so it opens the same page as openLineAddress for the same
     * arguments.
     */
    @JvmStatic
    fun openStripLineOrgList(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, isRoot: Boolean) =
        open(context, userId, employeeCode, orgs, "StripLine", isRoot)

    @JvmStatic
    fun openLineAddress(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, isRoot: Boolean) =
        open(context, userId, employeeCode, orgs, "StripLine", isRoot)

    private fun open(context: Context, userId: String?, employeeCode: String?, orgs: ArrayList<Organization>?, source: String, isRoot: Boolean) {
        // A null organisation list is sent as an empty ArrayList, so the page always receives a
        // serializable list.
        Router.getInstance().build(ORG_LIST_PATH)
            .withString("userId", userId)
            .withString("employeeCode", employeeCode)
            .withString("source", source)
            .withBoolean("isRoot", isRoot)
            .withSerializable("organizations", orgs ?: ArrayList<Organization>())
            .navigation(context)
    }
}
