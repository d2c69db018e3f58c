/*
 * Presents a care receiver's profile settings as three tappable rows (primary device, login
 * information and primary location) and acts as the view half of an MVP pair. Each row tap is
 * forwarded to the presenter. The presenter answers through the launch methods, which open the
 * matching detail screen with the ids and names it supplies. The presenter also fills the screen
 * through updateLoading, updateUi, updatePrimaryDevice and updateName. The care receiver id
 * travels from newInstance's arguments into createPresenter.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientProfileSettingsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientProfileSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientProfileSettingsPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientProfileSettingsUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientProfileSettingsView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment

class AmbientProfileSettingsFragment :
    AlarmMvpFragment<AmbientCareGiverDetailInfoClient, AmbientProfileSettingsView, AmbientProfileSettingsPresenter>(),
    AmbientProfileSettingsView {

    /**
     * Null outside the view lifecycle; every update method uses safe calls, so presenter callbacks
     * that arrive after onDestroyView are ignored.
     */
    private var viewBinding: AmbientProfileSettingsLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AmbientProfileSettingsLayoutBinding.inflate(inflater, container, false)
        viewBinding?.let { binding ->
            binding.primaryDeviceRow.setOnClickListener {
                presenter.primaryDeviceRowClicked()
            }
            binding.loginRow.setOnClickListener {
                presenter.loginRowClicked()
            }
            binding.primaryLocationRow.setOnClickListener {
                // Only the location row checks presenter before forwarding, so a tap there with no
                // presenter is ignored.
                @Suppress("SENSELESS_COMPARISON")
                if (presenter != null) {
                    presenter.primaryLocationRowClicked()
                }
            }
        }
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun getTitleResource(): Int = R.string.ambient_profile_settings

    override fun hasTitle() = true

    override fun showBackArrow() = true

    override fun showHistory() = false

    override fun updateLoading(loading: Boolean) {
        if (loading) {
            showLoadingBar()
        } else {
            hideLoadingBar()
        }
    }

    /**
     * GONE removes the primary device row from the layout entirely. loginInfoText is a string
     * resource id that is resolved here into the row's main text.
     */
    override fun updateUi(uiModel: AmbientProfileSettingsUiModel) {
        viewBinding?.let { binding ->
            binding.primaryDeviceRow.visibility =
                if (uiModel.showPrimaryDevice) View.VISIBLE else View.GONE
            binding.loginRow.setMainText(getString(uiModel.loginInfoText))
        }
    }

    override fun updatePrimaryDevice(primaryDeviceName: String) {
        // The device name fills the row's secondary line, under the main text.
        viewBinding?.primaryDeviceRow?.setSecondaryText(primaryDeviceName)
    }

    override fun updateName(name: String) {
        viewBinding?.loginRow?.setSecondaryText(name)
    }

    override fun launchPrimaryDeviceFragment(primaryDeviceName: String) {
        // Opens the primary device screen with the name the presenter passes in.
        startNewFragment(AmbientPrimaryDeviceFragment.newInstance(primaryDeviceName), true)
    }

    override fun launchLoginInfoFragment(careReceiverId: Int, userName: String, email: String) {
        startNewFragment(AmbientLoginInformationFragment.newInstance(careReceiverId, userName, email),
            true
        )
    }

    override fun launchPrimaryLocationFragment(careReceiverId: Int, nickname: String) {
        // Passes the nickname on so the primary location screen can insert it into its instruction
        // text.
        startNewFragment(AmbientPrimaryLocationFragment.newInstance(careReceiverId, nickname), true)
    }

    override fun createPresenter(): AmbientProfileSettingsPresenter {
        // -1 only when arguments is null; a bundle that lacks the key yields 0 instead.
        val careReceiverId = arguments?.getInt(KEY_CARE_RECEIVER_ID) ?: -1
        return AmbientProfileSettingsPresenterImpl(alarmApplication, careReceiverId = careReceiverId)
    }

    companion object {
        /**
         * Stores the id under the key that createPresenter reads back. The key text matches the
         * one in AmbientPrimaryLocationFragment, but each fragment has its own bundle.
         */
        fun newInstance(careReceiverId: Int): AmbientProfileSettingsFragment {
            val fragment = AmbientProfileSettingsFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_CARE_RECEIVER_ID, careReceiverId)
            fragment.arguments = bundle
            return fragment
        }

        private const val KEY_CARE_RECEIVER_ID = "care_receiver_id_key"
    }
}
