package com.alibaba.taurus.media.camera.fragment

import android.arch.lifecycle.ViewModelProvider
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.alibaba.taurus.media.camera.CameraActivity
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import com.alibaba.taurus.media.camera.widget.AutoFitTextureView
import unnamed.R

/**
 * The capture page: a preview surface (the camera device is a host, not opened here) and the shutter.
 */
class CameraFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(AutoFitTextureView(inflater.context, null))
            addView(Button(inflater.context).apply {
                id = R.id.camera_shutter
                setText(R.string.camera_shoot)
                setOnClickListener { capture() }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }

    /** With no camera device the shot is a blank frame of the largest image size; it opens the preview page. */
    private fun capture() {
        val vm = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        (activity as? CameraActivity)?.navToImagePreview(Bitmap.createBitmap(vm.maxImageSize, vm.maxImageSize, Bitmap.Config.ARGB_8888))
    }

    companion object {
        fun newInstance(): CameraFragment = CameraFragment()
    }
}
