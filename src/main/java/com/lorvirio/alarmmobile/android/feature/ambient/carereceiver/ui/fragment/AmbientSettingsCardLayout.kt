/*
 * Shows the ambient care receiver settings card on the dashboard, as a view that draws what its
 * presenter decides. The content view is bound in init, and the presenter then pushes an
 * AmbientSettingCardUiModel into updateCard. Button clicks, refresh checks and refresh calls are
 * passed on to the presenter. navigateToAmbientSettings opens the settings screen through
 * startNewFragment, which picks between the bottom-navigation back stack and the base class
 * behaviour. Until init has run, updateCard has no binding and does nothing.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AmbientCareReceiverSettingsCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsCardPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientSettingsCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.model.AmbientSettingCardUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientSettingsCardView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class AmbientSettingsCardLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: AmbientSettingsDashboardCard
) : AlarmMvpCardLayout<AlarmNoClient, AmbientSettingsCardView, AmbientSettingsCardPresenter, AmbientSettingsDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard
), AmbientSettingsCardView {

    override val contentLayoutResource: Int = R.layout.ambient_care_receiver_settings_card

    /**
     * Stays null until init binds the content view, and every use goes through a safe call.
     */
    var viewBinding: AmbientCareReceiverSettingsCardBinding? = null

    override fun init(content: View) {
        viewBinding = AmbientCareReceiverSettingsCardBinding.bind(content)
    }

    override fun shouldRefreshCard(): Boolean {
        return presenter.shouldRefreshCard()
    }

    override fun createPresenter(): AmbientSettingsCardPresenterImpl {
        return AmbientSettingsCardPresenterImpl(alarmApplication)
    }

    override fun shouldShowHeaderArrow(): Boolean {
        return false
    }

    /**
     * The button's visibility and its click listener both follow showSettingButton. When the
     * button is hidden the listener is cleared, so a listener set by an earlier model does not
     * stay attached.
     */
    override fun updateCard(uiModel: AmbientSettingCardUiModel) {
        viewBinding?.apply {
            cardMessage.setText(uiModel.messageResId)
            ambientSettingsButton.visibility = if (uiModel.showSettingButton) View.VISIBLE else View.GONE
            if (uiModel.showSettingButton) {
                ambientSettingsButton.setOnClickListener {
                    presenter.onSettingsButtonClicked()
                }
            } else {
                ambientSettingsButton.setOnClickListener(null)
            }
        }
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * The base refresh runs first, and only then is the presenter told that a refresh happened.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun navigateToAmbientSettings() {
        startNewFragment(AmbientSettingsFragment(), true)
    }

    /**
     * When bottom navigation is active, the fragment is attached to the back stack of the nav_more
     * tab and addToBackStack is ignored. Otherwise the base class handles it.
     */
    override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
        if (Utils.isBottomNavActive()) {
            backStackController.attachFragmentToBackstack(fragment, R.id.nav_more)
        } else {
            super.startNewFragment(fragment, addToBackStack)
        }
    }
}
