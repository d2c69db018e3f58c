/*
 * Handles irrigation card events without a presenter. When the card's web view closes normally, it
 * queues a request to initialize all irrigation controllers for the selected customer. When the
 * web view closes on error, it shows a dismissible dialog with the error message instead. A
 * confirmed stop-watering dialog queues a stop request for the controller id carried in the
 * dialog's result. A dashboard refresh marks the card to update when next attached. Each request
 * uses a new RequestProcessor and a listener labelled "Dashboard".
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.InitializeAllIrrigationControllersRequestListener
import com.lorvirio.alarmmobile.android.webservice.listener.StopIrrigationWateringRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest
import com.lorvirio.alarmmobile.android.webservice.request.InitializeAllIrrigationControllersRequest
import com.lorvirio.alarmmobile.android.webservice.request.StopIrrigationWateringRequest
import com.lorvirio.alarmmobile.api.AlarmApplication

class IrrigationDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {

    /**
     * Starts false and is set true only by onDashboardRefresh in this class.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(
        GetIrrigationDetailsRequest::class.java.canonicalName
    )

    override fun onWebViewResult(appCode: WebViewAppCodeEnum, appMessage: String, cardType: String) {
        if (cardType != tag) {
            return
        }
        // Only CLOSE_ON_ERROR and CLOSE are handled; any other app code is ignored.
        if (appCode == WebViewAppCodeEnum.CLOSE_ON_ERROR) {
            doHandleWebViewClosedOnError(appMessage)
        } else if (appCode == WebViewAppCodeEnum.CLOSE) {
            doHandleWebViewClosed()
        }
    }

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    private fun doHandleWebViewClosedOnError(message: String) {
        // The web view's message is shown as given, with a single dismiss button, and the dialog
        // is shown under this card's tag.
        val dialogFragment = AlarmDialogFragmentNew
            .Builder(dashboardCardDelegateHelper, -1)
            .message(message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

        dashboardCardDelegateHelper.showFragmentDialog(dialogFragment, tag)
    }

    private fun doHandleWebViewClosed() {
        val processor = RequestProcessor()
        // The customer id is read from the application when the web view closes, so it follows
        // whichever customer is selected at that moment.
        val request = InitializeAllIrrigationControllersRequest(
            alarmApplication.selectedCustomerId,
            false
        )
        request.listener = InitializeAllIrrigationControllersRequestListener(request, alarmApplication, "Dashboard")
        processor.queueRequest(request)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Results for other cards are ignored, as are other request codes, other result codes and
        // a null intent.
        if (targetCard == tag) {
            // 10014: stop-watering confirmation dialog, 1: confirmed
            if (requestCode == 10014
                && resultCode == 1
                && intent != null) {
                // If the "extra_args" bundle is missing, no request is sent. If the bundle lacks
                // "CONTROLLER_ID", Bundle.getInt returns 0, and the stop request is sent for
                // controller 0.
                val someBundle = intent.getBundleExtra("extra_args")
                if (someBundle != null) {
                    val controllerId = someBundle.getInt("CONTROLLER_ID")
                    val processor = RequestProcessor()
                    val request = StopIrrigationWateringRequest(alarmApplication.selectedCustomerId, controllerId)
                    request.listener = StopIrrigationWateringRequestListener(request, alarmApplication, controllerId, "Dashboard")
                    processor.queueRequest(request)
                }
            }
        }
    }
}
