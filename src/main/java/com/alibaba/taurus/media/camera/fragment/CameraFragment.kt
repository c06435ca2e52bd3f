package com.alibaba.taurus.media.camera.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.media.camera.widget.AutoFitTextureView

/**
 * The capture page: a preview surface (the camera device is a host, not opened here).
 */
class CameraFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AutoFitTextureView(inflater.context, null)

    companion object {
        fun newInstance(): CameraFragment = CameraFragment()
    }
}
