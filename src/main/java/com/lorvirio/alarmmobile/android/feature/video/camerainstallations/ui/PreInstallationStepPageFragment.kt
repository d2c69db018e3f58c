/*
 * Shows one native pre-installation step: title, body, an optional image and an optional link, all
 * read from the string arguments packed by newInstance. The link is shown only when both its text
 * and URL are non-blank. Tapping it passes the URL to a listener the host sets through
 * setLinkOnClickListener. That listener lives only in this instance and is not kept in the
 * arguments.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.PreinstallationPageFragmentBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PreInstallationStep
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.ImageLoader
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.util.viewBinding

class PreInstallationStepPageFragment : AlarmFragment(R.layout.preinstallation_page_fragment) {

    override fun isPageFragment() = true
    /**
     * Not saved with the arguments, so a recreated instance has no listener until the host sets it
     * again.
     */
    private lateinit var linkClickListener: OnLinkClickListener

    private val viewBinding: PreinstallationPageFragmentBinding by viewBinding(PreinstallationPageFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the views keep their layout defaults.
        val bundle = arguments ?: return

        viewBinding.run {
            preInstallationTitle.text = bundle.getString("EXTRA_TITLE")
            preInstallationBody.text = bundle.getString("EXTRA_BODY")

            // The image view is cleared before any new load, so a step with no image location
            // leaves it without a loaded image.
            ImageLoader.clear(this@PreInstallationStepPageFragment, preInstallationImage)
            val genericImageUrl = bundle.getString("EXTRA_IMAGE_LOCATION")
            // A null or empty location skips the download entirely.
            if (!genericImageUrl.isNullOrEmpty()) {
                ImageUrl.getGenericImage(genericImageUrl).downloadDrawableWith(this@PreInstallationStepPageFragment).into(preInstallationImage)
            }

            val linkText = bundle.getString("EXTRA_LINK_TEXT")
            val linkUrl = bundle.getString("EXTRA_LINK_URL")
            preInstallationLinkText.run {
                // Either value being null, empty or whitespace-only hides the link, for example
                // text present but URL null gives GONE.
                if (linkText.isNullOrBlank() || linkUrl.isNullOrBlank()) {
                    visibility = View.GONE
                } else {
                    text = linkText
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Guards the lateinit listener, so a tap before setLinkOnClickListener
                        // runs does nothing instead of throwing.
                        if (::linkClickListener.isInitialized) {
                            linkClickListener.onLinkClick(linkUrl)
                        }
                    }
                }
            }
        }
    }

    fun setLinkOnClickListener(listener: OnLinkClickListener) {
        this.linkClickListener = listener
    }

    companion object {
        fun newInstance(step: PreInstallationStep): PreInstallationStepPageFragment {
            val fragment = PreInstallationStepPageFragment()
            // These keys must match the ones read in onViewCreated.
            fragment.arguments = Bundle().apply {
                putString("EXTRA_TITLE", step.title)
                putString("EXTRA_BODY", step.body)
                putString("EXTRA_IMAGE_LOCATION", step.imageLocation)
                putString("EXTRA_LINK_TEXT", step.linkInfo.lintText)
                putString("EXTRA_LINK_URL", step.linkInfo.linkUrl)
            }
            return fragment
        }
    }

    interface OnLinkClickListener {
        fun onLinkClick(linkUrl: String?)
    }
}
