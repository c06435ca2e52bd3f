/*
 * Binds the picker to the "edu.chooseStudents" namespace and decodes confirm payloads as
 * ConfirmResult of Student.
 */
package unnamed

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.Student
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

class StudentChannelBridge : FamilySchoolChannelBridge() {

    override fun getNamespace(): String? {
        return "edu.chooseStudents"
    }

    /**
     * Serializes the JSONObject back to a string and parses it with a TypeReference subclass,
     * which keeps the generic type at runtime; the cast to ConfirmResult<T> is unchecked.
     */
    override fun <T> parseConfirmResult(json: JSONObject?): ConfirmResult<T>? {
        val jsonObj = JsonUtils.toJsonString(json)
        return JsonUtils.parseTypedObject(jsonObj, StudentConfirmType()) as ConfirmResult<T>
    }

    internal class StudentConfirmType :
        TypeReference<ConfirmResult<Student?>?>()
}
