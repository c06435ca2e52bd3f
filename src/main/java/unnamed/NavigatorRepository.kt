/*
 * Loads and stores a user's navigation layout, made of fixed and expandable item lists. Each
 * user's copy lives as JSON under one storage key. updateNavigator writes it after a successful
 * server save, saveNavigator writes it directly, and loadCachedNavigator reads it back. Every
 * server call uses a new NavigatorRemoteApi, and failures are logged and reported under an event
 * name. A bundled asset supplies the default layout, and the private parsers turn fixedData and
 * expandData arrays into item lists with field defaults.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.home.server.bean.NavigatorListResponse
import com.alibaba.taurus.home.server.bean.TotalNavigator
import com.alibaba.taurus.home.viewmodel.FetchDataState
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import com.alibaba.taurus.navigator.bean.NavigatorBadgeData

class NavigatorRepository {
    fun updateNavigator(userId: String, fixedIdList: List<String>, expandIdList: List<String>): LiveData<RemoteData<TotalNavigator>> {
        val outData = MutableLiveData<RemoteData<TotalNavigator>>()
        // Observers see FETCH first, and SUCCESS or FAIL replaces it when the request ends.
        // setValue requires the main thread, so callbacks must arrive there.
        outData.value = RemoteData(null, null, FetchDataState.FETCH)

        NavigatorRemoteApi().updateNavigatorList(fixedIdList, expandIdList, object : Callback2<TotalNavigator> {
            public override fun onSuccess(data: TotalNavigator?) {
                var editor = StorageManager.createStorage(DinggovAppContext.getApplication(), userId).edit()
                // The server's TotalNavigator is cached as it is, which is why loadCachedNavigator
                // also accepts that shape.
                var json: String = JSON.toJSONString(data)
                editor.putString(CACHE_NAVIGATOR, json).commit()
                outData.value = RemoteData(data, null, FetchDataState.SUCCESS)
            }

            public override fun onError(error: CallbackError?) {
                // The error code and message are null when no error object arrives.
                outData.value = RemoteData(null, RemoteError(error?.errorCode, error?.errorMsg), FetchDataState.FAIL)
                AnalyticsLog.warn("NavigatorDataRepository", "updateNavigator errorCode = ${error?.errorCode} errorMsg = ${error?.errorMsg}")
                AnalyticsLog.report("save_user_nav_list", error?.errorCode, error?.errorMsg)
            }
        })
        return outData
    }

    fun saveNavigator(userId: String, data: NavigatorData) {
        // Writes NavigatorData, the shape the first parse in loadCachedNavigator expects.
        var storage = StorageManager.createStorage(DinggovAppContext.getApplication(), userId)
        var editor = storage.edit()
        var json: String = JSON.toJSONString(data)
        editor.putString(CACHE_NAVIGATOR, json).commit()
    }

    fun loadRemoteNavigator(
        defaultNavigationItemIds: List<String>,
        extendNavigationItemIds: List<String>,
        callback: Callback2<NavigatorListResponse>
    ) {
        NavigatorRemoteApi().loadNavigatorList(defaultNavigationItemIds, extendNavigationItemIds, object : NetworkCallback<NavigatorListResponse>() {
            public override fun onSuccess(response: NavigatorListResponse?) {
                // Success passes through unchanged, null included. Only failures are logged and
                // reported.
                callback.onSuccess(response)
            }

            public override fun onError(error: CallbackError) {
                callback.onError(error)
                AnalyticsLog.warn("NavigatorDataRepository", "loadRemoteNavigator errorCode = ${error.errorCode} errorMsg = ${error.errorMsg}")
                AnalyticsLog.report("fetch_user_nav_list", error.errorCode, error.errorMsg)
            }
        })
    }

    fun loadDefaultNavigator(): NavigatorData {
        // Throws if no ConfigService is registered. Only parse failures fall back to empty lists;
        // asset read failures are not caught.
        var config = ServiceLocator2.get(ConfigService::class.java)!!
        var json = config.readAsset(DinggovAppContext.getApplication(), "taurus/home/custom_navigator.json")
        return try {
            parseNavigator(JSON.parseObject(json, JSONObject::class.java))
        } catch (e: Exception) {
            Logger3.error("Navigator", "loadDefaultNavigator ", "navigator parse error", e)
            NavigatorData(emptyList(), emptyList())
        }
    }

    fun loadCachedNavigator(userId: String): NavigatorData? {
        var storage = StorageManager.createStorage(DinggovAppContext.getApplication(), userId)
        var json = storage.getString(CACHE_NAVIGATOR, "")
        // A missing fixedData or expandData array makes parsing throw, which sends control to the
        // TotalNavigator fallback.
        try {
            return parseNavigator(JSON.parseObject(json, JSONObject::class.java))
        } catch (ex: Exception) {
            // Fall back to the older cached TotalNavigator format
            return try {
                // Here the layout comes from navigationItem through toNavigatorData.
                var costomNavigations = JSON.parseObject(json, TotalNavigator::class.java).navigationItem
                costomNavigations.toNavigatorData()
            } catch (ex: Exception) {
                // Neither format parsed, so callers get null and must choose another source.
                null
            }
        }
    }

    fun loadAppBadgeList(appIdList: List<String>, callback: Callback2<NavigatorBadgeData>) {
        NavigatorRemoteApi().loadAppBadgeList(appIdList, object : Callback2<NavigatorBadgeData> {
            public override fun onSuccess(data: NavigatorBadgeData?) {
                // A null payload is dropped, so the caller hears nothing back in that case.
                data?.let {
                    callback.onSuccess(it)
                }
            }

            public override fun onError(error: CallbackError?) {
                // A null error is also dropped without calling back.
                error?.let {
                    callback.onError(it)
                    AnalyticsLog.warn("NavigatorDataRepository", "getAppBadgeList errorCode = ${it.errorCode} errorMsg = ${it.errorMsg}")
                    AnalyticsLog.report("fetch_app_badge", it.errorCode, it.errorMsg)
                }
            }
        })
    }

    private fun parseNavigator(json: JSONObject): NavigatorData {
        val fixedNavigatorList = parseNavigatorItems(json.getJSONArray("fixedData"))
        val moreNavigatorList = parseNavigatorItems(json.getJSONArray("expandData"))
        return NavigatorData(fixedNavigatorList, moreNavigatorList)
    }

    private fun parseNavigatorItems(array: JSONArray): List<NavigatorItemData> {
        var itemArray = mutableListOf<NavigatorItemData>()
        var i = 0
        // Items keep array order. One null element makes the whole parse fail.
        while (i < array.size) {
            itemArray.add(parseNavigatorItem(array.getJSONObject(i)))
            i++
        }
        return itemArray
    }

    private fun parseNavigatorItem(json: JSONObject): NavigatorItemData {
        // Missing strings become empty and missing flags take the defaults below, while url and
        // appId may stay null.
        return NavigatorItemData(
            json.getString("id") ?: "",
            json.getString("name") ?: "",
            json.getString("type") ?: "",
            (json.getString("icon") ?: "").let {
                // An empty icon falls back to iconUrl. For example, a missing icon with iconUrl
                // "a.png" gives "a.png".
                if (TextUtils.isEmpty(it)) json.getString("iconUrl") ?: "" else it
            },
            json.getBoolean("deletable") ?: false,
            json.getBoolean("deletableFromMainTab") ?: true,
            json.getString("url"),
            json.getString("appId"),
            json.getBoolean("needVPN") ?: false,  // VPN access
            json.getBoolean("enableShowNav") ?: true,  // App visibility in navigation
            json.getBoolean("defaultSelected") ?: false,
            json.getBoolean("enableMoveToDefaultNavigation") ?: true,  // Move to default nav
            json.getBoolean("enableMoveToExtendsNavigation") ?: true // Move to extended nav
        )
    }

    companion object {
        /**
         * One key is shared by updateNavigator, saveNavigator and loadCachedNavigator, so each
         * write replaces the previous layout.
         */
        private const val CACHE_NAVIGATOR = "cache_navigator"
    }
}
