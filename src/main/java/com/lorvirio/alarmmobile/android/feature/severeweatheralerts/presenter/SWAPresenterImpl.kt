/*
 * Drives the severe weather alert screen. On start it reads a cached
 * GetSevereWeatherAlertResponse, stores its SevereWeatherAlertData and renders the title, status
 * text, time range and buttons from it. Button clicks open a confirmation dialog chosen from the
 * panel's canBeSilenced and alertsEnabled flags. A confirmed choice sends a silence command
 * through the client, and the SilencePanelResponse that arrives in onUpdate updates the stored
 * data and re-renders the screen. A successful alert response must set swaData before any button
 * click or silence response reads it.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.PanelStatus
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SWAFragmentStrings
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.caregiver.util.SWAHelper
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClientImpl
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.permission.SWAWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.SWAView
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.GetSevereWeatherAlertResponse
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.SilencePanelResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Presenter implementation for handling business logic around  Severe Weather Alerts
 */
class SWAPresenterImpl(application: AlarmApplication, msaManager: IMultiSystemAccessManager,
                       requestProcessor: IRequestProcessor, private val swaFragmentStrings: SWAFragmentStrings)
    : AlarmPresenterImpl<SWAView, SWAClient>(application, msaManager, requestProcessor), SWAPresenter {

    /**
     * Only handleSWAResponse assigns this field. The click handlers and handleSilencePanelResponse
     * read it, and a read before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var swaData: SevereWeatherAlertData

    /**
     * Created on first use and kept for the presenter's lifetime.
     */
    private val swaHelper : SWAHelper by lazy { SWAHelper() }

    override fun createClient(): SWAClient {
        // The presenter passes itself to the client as the third argument.
        return SWAClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onAlertRequestConfirmationClick(command: SWACommandRequestEnum) {
        // Set loading
        getView()?.run {
            showLoading()
            togglePrimaryButtonClickable(false)
            toggleSecondaryButtonClickable(false)
        }
        // Log selection
        swaHelper.logSWAAnalytics(command, "Feature Screen")
        // Request command
        client?.silenceSWARequest(mAlarmApplication.selectedCustomerId, command)
    }

    override fun onStart() {
        super.onStart()

        // Nothing is fetched here; only an already cached response is used. If none is cached,
        // nothing is rendered and swaData stays unset.
        val response : GetSevereWeatherAlertResponse? =
                mAlarmApplication.getCachedResponse(GetSevereWeatherAlertResponse::class.java)
        if (response != null) {
            handleResponse(response)
        } else {
            BaseLogger.d("Unable to retrieve cached GetSevereWeatherAlertResponse")
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        // Every update is routed through the same handler the cached response uses.
        handleResponse(response)
    }

    override fun onClickPrimaryAlertsButton() {
        getView()?.let { view ->
            when {
                // canBeSilenced is checked first, so a silenceable panel always gets the silence
                // dialog. For example, canBeSilenced false with alertsEnabled true opens the pause
                // dialog, and both false opens the enable dialog.
                swaData.panelStatus.canBeSilenced -> view.showSilenceConfirmationDialog()
                swaData.panelStatus.alertsEnabled -> view.showPauseConfirmationDialog()
                else -> view.showEnableAlertsConfirmationDialog()
            }
        }
    }

    override fun onClickSecondaryAlertsButton() {
        getView()?.let { view ->
            if (swaData.panelStatus.canBeSilenced) {
                if (swaData.panelStatus.alertsEnabled) {
                    view.showSilenceFourHoursConfirmationDialog()
                } else {
                    view.showEnableAlertsConfirmationDialog()
                }
            }
        }
    }

    private fun <T : BaseResponse?> handleResponse(response: T) {
        // The two when blocks run independently for every response. A successful alert response
        // therefore also logs the SilencePanelResponse message from the second block's else
        // branch.
        when {
            response is GetSevereWeatherAlertResponse && response.isSuccess -> handleSWAResponse(response)
            else -> BaseLogger.d("error with cached GetSevereWeatherAlertResponse")
        }

        when {
            response is SilencePanelResponse && response.isSuccess -> handleSilencePanelResponse(response)
            // A failed silence response still clears loading and re-enables both buttons, so the
            // user can try again.
            response is SilencePanelResponse -> {
                BaseLogger.d("error with cached SilencePanelResponse")
                getView()?.run {
                    hideLoading()
                    togglePrimaryButtonClickable(true)
                    toggleSecondaryButtonClickable(true)
                }
            }
            else -> BaseLogger.d("error with cached SilencePanelResponse")
        }
    }

    private fun handleSWAResponse(response : GetSevereWeatherAlertResponse) {

        // Store response
        swaData = response.severeWeatherAlertData

        handleSWAUIUpdate(swaData)
    }

    private fun handleSilencePanelResponse(response: SilencePanelResponse) {

        // Update new Panel status
        swaHelper.silencePanelResponseUpdate(swaData, response = response)
        // The screen is re-rendered from swaData, the same object that was passed to the helper
        // together with the response.
        handleSWAUIUpdate(swaData)

        // reset view
        getView()?.run {
            hideLoading()
            togglePrimaryButtonClickable(true)
            toggleSecondaryButtonClickable(true)
        }
    }

    private fun handleSWAUIUpdate(data : SevereWeatherAlertData) {

        // Update view labels
        getView()?.updateViews(data.alertInfo.title, data.alertInfo.description)

        // Display alert status message
        handleStatusTextUpdate(data.panelStatus, data.alertInfo.silencedUntil)

        // Display time range of alert
        handleAlertRangeTextUpdate(data.alertInfo.validFrom, data.alertInfo.validUntil)

        // Setup buttons for silencing status
        setupPauseAlertsButtons(data)
    }

    private fun shouldShowButtons() : Boolean {
        // button should be shown only for users with proper permissions
        val swaPermissionChecker = SWAWritePermissionChecker()
        // A new checker is built on every call, so permissions are evaluated again each time the
        // buttons are set up.
        return mMsaManager.hasSufficientPermissions(swaPermissionChecker)
    }

    private fun handleAlertRangeTextUpdate(validFrom : String, validUntil : String) {
        getView()?.run {
            when {
                // If validFrom is set and validUntil is empty, the screen shows the issued-on text
                // with one time. If both are set, it shows start-to-end with two times. If
                // validFrom is empty, the range text is hidden even when validUntil is set.
                validFrom.isNotEmpty() -> {
                    if (validUntil.isEmpty()) {
                        val alertRangeText = String.format(swaFragmentStrings.alertIssuedOn,
                                swaHelper.swaFormattedTimeString(validFrom, "h:mm a MM/dd/yyyy", mMsaManager))
                        setAlertRangeText(alertRangeText)
                        // This returns from handleAlertRangeTextUpdate itself, because run is
                        // inline, so the start-to-end text below is skipped.
                        return
                    }
                    val alertRangeText = String.format(swaFragmentStrings.alertStartToEnd,
                            swaHelper.swaFormattedTimeString(validFrom, "h:mm a MM/dd/yyyy", mMsaManager),
                            swaHelper.swaFormattedTimeString(validUntil, "h:mm a MM/dd/yyyy", mMsaManager))
                    setAlertRangeText(alertRangeText)
                }
                else -> hideAlertRangeText()
            }
        }
    }

    private fun formatStatusText(template : String, time: String) : String {
        // The template must take exactly one format argument. Every time on this screen is
        // formatted with the same pattern, using mMsaManager.
        return String.format(template, swaHelper.swaFormattedTimeString(time, "h:mm a MM/dd/yyyy", mMsaManager))
    }

    private fun handleStatusTextUpdate(status: PanelStatus, silencedUntil: String) {
        getView()?.run {
            // The order of cases decides what is shown. Enabled alerts hide the text even when
            // silencedUntil is set. A silenceable panel with alerts off and a blank silencedUntil
            // falls through to the hidden case.
            when {
                // Alerts are enabled
                status.alertsEnabled -> hideStatusText()

                // Alerts are paused on a panel that can't be silenced
                !status.canBeSilenced && status.alertsPausedUntil.isNotBlank() -> updateStatusText(
                        formatStatusText(swaFragmentStrings.alertsPausedUntil, status.alertsPausedUntil))

                // There is an alert silenced with this endpoint
                status.canBeSilenced && silencedUntil.isNotBlank() -> updateStatusText(
                        formatStatusText(swaFragmentStrings.alertSilencedUntil, silencedUntil))

                // Otherwise just disable this view
                else -> hideStatusText()
            }
        }
    }

    private fun setupPauseAlertsButtons(data : SevereWeatherAlertData) {
        // If the panel doesn't support silencing, just display a single button to pause
        // or enable alerts
        getView()?.run {
            // The permission check comes first, so users without it see neither button, whatever
            // the panel status is.
            if (!shouldShowButtons()) {
                hidePrimaryButton()
                hideSecondaryButton()
            } else if (data.panelStatus.canBeSilenced) {
                // With canBeSilenced and alertsEnabled, the primary button opens the silence
                // dialog and the secondary opens the four-hour dialog, matching the two click
                // handlers.
                showSilenceAlertButton(swaFragmentStrings.silenceAlert)
                if (data.panelStatus.alertsEnabled)
                    showSilenceFourHoursButton(swaFragmentStrings.silenceAlertsFourHours)
                else
                    showEnableAlertsSecondaryButton(swaFragmentStrings.enableAlerts)
            } else {
                // With a panel that can't be silenced, only the primary button remains. It pauses
                // alerts when they are enabled and enables them otherwise.
                hideSecondaryButton()
                if (data.panelStatus.alertsEnabled)
                    showPauseAlertsButton(swaFragmentStrings.pauseAlertsFourHours)
                else
                    showEnableAlertsPrimaryButton(swaFragmentStrings.enableAlerts)
            }
        }
    }
}
