/*
 * Launches the camera from the home activity with one global and one one-time interceptor. It then
 * checks the intent, the sorted interceptors in the camera view model, and the switch between the
 * camera fragment and the image preview fragment. A second test recreates the camera activity
 * while the preview is shown and checks that there is exactly one camera fragment and it alone is
 * visible. A third test checks the texture view's measured size for a 3:4 ratio and that the view
 * refuses an assigned listener.
 */
package com.alibaba.taurus.media.camera

import android.arch.lifecycle.ViewModelProvider
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.media.camera.fragment.CameraFragment
import com.alibaba.taurus.media.camera.fragment.ImageFragment
import com.alibaba.taurus.media.camera.launch.TaurusCameraLauncher
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import com.alibaba.taurus.media.camera.widget.AutoFitTextureView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.InterceptorRegistry
import unnamed.OrderedItem

@RunWith(RobolectricTestRunner::class)
class CameraCaptureTest {

    /**
     * Carries only an order, which is what the registry sorts by.
     */
    private class Item(override val order: Int) : OrderedItem

    private val global = Item(5)

    /**
     * The registry is global, so the item added in the first test is removed after each test.
     */
    @After
    fun tearDown() {
        InterceptorRegistry.removeGlobal(global)
    }

    @Test
    fun launcherOpensCameraWithSortedInterceptorsAndPreviewPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        InterceptorRegistry.addGlobal(global)
        TaurusCameraLauncher(home).apply { onceInterceptors = listOf(Item(1)) }.launch()
        // peekNextStartedActivity leaves the intent queued, unlike nextStartedActivity.
        val intent = shadowOf(home).peekNextStartedActivity()
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        // The intent carries a key that starts with taurusCamera instead of the interceptors
        // themselves; the camera side turns it back into the list checked below.
        assertTrue(intent.getStringExtra(Constant.KEY_ONCE_CAPTURE_INTERCEPTOR)!!.startsWith("taurusCamera"))

        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // A provider over the activity returns the activity's existing view model, the one filled
        // from the launch intent.
        val vm = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        // The one-time item (order 1) and the global item (order 5) are merged and sorted in
        // ascending order, giving [1, 5].
        assertEquals(listOf(1, 5), vm.onceInterceptors!!.map { it.order })
        assertTrue(activity.supportFragmentManager.fragments.single() is CameraFragment)

        // A 4 by 4 bitmap is enough to drive the preview page.
        activity.navToImagePreview(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.first { it is ImageFragment }.isVisible)
        assertFalse(fragments.first { it is CameraFragment }.isVisible)

        // back on the image page returns to the camera page
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back is used for the fragment switch, so the activity stays open.
        assertFalse(activity.isFinishing)
        assertTrue(fragments.first { it is CameraFragment }.isVisible)
        assertFalse(fragments.first { it is ImageFragment }.isVisible)
    }

    @Test
    fun recreatedCameraKeepsOneCameraPageOnTop() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TaurusCameraLauncher(home).launch()
        val controller = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(home).peekNextStartedActivity()).setup()
        controller.get().navToImagePreview(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating while the preview is on top exercises fragment restore; the asserts require
        // exactly one camera fragment and that it is the only visible fragment.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.count { it is CameraFragment })
        assertTrue(fragments.filter { it.isVisible }.single() is CameraFragment)
    }

    @Test
    fun textureViewFitsRatioAndRefusesForeignListener() {
        val view = AutoFitTextureView(RuntimeEnvironment.getApplication(), null)
        view.setAspectRatio(3, 4)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        assertEquals(1080, view.measuredWidth)
        // With a 3:4 ratio and an exact width of 1080, the height is 1080 × 4 / 3 = 1440, not the
        // offered 1920.
        assertEquals(1440, view.measuredHeight)
        // Assigning an EmptySurfaceTextureListener throws, and runCatching captures the throw as a
        // failed result.
        val failed = runCatching { view.surfaceTextureListener = AutoFitTextureView.EmptySurfaceTextureListener() }
        assertTrue(failed.isFailure)
    }
}
