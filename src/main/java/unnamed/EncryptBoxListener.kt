/*
 * Callback that tells listeners which org ids had member changes.
 */
package unnamed

interface EncryptBoxListener {
    fun onOrgMembersChanged(orgIdList: List<Long>)
}
