/*
 * Shows a post-installation step with a title, a description, secondary text, an image and a
 * tappable link that opens a web page. newInstance writes the camera, the step position and the
 * config fields into the arguments Bundle under the EXTRA keys. createPresenter reads them back,
 * using empty-string and NOT_SET defaults, to build the presenter. Once the view exists,
 * onViewCreated notifies the presenter. Link taps go to the presenter, and goToWebViewLink starts
 * the web view fragment.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.PostInstallationSimpleTextImageWithLinkBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PostInstallationStepSimpleTextImageWithLinkConfig
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepSimpleTextImageWithLinkPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.PostInstallationStepSimpleTextImageWithLinkPresenterImpl
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.bumptech.glide.Glide

class PostInstallationStepSimpleTextImageWithLinkFragment : BasePostInstallationStepFragment<AlarmNoClient, PostInstallationStepSimpleTextImageWithLinkView, PostInstallationStepSimpleTextImageWithLinkPresenter>(R.layout.post_installation_simple_text_image_with_link), PostInstallationStepSimpleTextImageWithLinkView {
    private val binding by viewBinding(PostInstallationSimpleTextImageWithLinkBinding::bind)
    /**
     * Returns null when the fragment has no arguments. The web view item is read as an int and
     * mapped back through WebViewItemEnum.fromInt, defaulting to NOT_SET's value when absent.
     */
    override fun createPresenter(): PostInstallationStepSimpleTextImageWithLinkPresenterImpl? {
        arguments?.let {
            return PostInstallationStepSimpleTextImageWithLinkPresenterImpl(
                alarmApplication,
                MultiSystemAccessManager(),
                RequestProcessor(),
                it.getParcelable(EXTRA_CAMERA),
                it.getInt(EXTRA_POSITION),
                PostInstallationStepSimpleTextImageWithLinkConfig(it.getString(EXTRA_TITLE, ""),
                    it.getString(EXTRA_TEXT, ""),
                    it.getString(EXTRA_SECONDARY_TEXT, ""),
                    it.getString(EXTRA_IMAGE_URL, ""),
                    it.getString(EXTRA_LINK_TEXT, ""),
                    WebViewItemEnum.fromInt(it.getInt(EXTRA_WEBVIEW_ITEM, WebViewItemEnum.NOT_SET.value)))
            )
        }
        return null
    }

    /**
     * The presenter is told about view creation only after the superclass has handled it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun setText(text: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderDesc.text = text
    }

    override fun setSecondaryText(secondaryText: String) {
        binding.secondaryText.text = secondaryText
    }

    override fun setTitle(title: String) {
        binding.simpleTextImageStepHeader.cameraInstallationsHeaderTitle.text = title
    }

    /**
     * Same case-sensitive ".gif" suffix test as the instructions step, so "step.GIF" loads through
     * the default path.
     */
    override fun loadImage(imageUrl: String) {
        if (imageUrl.endsWith(".gif"))
            Glide.with(this).asGif().load(imageUrl).into(binding.simpleTextImageStepImage)
        else Glide.with(this).load(imageUrl).into(binding.simpleTextImageStepImage)
    }

    /**
     * Sets the label and routes taps to the presenter. The link target is not held here; it
     * reaches goToWebViewLink as an enum and a model name.
     */
    override fun setLinkText(linkText: String) {
        binding.linkText.text = linkText
        binding.linkText.setOnClickListener { presenter.onLinkTextClicked() }
    }

    /**
     * The same title resource is passed both as an id and as its resolved string.
     */
    override fun goToWebViewLink(webViewItemEnum: WebViewItemEnum, modelName: String) {
        startNewFragment(EmberWebViewFragment.newInstance(
            webViewItemEnum,
            modelName,
            R.string.camera_installations_add_devices_title,
            getString(R.string.camera_installations_add_devices_title),
            -1,
            true,
            false,
            true), true)
    }


    companion object {
        fun newInstance(camera: SharedInstallingCamera?, position: Int, config: PostInstallationStepSimpleTextImageWithLinkConfig): PostInstallationStepSimpleTextImageWithLinkFragment {
            val fragmentBundle = Bundle()
            fragmentBundle.apply {
                putParcelable(EXTRA_CAMERA, camera)
                putInt(EXTRA_POSITION, position)
                putString(EXTRA_IMAGE_URL, config.imageLocation)
                putString(EXTRA_TEXT, config.text)
                putString(EXTRA_TITLE, config.title)
                putString(EXTRA_SECONDARY_TEXT, config.secondaryText)
                putString(EXTRA_LINK_TEXT, config.linkText)
                // Stored as the enum's int value, which createPresenter converts back with
                // fromInt.
                putInt(EXTRA_WEBVIEW_ITEM, config.webViewForLink.value)
            }
            val fragment = PostInstallationStepSimpleTextImageWithLinkFragment()
            fragment.arguments = fragmentBundle
            return fragment
        }
    }

}
