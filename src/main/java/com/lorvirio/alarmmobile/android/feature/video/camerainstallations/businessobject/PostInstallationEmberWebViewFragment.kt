/*
 * Shows one step of a post-installation web view sequence and moves through the sequence without
 * closing the web view. newInstance stores the camera, the step index and the other arguments in a
 * Bundle. When the web page asks to close, doCloseWebView reads the camera and index back from
 * those arguments. If a later step exists, it opens that step's fragment. After the last step, it
 * marks the camera's post-installation as complete and returns to the ConfigureCameraFragment
 * back-stack entry.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.ConfigureCameraFragment
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.core.util.BaseLogger

class PostInstallationEmberWebViewFragment : EmberWebViewFragment() {

    companion object {
        @JvmStatic
        fun newInstance(webViewUrlEnum: WebViewItemEnum, specificId: String, titleResId: Int, camera: SharedInstallingCamera, position: Int): PostInstallationEmberWebViewFragment {
            val fragment = PostInstallationEmberWebViewFragment()

            val bundle = Bundle().apply {
                putInt("WEB_VIEW_URL_ENUM", webViewUrlEnum.value)
                putString("SPECIFIC_ID", specificId)
                putInt("TITLE_RES_ID", titleResId)
                putParcelable("EXTRA_CAMERA", camera)
                putInt("EXTRA_POSITION", position)
                putBoolean("SHOW_BACK_ARROW", true)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun locksToPortrait(): Boolean {
        return true
    }

    override fun doCloseWebView() {
        BaseLogger.i(
            "Close native bridge feature invoked from ember webview. But not closing the webview because we handle post-installation webview differently."
        )
        val camera = arguments?.getParcelable<SharedInstallingCamera>("EXTRA_CAMERA")
        val postInstallationSteps = camera?.postInstallationSteps ?: emptyList()
        // The next step is the stored position plus one: with 3 steps, position 0 opens step 1,
        // and position 2 gives 3, which ends the sequence. Missing arguments give 0 + 1 = 1.
        val currentStepIndex = (arguments?.getInt("EXTRA_POSITION") ?: 0) + 1
        // A null camera gives an empty step list, so any index takes this completion branch.
        if (currentStepIndex >= postInstallationSteps.size) {
            camera?.isPostInstallationComplete = true
            val manager = fragmentManager
            if (isActiveFragment && manager != null) {
                // Flags of 0 make the pop non-inclusive: entries above the one named with
                // ConfigureCameraFragment's canonical name are removed, and that entry stays.
                manager.popBackStack(ConfigureCameraFragment::class.java.canonicalName, 0)
            }
        } else {
            // The camera and new index are passed on, so the next step fragment can continue the
            // same chain.
            val nextFragment = postInstallationSteps[currentStepIndex].getPostInstallationFragment(camera, currentStepIndex)
            startNewFragment(nextFragment, true)
        }
    }
}
