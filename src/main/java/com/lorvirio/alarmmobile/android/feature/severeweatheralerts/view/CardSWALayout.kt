/*
 * Draws the severe weather alerts card on the dashboard and acts as the passive view for
 * CardSWAPresenter. AlarmMvpCardLayout supplies the card frame, the header icon binding and the
 * presenter, which SWADashboardCard.createPresenter builds. init binds the inflated content and
 * sends status-container taps to the presenter. From then on the presenter drives the UI through
 * the CardSWAView setters. Confirmation dialogs carry request codes and go to the listener named
 * by getListenerTag.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view

import android.view.View
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardSevereWeatherAlertsBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.CardSWAPresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class CardSWALayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: SWADashboardCard,
) : AlarmMvpCardLayout<SWAClient, CardSWAView, CardSWAPresenter, SWADashboardCard>(
    mainActivity, alarmApplication, dashboardCard,
), CardSWAView {

    override val cardIcon: Int
        get() = R.drawable.icn_w_severe

    override val contentLayoutResource: Int
        get() = R.layout.card_severe_weather_alerts

    /**
     * Pairs with cardIcon; init then tints this header icon with the card's icon colour.
     */
    override fun hasCardIcon(): Boolean = true

    /**
     * Stays null until init binds the content, so every setter below uses safe calls and does
     * nothing if the presenter calls it earlier.
     */
    private var cardSWABinding: CardSevereWeatherAlertsBinding? = null

    override fun usesCardOverlay(): Boolean {
        return false
    }

    /**
     * Styles the frame and arrow through the base class's stub binding before binding this card's
     * own content view.
     */
    override fun init(content: View) {
        dashboardCardStubBinding?.cardFrameLayout?.setBackgroundColor(getColor(R.color.swa_card_background))
        dashboardCardStubBinding?.cardMainLayer?.cardArrow?.setImageDrawable(getDrawable(R.drawable.icn_chevron_right))

        cardSWABinding = CardSevereWeatherAlertsBinding.bind(content)

        // The tint is skipped when the layout has no context at this moment.
        context?.let { ctx ->
            setGlyphTintColor(cardHeaderIconBinding?.cardHeaderIcon, ContextCompat.getColor(ctx, R.color.swa_icon))
        }

        // The listener is always attached, but toggleClickableStatusBar decides whether taps
        // actually reach it.
        cardSWABinding?.silenceStatusContainer?.setOnClickListener {
            presenter.onClickSilenceStatusContainer()
        }
    }

    override fun shouldRefreshCard(): Boolean = presenter.shouldRefreshCard()

    /**
     * The card object owns presenter construction, so its dependencies and display strings come
     * from SWADashboardCard.
     */
    override fun createPresenter(): CardSWAPresenter = dashboardCard.createPresenter(alarmApplication)

    /**
     * The presenter is told about the refresh only after the base refresh has finished.
     */
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    override fun updateWarningText(warningText: String) {
        cardSWABinding?.swaCardWarning?.text = warningText
    }

    /**
     * Clickable and focusable are switched together, so a disabled status bar takes neither taps
     * nor focus.
     */
    override fun toggleClickableStatusBar(clickable: Boolean) {
        cardSWABinding?.silenceStatusContainer?.apply {
            isClickable = clickable
            isFocusable = clickable
        }
    }

    override fun showSWAProgressBar(visible: Boolean) {
        // true maps to VISIBLE and false to GONE, so a hidden progress bar also gives up its
        // layout space.
        cardSWABinding?.swaCardProgressBar?.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The dialog takes a title, a message, a positive label and a cancel label, and this layout is
     * passed with its request code in GenericDialogInfo.
     */
    override fun showSilenceConfirmationDialog() {
        // 1990 identifies the silence confirmation to the dialog listener
        val newDialog = DialogFactory.buildGenericDialogWithTitle(
            GenericDialogInfo(this, 1990),
            R.string.silence_alert,
            R.string.silence_alert_confirmation,
            R.string.silence,
            R.string.generic_dialog_cancel_button_negative,
        )
        showFragmentDialog(newDialog)
    }

    override fun showPauseConfirmationDialog() {
        // 1991 identifies the pause confirmation to the dialog listener
        val newDialog = DialogFactory.buildGenericDialogWithTitle(
            GenericDialogInfo(this, 1991),
            R.string.pause_alerts,
            R.string.pause_alert_confirmation,
            R.string.pause,
            R.string.generic_dialog_cancel_button_negative,
        )
        showFragmentDialog(newDialog)
    }

    override fun showEnableAlertsConfirmationDialog() {
        // 1992 identifies the enable confirmation to the dialog listener
        val newDialog = DialogFactory.buildGenericDialogWithTitle(
            GenericDialogInfo(this, 1992),
            R.string.enable_alerts,
            R.string.enable_alert_confirmation,
            R.string.enable,
            R.string.generic_dialog_cancel_button_negative,
        )
        showFragmentDialog(newDialog)
    }

    /**
     * Dialog results are routed to the dashboard fragment found by this tag.
     */
    override fun getListenerTag(): String = ADT_DASHBOARD_FRAGMENT_TAG

    override fun updateStatusBarText(text: String) {
        cardSWABinding?.silenceStatusText?.text = text
    }

    override fun toggleSilenceIcon(visible: Boolean) {
        cardSWABinding?.silenceIcon?.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun toggleMuteIcon(visible: Boolean) {
        cardSWABinding?.muteIcon?.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    companion object {
        /**
         * canonicalName is nullable in Kotlin, so the tag falls back to an empty string.
         */
        private val ADT_DASHBOARD_FRAGMENT_TAG: String = AdtDashboardFragment::class.java.canonicalName ?: ""
    }
}
