package com.alibaba.taurus.media.camera.fragment

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel

/**
 * The preview page: shows the captured bitmap kept in the activity's [CameraViewModel].
 */
class ImageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        return ImageView(inflater.context).apply { setImageBitmap(vm.previewBitmap) }
    }

    companion object {
        fun newInstance(): ImageFragment = ImageFragment()
    }
}
