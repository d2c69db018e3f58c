/*
 * Card presenter that keeps its own snapshot of the cached dashboard alert in shownData, draws the
 * warning line and status bar from it, and sends silence, pause or enable commands through
 * SWAClient. A refresh copies the cached GetSevereWeatherAlertResponse into shownData and draws
 * it. A status bar tap picks a confirmation dialog from the shown panel state, and a confirmed
 * dialog sends the command. A successful SilencePanelResponse updates both the snapshot and the
 * cache before redrawing. shouldRefreshCard compares the cache with the snapshot.
 */
package com.lorvirio.alarmmobile.android.feature.severeweatheralerts.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.CardSWAStrings
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.businessobjects.SevereWeatherAlertData
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.caregiver.util.SWAHelper
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClient
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.client.SWAClientImpl
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.view.CardSWAView
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.request.SWACommandRequestEnum
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.GetSevereWeatherAlertResponse
import com.lorvirio.alarmmobile.android.feature.severeweatheralerts.webservices.response.SilencePanelResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Shows the dashboard's severe weather alert on its card and sends the panel the command its
 * status bar offers: silence a sounding alert, pause alerts for 4 hours, or enable them again.
 */
class CardSWAPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val strings: CardSWAStrings
) : AlarmPresenterImpl<CardSWAView, SWAClient>(application, msaManager, requestProcessor), CardSWAPresenter {

    private val swaHelper: SWAHelper by lazy { SWAHelper() }

    /** The alert the card shows, null until the dashboard brought one. */
    private var shownData: SevereWeatherAlertData? = null

    override fun createClient(): SWAClient = SWAClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        // A new view has shown nothing yet.
        shownData = null
    }

    /**
     * Data-class equality compares the title, times and panel settings by value. With no cached
     * response it answers false. After onViewCreated clears shownData, any cached alert differs
     * from null, so it answers true.
     */
    override fun shouldRefreshCard(): Boolean =
        mAlarmApplication.getCachedResponse(GetSevereWeatherAlertResponse::class.java)?.severeWeatherAlertData?.let { it != shownData } ?: false

    override fun doRefreshCalled() {
        super.doRefreshCalled()
        mAlarmApplication.getCachedResponse(GetSevereWeatherAlertResponse::class.java)?.let {
            // The nested objects are copied as well because their fields are vars; the snapshot
            // then stays unchanged when the cached object is modified.
            shownData = it.severeWeatherAlertData.copy(
                alertInfo = it.severeWeatherAlertData.alertInfo.copy(),
                panelStatus = it.severeWeatherAlertData.panelStatus.copy()
            )
        }
        showData()
    }

    override fun onClickSilenceStatusContainer() {
        val status = shownData?.panelStatus ?: return
        // canBeSilenced is checked first, so a panel that can silence always gets the silence
        // dialog. Otherwise enabled alerts offer a pause and disabled ones an enable.
        when {
            status.canBeSilenced -> view?.showSilenceConfirmationDialog()
            status.alertsEnabled -> view?.showPauseConfirmationDialog()
            else -> view?.showEnableAlertsConfirmationDialog()
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int) {
        if (resultCode != 1) {
            return
        }
        // Request codes 1990, 1991 and 1992 map to silence, pause and enable. An unknown code
        // returns before analytics, progress or the request.
        val command = when (requestCode) {
            1990 -> SWACommandRequestEnum.SILENCE
            1991 -> SWACommandRequestEnum.SNOOZE
            1992 -> SWACommandRequestEnum.UNSNOOZE
            else -> return
        }
        swaHelper.logSWAAnalytics(command, "Dashboard Card")
        // Until the reply arrives the progress bar shows and the status bar ignores taps; showData
        // later sets clickability again from the panel state.
        view?.showSWAProgressBar(true)
        view?.toggleClickableStatusBar(false)
        client?.silenceSWARequest(mAlarmApplication.selectedCustomerId, command)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        if (response is SilencePanelResponse) {
            view?.showSWAProgressBar(false)
            val data = shownData
            // On a failed reply the data stays as it was, but showData still redraws so the status
            // bar becomes clickable again under the old state.
            if (response.isSuccess && data != null) {
                swaHelper.silencePanelResponseUpdate(data, response)
                // The dashboard's copy follows, so a later refresh shows the same state.
                mAlarmApplication.getCachedResponse(GetSevereWeatherAlertResponse::class.java)?.let {
                    swaHelper.silencePanelResponseUpdate(it.severeWeatherAlertData, response)
                }
            }
            showData()
        }
    }

    private fun showData() {
        val data = shownData ?: return
        val view = view ?: return
        view.showSWAProgressBar(false)
        val info = data.alertInfo
        view.updateWarningText(
            when {
                // The end time takes priority over the start time. For example, a title plus a
                // validUntil reads as the title, a period, and warningUntil filled with the
                // formatted end time.
                info.validUntil.isNotEmpty() -> "${info.title}. " + String.format(strings.warningUntil, time(info.validUntil))
                info.validFrom.isNotEmpty() -> "${info.title}. " + String.format(strings.warningIssued, time(info.validFrom))
                else -> info.title
            }
        )
        val status = data.panelStatus
        when {
            // A silenced-until time only counts when the panel can silence; the bar then shows
            // that time with the mute icon and takes no taps.
            status.canBeSilenced && info.silencedUntil.isNotBlank() -> {
                view.updateStatusBarText(String.format(strings.alertsSilencedUntil, time(info.silencedUntil)))
                view.toggleSilenceIcon(false)
                view.toggleMuteIcon(true)
                view.toggleClickableStatusBar(false)
            }
            // When alerts are disabled, this case shows the silenced text with the mute icon and
            // is not clickable; when they are enabled, it offers silencing.
            status.canBeSilenced -> {
                view.updateStatusBarText(if (status.alertsEnabled) strings.silenceAlert else strings.alertSilenced)
                view.toggleSilenceIcon(status.alertsEnabled)
                view.toggleMuteIcon(!status.alertsEnabled)
                view.toggleClickableStatusBar(status.alertsEnabled)
            }
            status.alertsEnabled -> {
                view.updateStatusBarText(strings.pauseAlertsFourHours)
                view.toggleSilenceIcon(true)
                view.toggleMuteIcon(false)
                view.toggleClickableStatusBar(true)
            }
            else -> {
                // While alerts are paused, the bar shows when they resume and stays clickable, so
                // a tap leads to the enable dialog.
                view.updateStatusBarText(String.format(strings.alertsPausedUntil, time(status.alertsPausedUntil)))
                view.toggleSilenceIcon(false)
                view.toggleMuteIcon(true)
                view.toggleClickableStatusBar(true)
            }
        }
    }

    /**
     * Formats as hour:minute AM/PM followed by month/day/year in the selected system's time zone;
     * text that can't be read passes through unchanged.
     */
    private fun time(iso: String): String = swaHelper.swaFormattedTimeString(iso, "h:mm a MM/dd/yyyy", mMsaManager)
}
