/*
 * Sends a care receiver's welcome letter again when the resend button is tapped. The care receiver
 * id is fixed at construction, and createClient builds the client with this presenter as its
 * listener, so each tap passes that same id to one welcome-letter request. No response handling
 * appears here.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ResendInviteClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ResendInviteClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class ResendInvitePresenterImpl(
		application: AlarmApplication?,
		msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
		requestProcessor: IRequestProcessor = RequestProcessor(),
		private val careReceiverId: Int) : AlarmPresenterImpl<AlarmView<ResendInvitePresenter>, ResendInviteClient>(application, msaManager, requestProcessor),
		ResendInvitePresenter {

	/**
	 * Each tap issues a new request; there is no check for one already in flight.
	 */
	override fun resendButtonClicked() {
		client?.doSendAmbientCareReceiverWelcomeLetterRequest(careReceiverId)
	}

	override fun createClient(): ResendInviteClientImpl = ResendInviteClientImpl(mAlarmApplication, mRequestProcessor, this)
}
