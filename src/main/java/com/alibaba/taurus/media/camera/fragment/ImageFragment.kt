package com.alibaba.taurus.media.camera.fragment

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import unnamed.CameraNavigator

/**
 * The preview page: shows the captured bitmap kept in the activity's [CameraViewModel]; back returns to the camera page.
 */
class ImageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        return ImageView(inflater.context).apply { setImageBitmap(vm.previewBitmap) }
    }

    override fun onBackPressed(): Boolean {
        val navigator = activity as? CameraNavigator ?: return false
        navigator.navToCameraPreview()
        return true
    }

    companion object {
        fun newInstance(): ImageFragment = ImageFragment()
    }
}
