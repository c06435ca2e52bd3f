/*
 * Checks how the storage factory names its SharedPreferences files. A user and module pair maps to
 * the file "u1_m", and the no-argument form maps to "Global_Default". The user id "Global" is
 * refused with a RuntimeException.
 */
package com.alibaba.taurus.framework

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StorageManager

@RunWith(RobolectricTestRunner::class)
class StorageManagerTest {

    @Test
    fun storesAreNamedByUserAndModule() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the raw SharedPreferences read on the next line
        // already sees the value.
        StorageManager.createStorage(app, "u1", "m").edit().putString("k", "v").commit()
        assertEquals("v", app.getSharedPreferences("u1_m", Context.MODE_PRIVATE).getString("k", null))
        assertEquals("v", StorageManager.createStorage(app, "u1", "m").getString("k", null))

        StorageManager.createStorage(app).edit().putInt("n", 3).commit()
        assertEquals(3, app.getSharedPreferences("Global_Default", Context.MODE_PRIVATE).getInt("n", 0))

        assertThrows(RuntimeException::class.java) { StorageManager.createStorage(app, "Global", "m") }
    }
}
