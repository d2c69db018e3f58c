/*
 * Shows a step made of a title, a description and an image, all passed in as strings through the
 * fragment arguments. createPresenter packs the three strings into a config together with the
 * camera and position, and setTitle, setText and loadImage write them into the layout inflated
 * from the resource given to the base constructor. Images are loaded with Glide, which is bound to
 * this fragment's lifecycle.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PostInstallationSimpleTextImageBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.BasePostInstallationStepPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepSimpleTextImagePresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.bumptech.glide.Glide

class PostInstallationStepSimpleTextImageFragment : BasePostInstallationStepFragment<AlarmNoClient, PostInstallationStepSimpleTextImageView, BasePostInstallationStepPresenter<PostInstallationStepSimpleTextImageView, AlarmNoClient>>(R.layout.post_installation_simple_text_image), PostInstallationStepSimpleTextImageView {
    /**
     * Bound to the view inflated from post_installation_simple_text_image.
     */
    private val binding by viewBinding(PostInstallationSimpleTextImageBinding::bind)

    override fun createPresenter() = arguments?.let {
        // Each string falls back to "" when its key is missing or holds null; the camera may be
        // null because newInstance accepts a null camera.
        PostInstallationStepSimpleTextImagePresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor(), it.getParcelable("EXTRA_CAMERA"), it.getInt("EXTRA_POSITION"),
                PostInstallationStepSimpleTextImageConfig(it.getString("EXTRA_IMAGE_URL", ""), it.getString("EXTRA_TEXT", ""), it.getString("EXTRA_TITLE", ""))
        )
    }

    override fun setText(text: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderDesc.text = text
    }

    override fun setTitle(title: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderTitle.text = title
    }

    override fun loadImage(imageUrl: String) {
        // The check is case-sensitive: "step.gif" loads as an animated GIF, while "step.png" or
        // "step.GIF" takes the plain path.
        if (imageUrl.endsWith(".gif")) {
            Glide.with(this).asGif().load(imageUrl).into(binding.simpleTextImageStepImage)
        } else {
            Glide.with(this).load(imageUrl).into(binding.simpleTextImageStepImage)
        }
    }

    companion object {

        /**
         * The image location is stored under EXTRA_IMAGE_URL and later passed to loadImage through
         * the config.
         */
        fun newInstance(camera: SharedInstallingCamera?, position: Int, imageLocation: String, text: String, title: String):
                PostInstallationStepSimpleTextImageFragment = PostInstallationStepSimpleTextImageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_CAMERA", camera)
                putInt("EXTRA_POSITION", position)
                putString("EXTRA_IMAGE_URL", imageLocation)
                putString("EXTRA_TEXT", text)
                putString("EXTRA_TITLE", title)
            }
        }
    }
}
