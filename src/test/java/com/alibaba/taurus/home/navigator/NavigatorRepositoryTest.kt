/*
 * Checks NavigatorRepository's per-account cache and its remote update. A saved list reads back
 * equal, and an unparsable cached value reads as null. Once the main looper runs, updateNavigator
 * reports success and rewrites the cache with the given id orders.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import com.alibaba.taurus.home.viewmodel.FetchDataState
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NavigatorRepository
import unnamed.NavigatorServer
import unnamed.StorageManager

@RunWith(RobolectricTestRunner::class)
class NavigatorRepositoryTest {

    @After
    fun tearDown() = NavigatorServer.clear()

    @Test
    fun savedCachedAndRemoteNavigator() {
        val repository = NavigatorRepository()
        val data = NavigatorData(
            listOf(NavigatorItemData("work", "W", "native", "a.png", false, true, null, null)),
            listOf(NavigatorItemData("h", "H", "h5", "b.png", true, false, "https://x", null, needVPN = true)))
        repository.saveNavigator("u1", data)
        assertEquals(data, repository.loadCachedNavigator("u1"))

        // Writing malformed JSON straight into u2's storage under cache_navigator shows that a bad
        // cache yields null rather than an error.
        StorageManager.createStorage(RuntimeEnvironment.getApplication(), "u2").edit()
            .putString("cache_navigator", "{not json").commit()
        assertNull(repository.loadCachedNavigator("u2"))

        // The result is read only after the main looper is drained, when its state is SUCCESS.
        val result = repository.updateNavigator("u1", listOf("mine", "work"), listOf("contact"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FetchDataState.SUCCESS, result.value!!.state)
        val cached = repository.loadCachedNavigator("u1")!!
        // The cached ids keep the order passed to updateNavigator.
        assertEquals(listOf("mine", "work"), cached.fixedData.map { it.id })
        assertEquals(listOf("contact"), cached.expandData.map { it.id })
    }
}
