/*
 * Shows one severe weather alert and acts as the passive view for SWAPresenter. The presenter is
 * built in createPresenter with label text already resolved. It decides which title, status text,
 * range text and button labels appear, and calls the show and hide methods here. Taps on the two
 * buttons go straight to the presenter, which can ask for one of four confirmation dialogs.
 * onDialogFinished maps a confirmed dialog back to a SNOOZE, UNSNOOZE or SILENCE command. All UI
 * updates go through a binding that exists only between onCreateView and onDestroyView, so calls
 * outside that window change nothing.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SevereWeatherAlertsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SWAFragmentStrings
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.SWAPresenter
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter.SWAPresenterImpl
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SWAFragment : AlarmMvpFragment<SWAClient, SWAView, SWAPresenter>(), SWAView {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the destroyed
     * view hierarchy; every setter below uses ?. on it and does nothing while it is null.
     */
    private var severeWeatherAlertsLayoutBinding: SevereWeatherAlertsLayoutBinding? = null

    companion object {}

    /**
     * Each label is resolved from resources here, so the presenter formats status and button text
     * from plain strings; getString needs the fragment attached to a context, so this cannot run
     * before attachment.
     */
    override fun createPresenter(): SWAPresenter {
        val multiSystemAccessManager = MultiSystemAccessManager()
        val requestProcessor = RequestProcessor()
        val fragmentStrings = SWAFragmentStrings(
            alertSilencedUntil = getString(R.string.alerts_silenced_until),
            alertsPausedUntil = getString(R.string.alerts_paused_until),
            pauseAlertsFourHours = getString(R.string.pause_alerts_4_hours),
            silenceAlertsFourHours = getString(R.string.silence_alerts_4_hours),
            silenceAlert = getString(R.string.silence_alert),
            enableAlerts = getString(R.string.enable_alerts),
            alertIssuedOn = getString(R.string.alert_issued_on),
            alertStartToEnd = getString(R.string.alert_start_to_end)
        )
        return SWAPresenterImpl(
            application = this.alarmApplication,
            msaManager = multiSystemAccessManager,
            requestProcessor = requestProcessor,
            swaFragmentStrings = fragmentStrings)
    }

    override fun getTitleResource(): Int {
        return R.string.severe_weather_alert
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself; passing true would add it twice.
        severeWeatherAlertsLayoutBinding = SevereWeatherAlertsLayoutBinding.inflate(inflater, container, false)
        return severeWeatherAlertsLayoutBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are tied to the button position, not its label: the primary button may read
        // pause, silence or enable depending on which show method ran last, so the presenter must
        // track what a click means.
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.setOnClickListener {
            presenter.onClickPrimaryAlertsButton()
        }

        severeWeatherAlertsLayoutBinding?.secondaryAlertButton?.setOnClickListener {
            presenter.onClickSecondaryAlertsButton()
        }
    }

    override fun updateViews(alertTitle: String, alertDescription: String) {
        severeWeatherAlertsLayoutBinding?.swaTitle?.text = alertTitle
        severeWeatherAlertsLayoutBinding?.swaDescription?.text = alertDescription
    }

    /**
     * Visibility is reset to VISIBLE on each update because hideStatusText sets GONE, which also
     * removes the view from layout.
     */
    override fun updateStatusText(statusText: String) {
        severeWeatherAlertsLayoutBinding?.panelStatusText?.apply {
            visibility = View.VISIBLE
            text = statusText
        }
    }

    override fun hideStatusText() {
        severeWeatherAlertsLayoutBinding?.panelStatusText?.visibility = View.GONE
    }

    override fun setAlertRangeText(rangeText: String) {
        severeWeatherAlertsLayoutBinding?.alertRangeText?.apply {
            visibility = View.VISIBLE
            text = rangeText
        }
    }

    override fun hideAlertRangeText() {
        severeWeatherAlertsLayoutBinding?.alertRangeText?.visibility = View.GONE
    }

    /**
     * showPauseAlertsButton, showSilenceAlertButton and showEnableAlertsPrimaryButton all write to
     * the same primary button; only the label differs, and the last call wins.
     */
    override fun showPauseAlertsButton(buttonLabel: String) {
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.apply {
            visibility = View.VISIBLE
            text = buttonLabel
        }
    }

    override fun showSilenceAlertButton(buttonLabel: String) {
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.apply {
            visibility = View.VISIBLE
            text = buttonLabel
        }
    }

    /**
     * The secondary button is likewise shared with showEnableAlertsSecondaryButton.
     */
    override fun showSilenceFourHoursButton(buttonLabel: String) {
        severeWeatherAlertsLayoutBinding?.secondaryAlertButton?.apply {
            visibility = View.VISIBLE
            text = buttonLabel
        }
    }

    override fun showEnableAlertsPrimaryButton(buttonLabel: String) {
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.apply {
            visibility = View.VISIBLE
            text = buttonLabel
        }
    }


    override fun hidePrimaryButton() {
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.visibility = View.GONE
    }

    override fun hideSecondaryButton() {
        severeWeatherAlertsLayoutBinding?.secondaryAlertButton?.visibility = View.GONE
    }

    override fun showEnableAlertsSecondaryButton(buttonLabel: String) {
        severeWeatherAlertsLayoutBinding?.secondaryAlertButton?.apply {
            visibility = View.VISIBLE
            text = buttonLabel
        }
    }

    /**
     * Each confirmation dialog carries a distinct request code, here 1990, which onDialogFinished
     * matches to pick the command; a code changed here must be changed there too.
     */
    override fun showSilenceConfirmationDialog() {
        val dialogInfo = GenericDialogInfo(
            this,
            1990
        )
        showFragmentDialog(DialogFactory.buildGenericDialogWithTitle(dialogInfo,
            R.string.silence_alert,
            R.string.silence_alert_confirmation,
            R.string.silence,
            R.string.generic_dialog_cancel_button_negative))
    }

    override fun showSilenceFourHoursConfirmationDialog() {
        val dialogInfo = GenericDialogInfo(
            this,
            1993
        )
        showFragmentDialog(DialogFactory.buildGenericDialogWithTitle(dialogInfo,
            R.string.silence_alerts_4_hours,
            R.string.silence_alert_confirmation_4_hours,
            R.string.text_confirm,
            R.string.generic_dialog_cancel_button_negative))
    }

    override fun showPauseConfirmationDialog() {
        val dialogInfo = GenericDialogInfo(
            this,
            1991
        )
        showFragmentDialog(DialogFactory.buildGenericDialogWithTitle(dialogInfo,
            R.string.pause_alerts,
            R.string.pause_alert_confirmation,
            R.string.pause,
            R.string.generic_dialog_cancel_button_negative))
    }

    override fun showEnableAlertsConfirmationDialog() {
        val dialogInfo = GenericDialogInfo(
            this,
            1992
        )
        showFragmentDialog(DialogFactory.buildGenericDialogWithTitle(dialogInfo,
            R.string.enable_alerts,
            R.string.enable_alert_confirmation,
            R.string.enable,
            R.string.generic_dialog_cancel_button_negative))
    }

    /**
     * Only a result code of 1 reaches the presenter, and any other result is ignored. For example,
     * confirming the pause dialog returns request code 1991, which sends SNOOZE.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)

        if (resultCode == 1) {
            when (requestCode) {
                // Both the four-hour silence dialog (1993) and the pause dialog (1991) send the
                // same SNOOZE command, so the presenter cannot tell which dialog confirmed it.
                1993,
                1991 ->
                     presenter.onAlertRequestConfirmationClick(SWACommandRequestEnum.SNOOZE)
                1992 ->
                    presenter.onAlertRequestConfirmationClick(SWACommandRequestEnum.UNSNOOZE)
                1990 ->
                    presenter.onAlertRequestConfirmationClick(SWACommandRequestEnum.SILENCE)
                else -> Unit
            }
        }
    }

    override fun showLoading() {
        showProgressIndicator(true)
    }

    override fun hideLoading() {
        hideProgressIndicator()
    }

    /**
     * Only changes whether taps register, leaving the button's visibility and label as they are.
     */
    override fun togglePrimaryButtonClickable(isEnabled: Boolean) {
        severeWeatherAlertsLayoutBinding?.primaryAlertButton?.isClickable = isEnabled
    }

    override fun toggleSecondaryButtonClickable(isEnabled: Boolean) {
        severeWeatherAlertsLayoutBinding?.secondaryAlertButton?.isClickable = isEnabled
    }

    /**
     * super runs first, then the binding is dropped, so presenter callbacks after this fall
     * through the null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        severeWeatherAlertsLayoutBinding = null
    }
}
