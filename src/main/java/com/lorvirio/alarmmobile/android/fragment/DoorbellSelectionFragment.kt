/*
 * Lists the system's doorbells as tappable rows followed by an add-camera row, acting as the
 * passive view for DoorbellSelectionPresenter. The presenter drives the screen through initList,
 * addCameraLayout and the loading-panel toggles. It receives taps back as itemClicked with a row
 * index or as addCameraButtonClicked. It then asks the fragment to open either the settings screen
 * for the chosen doorbell or the installation wizard.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.BasicSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.DeviceSelectionItemBinding
import com.lorvirio.alarmmobile.android.databinding.SelectVideoDeviceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellClient
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSelectionPresenter
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSelectionPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Shows a list of all doorbells added to the system, and gives an option to add a new doorbell
 */
class DoorbellSelectionFragment : AlarmMvpFragment<DoorbellClient, DoorbellSelectionView, DoorbellSelectionPresenter>(R.layout.select_video_device_layout), DoorbellSelectionView {

    /**
     * Both the row container and the loading panel are reached through this binding.
     */
    private val selectDoorbellLayoutBinding: SelectVideoDeviceLayoutBinding by viewBinding(SelectVideoDeviceLayoutBinding::bind)

    override fun getMenuTitleResource(): Int =
        R.string.doorbell

    override fun getTitleResource(): Int =
        R.string.select_a_doorbell

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Results collected while another fragment was on top go to the presenter and are then
        // cleared, so each result is handled on one resume only.
        presenter?.onResumeCalled(fragmentResults)
        clearFragmentResults()
    }

    override fun createPresenter(): DoorbellSelectionPresenter {
        return DoorbellSelectionPresenterImpl(alarmApplication, MultiSystemAccessManager(), RequestProcessor())
    }

    override fun launchSettingsFragment(doorbellSettingsConfig: DoorbellSettingsConfig) {
        startNewFragment(DoorbellSettingsFragment.getInstance(doorbellSettingsConfig), true)
    }

    /**
     * A null list leaves the current rows alone. Otherwise the container is emptied first, so
     * repeated calls replace rows rather than duplicating them. This also removes any add-camera
     * row, so addCameraLayout must run after this call.
     */
    override fun initList(list: ArrayList<CameraListItem>?) {
        if (list != null) {
            selectDoorbellLayoutBinding.selectAVideoDeviceList.removeAllViews()

            for (i in list.indices) {
                val selectDeviceItemBinding = DeviceSelectionItemBinding.inflate(layoutInflater, selectDoorbellLayoutBinding.selectAVideoDeviceList, false)
                selectDeviceItemBinding.settingsTitle.setText(list[i].cameraDescription)

                // The lambda captures the loop index, so tapping the third row of a three-item
                // list calls itemClicked(2), an index into the list the presenter supplied.
                selectDeviceItemBinding.root.setOnClickListener { presenter?.itemClicked(i) }

                selectDoorbellLayoutBinding.selectAVideoDeviceList.addView(selectDeviceItemBinding.root)
            }
        }
    }

    /**
     * Appends the button row and then a divider after whatever rows the container already holds.
     */
    override fun addCameraLayout() {
        val addCameraButtonBinding = BasicSettingsLayoutBinding.inflate(layoutInflater, selectDoorbellLayoutBinding.selectAVideoDeviceList, false)
        addCameraButtonBinding.settingsTitle.setText(R.string.add_camera)
        addCameraButtonBinding.settingsSubtitle.setText(R.string.install_doorbell_text)

        addCameraButtonBinding.root.setOnClickListener { presenter?.addCameraButtonClicked() }

        selectDoorbellLayoutBinding.selectAVideoDeviceList.addView(addCameraButtonBinding.root)
        selectDoorbellLayoutBinding.selectAVideoDeviceList.addView(createDivider())
    }

    override fun launchInstallFragment(videoDeviceTypes: ArrayList<Int>) {
        // Analytics records the wizard as opened from the doorbell settings entry point before the
        // install flow starts for the selected customer.
        CameraInstallationsAnalyticsLogger.trackOpenVideoDeviceInstallationWizard("Doorbell Settings")
        startNewFragment(CameraInstallationFlowManager.launchCameraInstallationFragment(selectedCustomerId, videoDeviceTypes), true)
    }

    override fun showLoadingPanel() {
        // The list and the loading panel are shown one at a time. GONE rather than INVISIBLE means
        // the hidden view takes no layout space.
        selectDoorbellLayoutBinding.selectAVideoDeviceList.visibility = View.GONE
        selectDoorbellLayoutBinding.loadingPanel.visibility = View.VISIBLE
    }

    override fun hideLoadingPanel() {
        selectDoorbellLayoutBinding.loadingPanel.visibility = View.GONE
        selectDoorbellLayoutBinding.selectAVideoDeviceList.visibility = View.VISIBLE
    }
}
