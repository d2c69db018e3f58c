/*
 * Runs the dashboard card's camera peek-in flow: a duration-options dialog leads to a confirmation
 * dialog, and a confirmed choice queues one peek request per checked camera. onDialogFinished
 * routes each dialog result by request code. The confirmation dialog carries the checked flags and
 * the now-or-next-motion choice in its extra-args bundle, so the second result can rebuild the
 * selection. Checked flags are matched by index to the peekable cameras in the cached camera list
 * response. Peek responses come back through doHandleUpdate and become toasts or a log warning.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.ImageSensorUtils
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorCameraListRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorPeekRequest
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.GetImageSensorCameraListResponse
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.response.ImageSensorPeekResponse
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AnimatedImageImageSensorDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {
    /**
     * Set to true by onDashboardRefresh; nothing in this class sets it back to false.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(
        ImageSensorCameraListRequest::class.java.canonicalName,
        ImageSensorPeekRequest::class.java.canonicalName
    )

    override fun onDashboardRefresh() {
        shouldUpdateWhenCardIsAttached = true
    }

    @Suppress("ComplexMethod")
    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Results aimed at another card are dropped. Because targetCard is non-null, a card built
        // with a null tag never handles any result.
        if (targetCard != tag) {
            return
        }

        when (requestCode) {
            // Result code 1 means peek in now and 0 means wait for the next motion; any other code
            // does nothing.
            DIALOG_DURATION_OPTIONS -> when (resultCode) {
                1 -> {
                    ADCAnalyticsUtilsActions.feature("Images",
                            "Dashboard",
                            "Peek-In Now")
                    preparePeekInRequest(intent, true)
                }

                0 -> {
                    ADCAnalyticsUtilsActions.feature("Images",
                            "Dashboard",
                            "Peek-In Next Motion")
                    preparePeekInRequest(intent, false)
                }
            }

            // 1 means the user confirmed; 0 means cancelled, which is only recorded for analytics.
            CONFIRM_PEEK_IN_REQUEST_CODE -> when (resultCode) {
                1 -> {
                    prepareConfirmPeekIn(intent)
                }

                0 -> {
                    ADCAnalyticsUtilsActions.feature("Images", "Dashboard", "Close Peek-In")
                }
            }
        }
    }

    private fun preparePeekInRequest(intent: Intent?, peekInNow: Boolean) {
        // One flag per camera listed in the multi-choice dialog; a null intent gives a null array,
        // which doPeekIn hands to Utils.areAllFalse.
        val selectedItems = intent?.getBooleanArrayExtra("selected_multi_choice_items")
        doPeekIn(selectedItems, peekInNow)
    }

    private fun prepareConfirmPeekIn(intent: Intent?) {
        val extraArgs = intent?.getParcelableExtra<Bundle>("extra_args")
        val checkedItems = extraArgs?.getBooleanArray(EXTRA_CHECKED_SENSORS)
        val peekInNow = extraArgs?.getBoolean(EXTRA_PEEK_IN_NOW)

        // getBoolean never returns null, so peekInNow is null only when the bundle itself is
        // missing; in that case, or with no checked array, no request is sent.
        if (checkedItems != null && peekInNow != null) {
            // The flag becomes the request's duration value: 1 for now, 0 for next motion.
            val duration = if (peekInNow) {
                1
            } else {
                0
            }

            val cachedResponse = dashboardCardDelegateHelper.getCachedResponse(GetImageSensorCameraListResponse::class.java)
            // Without a cached camera list there are no cameras, so the loop below sends nothing.
            val cameras =
                    if (cachedResponse != null) ImageSensorUtils.getPeekableCameras(cachedResponse.imageSensorCameraItems) else ArrayList()

            val cameraCount = cameras.size
            // Index i of the checked array is taken to be the i-th peekable camera, so both must
            // list cameras in the same order. For example, checked [false, true] with cameras A
            // and B sends a request only for B.
            for (i in 0 until cameraCount) {
                if (checkedItems[i]) {
                    sendPeekInCommand(cameras[i].deviceId, duration)
                }
            }
        }
    }

    // Peek in to cameras selected from previous dialog
    private fun doPeekIn(checkedItems: BooleanArray?, peekInNow: Boolean) {
        // When no camera is checked, a prompt to pick at least one camera is shown instead of the
        // confirmation dialog.
        if (Utils.areAllFalse(checkedItems)) {
            dashboardCardDelegateHelper.showGenericFragmentDialog(R.string.peek_in_select_at_least_one_camera)
        } else {
            dashboardCardDelegateHelper.showFragmentDialog(createPeekInConfirmationDialog(checkedItems, peekInNow), tag)
        }
    }

    private fun createPeekInConfirmationDialog(checkedItems: BooleanArray?, peekInNow: Boolean): AlarmDialogFragmentNew {
        // This bundle travels with the dialog and comes back under "extra_args", where
        // prepareConfirmPeekIn reads it using the same keys.
        val extraBundle = Bundle().apply {
            putBoolean(EXTRA_PEEK_IN_NOW, peekInNow)
            putBooleanArray(EXTRA_CHECKED_SENSORS, checkedItems)
        }
        return AlarmDialogFragmentNew.Builder(
                dashboardCardDelegateHelper,
                CONFIRM_PEEK_IN_REQUEST_CODE)
                .message(if (peekInNow) R.string.peek_in_now_confirmation else R.string.peek_in_next_motion_confirmation)
                .positiveButton(R.string.peek_in_dialog_confirmation_button_positive)
                .negativeButton(R.string.generic_dialog_cancel_button_negative)
                .extraArgs(extraBundle)
                .build() as AlarmDialogFragmentNew
    }

    private fun sendPeekInCommand(deviceId: Int, duration: Int) {
        // Each camera gets its own processor, request and listener, so commands are queued one by
        // one rather than batched.
        val requestProcessor = RequestProcessor()
        val request = ImageSensorPeekRequest(alarmApplication.selectedCustomerId, deviceId, duration)
        request.listener = BaseModelRequestListener(request, alarmApplication)
        requestProcessor.queueRequest(request)
    }

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        // Camera list responses and any other response types are ignored here.
        if (response is ImageSensorPeekResponse) {
            handleImageSensorPeekResponse(response)
        }
    }

    private fun handleImageSensorPeekResponse(response: ImageSensorPeekResponse) {
        // Status 0 means the command was sent, 1 means the camera was not found (logged only), and
        // 2 means the upload limit was exceeded; other values are ignored.
        when (response.imageSensorPeekStatus) {
            0 ->
                dashboardCardDelegateHelper.showToastFromBackground(R.string.peek_in_command_was_sent)

            1 ->
                BaseLogger.w("Camera not found for image sensor peekin response.")

            2 ->
                dashboardCardDelegateHelper.showToastFromBackground(R.string.peek_in_command_failed_over_upload_limit)
        }
    }

    companion object {
        private const val CONFIRM_PEEK_IN_REQUEST_CODE = 11005
        /**
         * Public, unlike the confirmation code, so it can be referenced outside this class.
         */
        const val DIALOG_DURATION_OPTIONS = 11006

        /**
         * Bundle keys shared by createPeekInConfirmationDialog, which writes them, and
         * prepareConfirmPeekIn, which reads them.
         */
        const val EXTRA_CHECKED_SENSORS = "checked_sensors"
        const val EXTRA_PEEK_IN_NOW = "peek_in_now"
    }
}
