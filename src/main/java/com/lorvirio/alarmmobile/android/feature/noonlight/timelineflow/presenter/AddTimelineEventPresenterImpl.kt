/*
 * Drives the add-event screen: each text change re-validates the message and updates its counter,
 * and create shows a loading bar and sends a context event through the client. The create response
 * or failure callback hides the bar, and success returns to the timeline list. Back with unsent
 * text opens a confirmation dialog, whose result is matched by request code before leaving.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.util.EventMessageValidator
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.AddTimelineEventView
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.request.CreateNoonlightContextEventRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.response.CreateNoonlightContextEventResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AddTimelineEventPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
) : AddTimelineEventPresenter,
    AlarmPresenterImpl<AddTimelineEventView?, NoonlightClient>(
        application,
        msaManager,
        requestProcessor
    ) {

    /**
     * Button enablement comes from EventMessageValidator; the counter shows the raw length,
     * whitespace included.
     */
    override fun onMessageChanged(message: String) {
        view?.let {
            it.toggleActionButton(EventMessageValidator.isValidInput(message))
            it.updateMessageCounter(message.length)
        }
    }

    /**
     * Only message and importance are set, so timestamp keeps its default. The bar stays until
     * onUpdate or onRequestFailed sees a create response or request.
     */
    override fun onCreateButtonPressed(message: String, isImportant: Boolean) {
        view?.toggleLoadingBar(true)
        client?.doCreateNoonlightContextEvent(
            ContextEventModel(
                message = message,
                isImportant = isImportant
            )
        )
    }

    /**
     * Whitespace-only text such as "   " leaves at once; anything else asks first, tagging the
     * dialog so onDialogFinished can recognize its result.
     */
    override fun onBackButtonPressed(message: String) {
        val isClearButtonRequired = message.isNotBlank()
        if (isClearButtonRequired) {
            view?.showCloseButtonPressedDialog(CLOSE_BUTTON_PRESSED_DIALOG)
        } else {
            view?.goToTimelineListFragment()
        }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int) {
        // Results from other dialogs are ignored.
        if (requestCode != CLOSE_BUTTON_PRESSED_DIALOG) return
        // Only leave when the dialog was confirmed
        if (resultCode != 1) return
        view?.goToTimelineListFragment()
    }

    /**
     * Other response types are ignored; a create response closes the screen without inspecting its
     * content.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        if (response is CreateNoonlightContextEventResponse) {
            view?.toggleLoadingBar(false)
            view?.goToTimelineListFragment()
        }
    }

    /**
     * No navigation happens on failure, so the user stays on this screen with the bar hidden.
     */
    override fun <T : BaseRequest<*>?> onRequestFailed(request: T, exception: HttpException?) {
        if (request is CreateNoonlightContextEventRequest) {
            view?.toggleLoadingBar(false)
        }
    }

    /**
     * Built with this presenter, whose onUpdate and onRequestFailed handle the create outcomes.
     */
    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    companion object {
        /**
         * Request code shared by showCloseButtonPressedDialog and onDialogFinished.
         */
        private const val CLOSE_BUTTON_PRESSED_DIALOG = 1001
    }
}
