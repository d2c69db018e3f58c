/*
 * Drives the QR-code screen's WPS button: a click asks the client to trigger WPS, and the matching
 * response switches the button to a success or failure state. Other response types reaching
 * onUpdate are ignored.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.wifi.client.QRCodeClient
import com.lorvirio.alarmmobile.android.feature.wifi.client.QRCodeClientImpl
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.QRCodeView
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.SetIQRouterWifiNetworkTriggerWPSResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class QRCodePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<QRCodeView, QRCodeClient>(
    application,
    msaManager,
    requestProcessor
), QRCodePresenter {

    override fun createClient(): QRCodeClient =
        QRCodeClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun <T : BaseResponse> onUpdate(res: T, payload: Bundle?) {
        if (res is SetIQRouterWifiNetworkTriggerWPSResponse) {
            handleTriggerWpsResponse(res)
        }
    }

    private fun handleTriggerWpsResponse(res: SetIQRouterWifiNetworkTriggerWPSResponse) {
        // Success needs both the success flag and no error message; a successful response that
        // still carries an error message shows the failure state.
        if (res.isSuccess && res.errorMessage == null) {
            view?.changeWPSButtonSuccess()
        } else {
            view?.changeWPSButtonFailure()
        }
    }

    override fun onTriggerWpsClicked() {
        // With no client the click sends nothing and the button state does not change.
        client?.makeTriggerWPSRequest()
    }
}
