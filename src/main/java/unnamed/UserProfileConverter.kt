/*
 * Converts contact records of three source types (Staff, User, ContactModel) into the profile,
 * profile extension and identity objects. Every result is marked active, and profile and extension
 * results are also marked as friends. Name fields are copied into nick, alias and real name as
 * each source allows. The two User profile methods carry the same domain keys and ownness status,
 * while the identity methods catch a bad id, log it and leave uid at its default.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObjectExt
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.dinggov.bundle.contact.model.ContactModel
import com.alibaba.dinggov.bundle.contact.model.Staff
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.user.interfaze.model.User

object UserProfileConverter {

    /**
     * Returns null for a null staff; the name fills nick, alias and real name, and an empty
     * full-name pinyin falls back to "#".
     */
    @JvmStatic
    fun staffToExtension(staff: Staff?): UserProfileExtensionObject? {
        if (staff == null) {
            return null
        }
        var extensionObj: UserProfileExtensionObject? = UserProfileExtensionObject()
        // Unlike staffToIdentity, a failing id conversion here is not caught and propagates to the
        // caller.
        extensionObj!!.uid = staff.getAccountId().toLong()
        extensionObj.nick = staff.getName()
        extensionObj.alias = staff.getName()
        extensionObj.isActive = true
        extensionObj.isFriend = true
        extensionObj.mobile = staff.getMobile()
        extensionObj.realName = staff.getName()
        extensionObj.avatarMediaId = staff.getAvatar()
        extensionObj.nickPinyin =
            if (TextUtils.isEmpty(staff.employeeExtraInfo.employeeNameFullPinyin)) "#" else staff.employeeExtraInfo.employeeNameFullPinyin

        return extensionObj
    }

    /**
     * Returns null for a null user; otherwise maps name, memo and avatar, computes pinyin for name
     * and memo, and writes four domain and position entries into the extension map.
     */
    @JvmStatic
    fun userToProfile(user: User?): UserProfileObject? {
        if (user == null) {
            return null
        }
        var objectUserProfileObject: UserProfileObject? = UserProfileObject()
        objectUserProfileObject!!.uid = user.accountId?.toLong()!!
        objectUserProfileObject.nick = user.name
        objectUserProfileObject.alias = user.memo
        objectUserProfileObject.isActive = true
        objectUserProfileObject.isFriend = true
        objectUserProfileObject.realName = user.name
        objectUserProfileObject.avatarMediaId = user.avatar
        objectUserProfileObject.nickPinyin = PinyinConverter.getInstance().getPinyin(user.name)
        objectUserProfileObject.aliasPinyin = PinyinConverter.getInstance().getPinyin(user.memo)
        // The map is created only when the new object has none, so any default map is kept and
        // written into.
        if (objectUserProfileObject.extensionMap == null) {
            objectUserProfileObject.extensionMap = HashMap<String, String>()
        }
        // The main position line is stored as a JSON string because the map holds only strings.
        objectUserProfileObject.extensionMap["userMainPositionLinesKey"] =
            JSON.toJSONString(user.mainPositionLine)
        objectUserProfileObject.extensionMap["userDomainCodeKey"] = user.queryedDomain
        objectUserProfileObject.extensionMap["userDomainTagKey"] = user.queryedDomainTag
        objectUserProfileObject.extensionMap["selfDomainCodeKey"] = user.queryDomain

        // A present ownness becomes a one-element status list with an empty icon, its text as
        // status and its emoji key in ext; otherwise personStatus is left untouched.
        if (user.ownness != null) {
            var personStatusList: MutableList<PersonStatusObject?> =
                ArrayList<PersonStatusObject?>(1)
            var status =
                PersonStatusObject()
            status.icon = ""
            status.status = user.ownness.text

            status.ext = PersonStatusObjectExt()
            status.ext.emojiKey = user.ownness.emojiKey

            personStatusList.add(status)

            objectUserProfileObject.personStatus = personStatusList
        }
        return objectUserProfileObject
    }

    /**
     * Same mapping as userToProfile but into a UserProfileExtensionObject; a change to one mapping
     * is not reflected in the other.
     */
    @JvmStatic
    fun userToExtension(user: User?): UserProfileExtensionObject? {
        if (user == null) {
            return null
        }
        var extensionObj: UserProfileExtensionObject? = UserProfileExtensionObject()
        // accountId is converted directly here, so a failure propagates instead of being logged as
        // in userToIdentity.
        extensionObj!!.uid = user.accountId.toLong()
        extensionObj.nick = user.name
        extensionObj.alias = user.memo
        extensionObj.isActive = true
        extensionObj.isFriend = true
        extensionObj.realName = user.name
        extensionObj.avatarMediaId = user.avatar
        extensionObj.nickPinyin = PinyinConverter.getInstance().getPinyin(user.name)
        extensionObj.aliasPinyin = PinyinConverter.getInstance().getPinyin(user.memo)

        if (extensionObj.extensionMap == null) {
            extensionObj.extensionMap = HashMap<String, String>()
        }
        extensionObj.extensionMap["userMainPositionLinesKey"] =
            JSON.toJSONString(user.mainPositionLine)
        extensionObj.extensionMap["userDomainCodeKey"] = user.queryedDomain
        extensionObj.extensionMap["userDomainTagKey"] = user.queryedDomainTag
        extensionObj.extensionMap["selfDomainCodeKey"] = user.queryDomain

        if (user.ownness != null) {
            var personStatusList: MutableList<PersonStatusObject?> =
                ArrayList<PersonStatusObject?>(1)
            var status =
                PersonStatusObject()
            status.icon = ""
            status.status = user.ownness.text

            status.ext = PersonStatusObjectExt()
            status.ext.emojiKey = user.ownness.emojiKey

            personStatusList.add(status)

            extensionObj.personStatus = personStatusList
        }
        return extensionObj
    }

    /**
     * Takes a non-null User; the name fills alias, nick and display name, and nickPinyin comes
     * from the user's full-name pinyin rather than PinyinConverter.
     */
    @JvmStatic
    fun userToIdentity(contactModel: User): UserIdentityObject {
        var identity: UserIdentityObject = UserIdentityObject()
        // A conversion failure is logged with the user's name, and the method still returns an
        // identity with uid at its initial value.
        try {
            identity.uid = contactModel.accountId.toLong()
        } catch (e: Exception) {
            Logger3.e("_IM_GD_", "Convert", "user.getAccountId() is invalid:" + contactModel.name)
        }
        identity.alias = contactModel.name
        identity.nick = contactModel.name
        identity.displayName = contactModel.name
        identity.isActive = true
        identity.isDataComplete = true
        identity.mediaId = contactModel.avatar
        identity.nickPinyin = contactModel.nameFullPinyin
        return identity
    }

    /**
     * Maps a ContactModel by userId; unlike userToIdentity, it sets no nick pinyin.
     */
    @JvmStatic
    fun contactToIdentity(contactModel: ContactModel): UserIdentityObject {
        var identity: UserIdentityObject = UserIdentityObject()
        try {
            identity.uid = contactModel.userId.toLong()
        } catch (e: Exception) {
            Logger3.e("_IM_GD_", "Convert", "staff.getAccountId() is invalid:" + contactModel.name)
        }
        identity.alias = contactModel.name
        identity.nick = contactModel.name
        identity.displayName = contactModel.name
        identity.isActive = true
        identity.isDataComplete = true
        identity.mediaId = contactModel.avatar
        return identity
    }

    /**
     * Same identity mapping for a Staff, taking the name and avatar from its getters; a bad
     * account id is logged and uid stays unset.
     */
    @JvmStatic
    fun staffToIdentity(staff: Staff): UserIdentityObject {
        var identity: UserIdentityObject = UserIdentityObject()
        try {
            identity.uid = staff.getAccountId().toLong()
        } catch (e: Exception) {
            Logger3.e("_IM_GD_", "Convert", "staff.getAccountId() is invalid:" + staff.getName())
        }
        identity.alias = staff.getName()
        identity.nick = staff.getName()
        identity.displayName = staff.getName()
        identity.isActive = true
        identity.isDataComplete = true
        identity.mediaId = staff.getAvatar()
        return identity
    }
}
