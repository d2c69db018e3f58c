/*
 * Keeps the last test state received (on or off, end time, durations and selected position) and
 * repaints the view from it through showState. A get request goes out when the view is created.
 * Start and stop both go through sendCommand, which records the command so a failure to connect
 * can be retried. Every reply lands in onUpdate. A set reply there updates the same state as a get
 * reply and also tells the view about the change.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CsSystemTestModeClient
import com.lorvirio.alarmmobile.android.feature.csintegration.client.CsSystemTestModeClientImpl
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CsSystemTestModeView
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SetSystemTestModeRequest
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SetSystemTestModeResponse
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SystemTestModeResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Loads the system's test mode when the screen opens and shows it on or off; start asks for a
 * confirmation first, then sends the selected duration; stop ends the test. A refused command shows
 * the service's message; a command that did not reach the service offers a retry.
 */
class CsSystemTestModePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<CsSystemTestModeView, CsSystemTestModeClient>(application, msaManager, requestProcessor),
    CsSystemTestModePresenter {

    private var isOnTest = false
    private var onTestUntil = ""
    /**
     * Replaced only by a reply with a non-empty list, so a later reply without durations keeps the
     * earlier choices.
     */
    private var durations = ArrayList<Int>()
    /**
     * Index into durations, clamped whenever the list is replaced.
     */
    private var selectedPosition = 0
    /** The last start (true) or stop (false) command sent, for a retry. */
    private var lastCommandTurnsOn: Boolean? = null

    override fun createClient(): CsSystemTestModeClient =
        CsSystemTestModeClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        // The progress stays until onUpdate hides it.
        view?.showProgress()
        client?.sendGetSystemTestModeRequest(mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        // Replies of other types are left to the base presenter.
        if (response !is SystemTestModeResponse) {
            return
        }
        view?.hideProgress()
        // A refused request keeps the previous state and only shows the service's message.
        if (!response.isSuccess) {
            view?.handleResponseError(response.errorMessage)
            return
        }
        isOnTest = response.isOnTest
        onTestUntil = response.onTestUntil
        // Example: with position 3 selected and a new list of 2 durations, coerceIn moves the
        // selection to 1, the last entry. With an empty list the range would be 0..-1, which
        // coerceIn rejects, so an empty list is skipped.
        if (response.durations.isNotEmpty()) {
            durations = response.durations
            selectedPosition = selectedPosition.coerceIn(0, durations.size - 1)
        }
        // Only a set reply confirms a command. The pending command is cleared so a later retry has
        // nothing to resend, and the view is told the new state.
        if (response is SetSystemTestModeResponse) {
            lastCommandTurnsOn = null
            view?.informTestModeUpdate(isOnTest)
        }
        showState()
    }

    /**
     * Only a set request that could not connect offers the retry dialog. Its argument says whether
     * the failed command was a start.
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        super.onNoConnection(request)
        if (request is SetSystemTestModeRequest) {
            view?.hideProgress()
            view?.showTurnOnOffSystemFailureDialog(lastCommandTurnsOn == true)
        }
    }

    override fun onStartTestModeClick() {
        view?.showConfirmDialog()
    }

    override fun onTurnOnTestModeConfirmed() {
        view?.showProgressAfterConfirming()
        sendCommand(true)
    }

    override fun onStopTestModeClick() {
        view?.showProgressAfterPressingStop()
        sendCommand(false)
    }

    /**
     * Only recorded here. The duration itself is read when a start is sent.
     */
    override fun onDurationSelected(position: Int) {
        selectedPosition = position
    }

    /**
     * Example: with durations [1, 4, 8] and position 1 this gives 4. An out-of-range position, or
     * no durations yet, gives 0.
     */
    override fun getSelectedDuration(): Int = durations.getOrElse(selectedPosition) { 0 }

    /**
     * Clearing the pending command makes a later onFailureRetry do nothing.
     */
    override fun onFailure() {
        lastCommandTurnsOn = null
        view?.hideProgress()
        showState()
    }

    override fun onFailureRetry() {
        // Does nothing when no command is pending, as after onFailure or a successful set reply.
        lastCommandTurnsOn?.let { turnOn ->
            view?.showProgress()
            sendCommand(turnOn)
        }
    }

    private fun sendCommand(turnOn: Boolean) {
        // Recorded before sending, so onNoConnection and onFailureRetry know which command failed.
        lastCommandTurnsOn = turnOn
        // A stop sends 0 hours. A start sends the selected duration.
        client?.sendSetSystemTestModeRequest(mAlarmApplication.selectedCustomerId, turnOn, if (turnOn) getSelectedDuration() else 0)
    }

    private fun showState() {
        view?.showTestModeOnOffLayout(isOnTest, durations, selectedPosition, onTestUntil)
    }
}
