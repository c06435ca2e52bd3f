/*
 * Hosts a camera capture page and an image preview page in one container, switching between them
 * by hiding and showing fragments so each keeps its state. onCreate builds a shared
 * CameraViewModel and fills it with an optional mask callback and a sorted list of capture
 * interceptors, both found through intent keys. It then re-tracks any fragments restored after
 * recreation and shows the camera page. Back presses go to the visible pages first.
 */
package com.alibaba.taurus.media.camera

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.alibaba.taurus.media.camera.Constant.Companion.KEY_ONCE_CAPTURE_INTERCEPTOR
import com.alibaba.taurus.media.camera.Constant.Companion.KEY_ONCE_MASK_CALLBACK
import com.alibaba.taurus.media.camera.Constant.Companion.REQUEST_CODE_CAMERA_STATUS
import com.alibaba.taurus.media.camera.Constant.Companion.RESULT_CODE_CLOSE_CAMERA
import com.alibaba.taurus.media.camera.fragment.BaseFragment
import com.alibaba.taurus.media.camera.fragment.CameraFragment
import com.alibaba.taurus.media.camera.fragment.ImageFragment
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import unnamed.CameraNavigator
import unnamed.InterceptorRegistry
import unnamed.MaskCallbackRegistry
import unnamed.OrderedItem
import unnamed.R

class CameraActivity : AppCompatActivity(), CameraNavigator {
    private lateinit var cameraFragment: CameraFragment
    private lateinit var imageFragment: ImageFragment
    private lateinit var currentFragment: Fragment
    private lateinit var cameraViewModel: CameraViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        cameraViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(CameraViewModel::class.java)

        // A missing extra leaves the view model's mask callback untouched; the registry is only
        // consulted when the key is present.
        val maskKey = intent.getStringExtra(KEY_ONCE_MASK_CALLBACK)
        if (maskKey != null) {
            cameraViewModel.maskCallback = MaskCallbackRegistry.get(maskKey)
        }

        val interceptorKey = intent.getStringExtra(KEY_ONCE_CAPTURE_INTERCEPTOR)
        // Global interceptors come first, then those registered under the once key (none if the
        // extra or entry is absent). The stable sort orders them ascending, so orders 2, 0, 1
        // become 0, 1, 2, and ties keep the global entries ahead of the once entries.
        cameraViewModel.onceInterceptors =
            InterceptorRegistry.all().toMutableList().also {
                it.addAll(
                    interceptorKey?.let { key -> InterceptorRegistry.get(key) } ?: emptyList()
                )
            }.sortedWith(OrderComparator<OrderedItem>()).toMutableList()

        // After recreation the fragment manager has restored the pages; track them again.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is CameraFragment -> cameraFragment = it
                is ImageFragment -> imageFragment = it
            }
            // Only a visible restored page becomes current, so the navigation methods know which
            // page to hide and do not add pages that are already tracked.
            if ((it is CameraFragment || it is ImageFragment) && !it.isHidden) {
                currentFragment = it
            }
        }

        // Runs on every create, so after recreation the camera page is shown even if the preview
        // page was visible.
        navToCameraPreview()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CAMERA_STATUS && resultCode == RESULT_CODE_CLOSE_CAMERA) {
            if (lifecycle.currentState >= Lifecycle.State.DESTROYED) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        var childrenHandle = false
        val childFragments = supportFragmentManager.fragments
        // Every visible BaseFragment is asked, without stopping at the first that handles the
        // press; the activity's default back action runs only if none did.
        for (fragment in childFragments.filter { it.isVisible }) {
            if (fragment is BaseFragment && fragment.onBackPressed()) {
                childrenHandle = true
            }
        }
        if (!childrenHandle) {
            super.onBackPressed()
        }
    }

    /**
     * 跳转到相机拍摄页
     */
    override fun navToCameraPreview() {
        supportFragmentManager.beginTransaction().also {
            // The page is created and added only once; later calls just show it.
            if (::cameraFragment.isInitialized.not()) {
                cameraFragment = CameraFragment.newInstance()
                it.add(R.id.fragment_content, cameraFragment)
            }
            // Hides the preview page only when it exists and is current.
            if (::currentFragment.isInitialized && ::imageFragment.isInitialized && currentFragment == imageFragment) {
                it.hide(imageFragment)
            }
            currentFragment = cameraFragment
            it.show(cameraFragment).commit()
        }
    }

    /**
     * 跳转到预览页
     */
    fun navToImagePreview(bitmap: Bitmap) {
        // Stored in the shared view model before the preview page is added or shown.
        cameraViewModel.previewBitmap = bitmap
        supportFragmentManager.beginTransaction().also {
            if (::imageFragment.isInitialized.not()) {
                imageFragment = ImageFragment.newInstance()
                it.add(R.id.fragment_content, imageFragment)
            }
            if (::currentFragment.isInitialized && ::cameraFragment.isInitialized && currentFragment == cameraFragment) {
                it.hide(cameraFragment)
            }
            currentFragment = imageFragment
            it.show(imageFragment).commit()
        }
    }


    /**
     * Sorts ascending by order; every element must be an OrderedItem, or the cast throws
     * ClassCastException.
     */
    class OrderComparator<T> : java.util.Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return (o1 as OrderedItem).order.compareTo((o2 as OrderedItem).order)
        }
    }
}
