/*
 * A pager page for a step that uses web view content. The step's web view item travels in the
 * arguments as its int value and is turned back into the enum on each read. Finishing the page
 * hands control to the parent pager's next-button logic.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import androidx.core.os.bundleOf
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PreInstallationStep

class PreInstallationStepWebViewPageFragment : BaseWebViewInstallationFragment() {

    override fun isPageFragment() = true

    override val webViewItemEnum: WebViewItemEnum
        get() = WebViewItemEnum.fromInt(arguments?.getInt("EXTRA_WEB_VIEW_ITEM") ?: WebViewItemEnum.NOT_SET.value)

    override fun finish() {
        (parentFragment as PreInstallationView).doOnNextButtonClicked()
    }

    companion object {
        fun newInstance(preInstallationStep: PreInstallationStep, specificId: String): PreInstallationStepWebViewPageFragment {
            val fragment = PreInstallationStepWebViewPageFragment()
            fragment.arguments = bundleOf(
                    "EXTRA_WEB_VIEW_ITEM" to preInstallationStep.webViewItem.value,
                    "EXTRA_SPECIFIC_ID" to specificId,
            )
            return fragment
        }
    }
}
