/*
 * Renders the global presence dashboard card and carries out the navigation its presenter asks
 * for. init binds the inflated content, paints the card in a fixed home state and routes taps to
 * CardGlobalPresencePresenter.globalPresenceCardClicked. The presenter answers by calling one of
 * the two CardGlobalPresenceView methods here. One opens the explainer dialog tagged as coming
 * from the card, and the other pushes the status-settings web view. viewBinding is shared by init
 * and setCardData and stays null until init runs.
 */
package com.lorvirio.alarmmobile.android.feature.globalpresence.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.databinding.CardGlobalPresenceLayoutBinding
import com.lorvirio.alarmmobile.android.feature.globalpresence.businessobject.GlobalPresenceExplainerDialogSourceEnum
import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.CardGlobalPresencePresenter
import com.lorvirio.alarmmobile.android.feature.globalpresence.presenter.CardGlobalPresencePresenterImpl
import com.lorvirio.alarmmobile.android.feature.globalpresence.ui.view.CardGlobalPresenceView
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmCardLayout
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardGlobalPresenceLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: GlobalPresenceDashboardCard
) : AlarmMvpCardLayout<AlarmNoClient, CardGlobalPresenceView, CardGlobalPresencePresenter, GlobalPresenceDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
), CardGlobalPresenceView {

    override val contentLayoutResource: Int = R.layout.card_global_presence_layout

    private var viewBinding: CardGlobalPresenceLayoutBinding? = null

    /**
     * Binding must come first, because setCardToHome and the click listener both go through
     * viewBinding and would do nothing while it is null.
     */
    override fun init(content: View) {
        viewBinding = CardGlobalPresenceLayoutBinding.bind(content)
        setCardToHome()
        viewBinding?.root?.setOnClickListener {
            presenter.globalPresenceCardClicked()
        }
        viewBinding?.root?.setButtonDim()
    }



    fun setCardToHome() {
        setCardData(R.drawable.icn_mode_home, R.color.action_icon_green, R.string.thermostat_home)
    }



    override fun startGlobalPresenceExplainerDialog() {
        val explainerDialogFragment = GlobalPresenceExplainerDialogFragment()
        // The dialog fragment's init block has already put a Bundle in arguments, so these calls
        // add the card source and the dashboard tag to it rather than being skipped. The dialog
        // reads the source back in initButtons.
        explainerDialogFragment.arguments?.putInt(
            GlobalPresenceExplainerDialogFragment.PARCEL_KEY_DIALOG_SOURCE,
            GlobalPresenceExplainerDialogSourceEnum.GlobalPresenceCard.source
        )
        explainerDialogFragment.arguments?.putString("tag", AlarmCardLayout.DASHBOARD_FRAGMENT_TAG)
        showFragmentDialog(explainerDialogFragment)
    }


    override fun startGlobalPresenceWebviewFragment() {
        val globalPresenceWebViewFragment = EmberWebViewFragment.newInstance(
            WebViewItemEnum.PRESENCE_STATE_SETTINGS,
            R.string.status_settings,
            true
        )
        startNewFragment(globalPresenceWebViewFragment, true)
    }


    /**
     * Every step is skipped when viewBinding is null, so calling this before init leaves the card
     * unchanged.
     */
    private fun setCardData(iconResourceId: Int, colorResourceId: Int, textResourceId: Int) {
        viewBinding?.apply {
            globalPresenceCardModeIcon.setImageResource(iconResourceId)
            globalPresenceCardModeIcon.setTint(colorResourceId)
            globalPresenceCardModeText.setText(textResourceId)
        }
    }




    override fun createPresenter(): CardGlobalPresencePresenter = CardGlobalPresencePresenterImpl(alarmApplication)

    override fun shouldRefreshCard() = true

    override fun shouldShowCardHeader() = false

    override fun usesCardOverlay() = false

}
