/*
 * Checks CacheCleaner.clear against a temp folder registered with PluginEnvironment. Visible files
 * in .cache are deleted, dot-files there stay, and .backup is removed along with its contents.
 */
package cn.norvavio.moffice.plugin.app.cache

import cn.norvavio.moffice.plugin.app.PluginEnvironment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class PluginCacheCleanerTest {

    @After
    fun tearDown() {
        // Resets the shared PluginEnvironment singleton so later tests do not see this test's temp
        // folder.
        PluginEnvironment.getInstance().init(null, null)
    }

    @Test
    fun clearDropsVisibleCacheFilesAndBackupFolder() {
        val data = Files.createTempDirectory("plugin").toFile()
        // The folders below are made under this registered path, which is where clear is expected
        // to look.
        PluginEnvironment.getInstance().init(RuntimeEnvironment.getApplication(), data.path)
        val cache = File(data, ".cache").apply { mkdirs() }
        val visible = File(cache, "a.txt").apply { writeText("a") }
        val hidden = File(cache, ".keep").apply { writeText("k") }
        val backup = File(data, ".backup").apply { mkdirs() }
        // A file inside .backup shows that the folder goes even when it is not empty.
        File(backup, "x").writeText("x")

        CacheCleaner.clear()

        assertFalse(visible.exists())
        assertTrue(hidden.exists())
        assertFalse(backup.exists())
    }
}
