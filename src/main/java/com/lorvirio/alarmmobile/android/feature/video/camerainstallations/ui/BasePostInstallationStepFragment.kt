package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.view.Menu
import android.view.MenuInflater
import androidx.annotation.LayoutRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.BasePostInstallationStepPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The page of one of the steps shown after a camera is installed. Its arguments hold the camera
 * (EXTRA_CAMERA) and the step's position among the camera's steps (EXTRA_POSITION). Next marks the
 * step done; steps that may be left out also get a Skip item. Either opens the next step, and after
 * the last one the list of installing cameras shows again.
 */
abstract class BasePostInstallationStepFragment<C : AlarmClient, V : AlarmView<P>, P : BasePostInstallationStepPresenter<V, C>>
@JvmOverloads constructor(@LayoutRes layoutId: Int = 0) : BaseCameraInstallationFragmentMVP<C, V, P>(layoutId) {

    override fun hasNextButton(): Boolean = true

    override fun onNextButtonClicked() {
        super.onNextButtonClicked()
        presenter?.onNextClicked()
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        if (presenter?.canSkipStep() == true) {
            addStringMenuItem(menu, R.id.post_installation_skip_button, R.string.post_installation_skip)
                .actionView?.setOnClickListener { presenter?.onSkipClicked() }
        }
    }

    /**
     * Lets the user tap Next again, e.g. after a request of the step found no connection.
     */
    fun enableMenuButton() {
        enableNextButton()
    }

    fun launchNextPostInstallationStep(camera: SharedInstallingCamera, position: Int) {
        startNewFragment(camera.postInstallationSteps[position].getPostInstallationFragment(camera, position), true)
    }

    fun finishPostInstallation() {
        CameraInstallationFlowManager.moveToTargetFragment(parentFragmentManager, ConfigureCameraFragment::class.java.canonicalName)
    }

    companion object {
        const val EXTRA_CAMERA = "EXTRA_CAMERA"
        const val EXTRA_POSITION = "EXTRA_POSITION"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_TEXT = "EXTRA_TEXT"
        const val EXTRA_SECONDARY_TEXT = "EXTRA_SECONDARY_TEXT"
        const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        const val EXTRA_LINK_TEXT = "EXTRA_LINK_TEXT"
        const val EXTRA_WEBVIEW_ITEM = "EXTRA_WEBVIEW_ITEM"
        const val EXTRA_INSTRUCTIONS_HEADER = "EXTRA_INSTRUCTIONS_HEADER"
        const val EXTRA_INSTRUCTIONS = "EXTRA_INSTRUCTIONS"
        const val EXTRA_BUTTON_TITLE = "EXTRA_BUTTON_TITLE"
        const val EXTRA_BUTTON_ACTION = "EXTRA_BUTTON_ACTION"
    }
}
