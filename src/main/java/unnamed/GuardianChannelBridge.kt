/*
 * Binds the picker to the "edu.chooseGuardians" namespace and decodes confirm payloads as
 * ConfirmResult of ConfirmData.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian.ConfirmData
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

class GuardianChannelBridge : FamilySchoolChannelBridge() {

    override fun getNamespace(): String? {
        return "edu.chooseGuardians"
    }

    /**
     * Serializes the JSONObject back to a string and parses it with a TypeReference subclass,
     * which keeps the generic type at runtime; the cast to ConfirmResult<T> is unchecked.
     */
    override fun <T> parseConfirmResult(json: JSONObject?): ConfirmResult<T>? {
        val jsonObj = JsonUtils.toJsonString(json)
        return JsonUtils.parseTypedObject(jsonObj, GuardianConfirmType()) as ConfirmResult<T>
    }

    internal class GuardianConfirmType :
        TypeReference<ConfirmResult<ConfirmData?>?>()
}
