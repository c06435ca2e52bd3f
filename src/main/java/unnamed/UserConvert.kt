/*
 * Converts between the cache's UserBaseEntity and the model User, and adapts responses from
 * UserAccountService and UserCache into Response<List<User>>. toUsers and getUsers copy success,
 * code and message unchanged and map each item. saveUsers converts in the other direction before
 * handing the list to UserCache.saveEntities. entityToUser and userToEntity form a pair in which
 * mainPositionLine and ownness are stored in the entity as JSON strings.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.user.interfaze.model.Ownness
import com.alibaba.taurus.user.interfaze.model.User
import com.alibaba.taurus.user.interfaze.model.UserVisibleModel
import java.util.Date

fun UserAccountService.toUsers(accountIds: List<String>): Response<List<User>> {
    val response = getUserBaseList(accountIds)
    val userResponse = Response<List<User>>()

    userResponse.success = response.success
    userResponse.code = response.code
    userResponse.message = response.message

    // Null data stays null rather than becoming an empty list.
    userResponse.data = response.data?.map {
        User().apply {
            accountId = it.accountId
            name = it.name
            nameFullPinyin = it.nameFullPinyin
            nameShortPinyin = it.nameShortPinyin
            displayName = it.displayName
            memo = it.memo
            avatar = it.avatar
            // A null or false notExist both count as existing.
            exist = (it.notExist != true)

            mainPositionLine = it.mainPositionLine
            queryDomain = it.queryDomain
            queryedDomain = it.queryedDomain
            queryedDomainTag = it.queryedDomainTag
            ownness = it.ownness
            specialAttention = it.specialAttention
        }
    }

    return userResponse
}

/**
 * Passes straight through to getUserVisibleList without conversion.
 */
fun UserAccountService.getUserVisible(accountIds: List<String>): Response<List<UserVisibleModel>> {
    return getUserVisibleList(accountIds)
}

fun UserCache.getUsers(accountIds: List<String>, queryDatabase: Boolean): Response<List<User>> {
    val response = getUsersByIds(accountIds, queryDatabase)
    val userResponse = Response<List<User>>()

    userResponse.success = response.success
    userResponse.code = response.code
    userResponse.message = response.message

    // entityToUser returns null only for a null input, and getUsersByIds yields non-null entities,
    // so the assertion holds.
    userResponse.data = response.data?.map { entity ->
        entityToUser(entity)!!
    }

    return userResponse
}

fun UserCache.saveUsers(users: List<User?>, persist: Boolean) {
    // Null users are dropped first, so userToEntity never returns null here.
    saveEntities(users.filterNotNull().map { userToEntity(it)!! }, persist)
}


fun UserCache.entityToUser(entity: UserBaseEntity?): User? {
    if (entity == null) {
        return null
    }

    return User().apply {
        // accountId is read from the accountId column, not uid. userToEntity writes accountId into both fields, so
        // a round trip keeps the id.
        accountId = entity.accountId
        name = entity.name
        nameFullPinyin = entity.nameFullPinyin
        nameShortPinyin = entity.nameShortPinyin
        memo = entity.memo
        avatar = entity.avatar
        // A null exist in the entity becomes false.
        exist = (true == entity.exist)

        // mainPositionLineNames holds a JSON array of organizations. Bad JSON, or a parse that yields null,
        // falls back to an empty list, so mainPositionLine is never null.
        mainPositionLine = if (entity.mainPositionLineNames.isNullOrEmpty()) {
            ArrayList(0)
        } else {
            try {
                JSON.parseArray(entity.mainPositionLineNames, User.SimpleOrganization::class.java)
            } catch (e: Exception) {
                ArrayList(0)
            }
        }
        mainPositionLine = mainPositionLine ?: ArrayList(0)


        queryDomain = entity.queryDomain
        queryedDomain = entity.queryedDomain
        queryedDomainTag = entity.queryedDomainTag
        specialAttention = entity.isSpecialAttention

        // A malformed ownness string leaves ownness null instead of failing the whole conversion.
        ownness = try {
            JSON.parseObject(entity.ownness, Ownness::class.java)
        } catch (_: Exception) {
            null
        }
    }
}

fun UserCache.userToEntity(user: User?): UserBaseEntity? {
    if (user == null) {
        return null
    }

    return UserBaseEntity().apply {
        // uid is the cache key, so users saved here are looked up by their accountId.
        uid = user.accountId
        accountId = user.accountId
        avatar = user.avatar
        name = user.name
        nameFullPinyin = user.nameFullPinyin
        nameShortPinyin = user.nameShortPinyin
        memo = user.memo
        // A null exist is kept as is, and cacheEntities then skips caching that entity.
        exist = user.exist
        // The entity is stamped with the conversion time in milliseconds.
        lastModifiedTime = Date().time

        // A null list is written as "[]", which entityToUser reads back as an empty list.
        mainPositionLineNames = if (user.mainPositionLine == null) "[]" else JSON.toJSONString(user.mainPositionLine)

        queryDomain = user.queryDomain
        queryedDomain = user.queryedDomain
        queryedDomainTag = user.queryedDomainTag
        isSpecialAttention = user.specialAttention
        // A null ownness is stored as an empty string rather than null.
        ownness = user.ownness?.let { JSON.toJSONString(it) } ?: ""
    }
}
