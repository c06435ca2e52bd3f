/*
 * Shows the captured bitmap and lets the user either go back to capture or send the shot.
 * onCreateView reads the bitmap from the CameraViewModel kept for the host activity, so this page
 * sees the same model instance as other users of that activity's store. send turns the bitmap into
 * a JPEG in the cache directory, broadcasts its path locally and finishes the activity.
 * onBackPressed hands navigation back to the host when the host is a CameraNavigator.
 */
package com.alibaba.taurus.media.camera.fragment

import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.taurus.media.camera.Constant
import com.alibaba.taurus.media.camera.viewmodel.CameraViewModel
import unnamed.CameraNavigator
import unnamed.R
import java.io.File

/**
 * The preview page: shows the captured bitmap kept in the activity's [CameraViewModel]; back returns to the camera page,
 * send saves the shot and tells the launching page ([Constant.ACTION_IMAGE] with its path) and closes the camera.
 */
class ImageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The provider is keyed on the activity, so every fragment of that activity that asks this
        // way gets one shared CameraViewModel rather than a fresh one.
        val vm = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(CameraViewModel::class.java)
        return FrameLayout(inflater.context).apply {
            addView(ImageView(inflater.context).apply { setImageBitmap(vm.previewBitmap) })
            addView(Button(inflater.context).apply {
                id = R.id.camera_send
                setText(R.string.camera_send)
                // The bitmap is read at click time, not when the view is built; when it is null
                // the click does nothing.
                setOnClickListener { send(vm.previewBitmap ?: return@setOnClickListener) }
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.END))
        }
    }

    private fun send(bitmap: Bitmap) {
        val activity = requireActivity()
        // createTempFile puts a unique part between "shot" and ".jpg", so each send writes its own
        // file instead of overwriting an earlier shot.
        val file = File.createTempFile("shot", ".jpg", activity.cacheDir)
        // JPEG quality 90 on the 0–100 scale; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Receivers registered with LocalBroadcastManager in this process get the SAVE operation
        // together with the file's absolute path.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(Constant.ACTION_IMAGE)
            .putExtra(Constant.OPERATION_TYPE, Constant.SAVE).putExtra(Constant.IMAGE_PATH, file.absolutePath))
        activity.finish()
    }

    /**
     * Returns false when the host is not a CameraNavigator, leaving back to the default handling;
     * otherwise it switches to the camera page and consumes back.
     */
    override fun onBackPressed(): Boolean {
        val navigator = activity as? CameraNavigator ?: return false
        navigator.navToCameraPreview()
        return true
    }

    companion object {
        fun newInstance(): ImageFragment = ImageFragment()
    }
}
