/*
 * Drives an action sheet that lists cameras for one history event and lets the user either open a
 * camera's recordings or link the event's device to that camera. The base presenter asks this
 * class for titles, page models and adapter delegates. It builds one page whose body is the
 * deduplicated camera list and whose controls (progress bar, link toggle, settings link) depend on
 * two flags. Tapping a camera with the toggle on sends a request through the client and shows the
 * progress bar. onUpdate and onRequestFailed then hide the bar, show a toast on failure, or
 * redirect to recordings.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.custom.ActionSheetHeaderViewType
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate.AssociateDeviceActionSheetCameraItemDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate.AssociateDeviceActionSheetLinkButtonDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate.AssociateDeviceActionSheetProgressBarDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate.AssociateDeviceActionSheetToggleDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetCameraItemModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetLinkButtonModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetPresentable
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetProgressBarModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetToggleModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.permission.CanAssociateDeviceWithVideoDevicePermissionChecker
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.permission.CanAssociateDeviceWithVideoDeviceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.AssociateDeviceActionSheetClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.AssociateDeviceActionSheetClientImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceWithVideoDeviceRequest
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.AssociateDeviceWithVideoDeviceResponse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment
import com.lorvirio.alarmmobile.android.view.HistoryItem
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.net.URLEncoder

class AssociateDeviceActionSheetPresenter constructor(
        applicationInstance: AlarmApplication,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private var cameraItems: List<ContinuousCamera>,
        private var eventHistoryItem: EventHistoryItem
) : AbstractActionSheetPresenter<AssociateDeviceActionSheetClient>(applicationInstance, msaManager, requestProcessor) {
    /**
     * True while an association request is pending; it adds the progress bar to the controls and
     * makes camera taps do nothing until a response or failure clears it.
     */
    private var associateDeviceActionSheetProgressBarEnabled: Boolean = false
    /**
     * Holds the toggle's checked state; it decides whether a camera tap links the device or opens
     * recordings, and seeds the toggle when models are rebuilt so a refresh keeps the user's
     * choice.
     */
    private var associateDeviceActionSheetToggleChecked: Boolean = false

    // region View Helpers

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.accessibility_activity_action_sheet_title, R.string.accessibility_activity_action_dialog_title)
    }

    override fun getActionSheetTitle(): Int {
        return R.string.activity_history_select_camera
    }


    override fun getActionSheetModels(): List<ActionSheetModel> {
        // The page body is the camera rows and its controls come from the current flags, so
        // rebuilding this list is how refreshes pick up flag changes.
        return listOf(ActionSheetModel(generateCustomItems(), generateControlItems(), headerCustomViewType = ActionSheetHeaderViewType.SEARCH_BAR))
    }

    /**
     * Only one page is built, so the sheet always opens on index 0.
     */
    override fun getInitialPageIndex(): Int {
        return 0
    }

    // endregion

    // region Populating Lists

    fun generateCustomItems(): List<AssociateDeviceActionSheetCameraItemModel> {
        // Cameras sharing a deviceId collapse to the first in list order, e.g. two entries with
        // deviceId 7 give one row; each row's listener captures that deviceId for onCameraClick.
        return cameraItems
                .distinctBy { it.deviceId }
                .map { item ->
                    AssociateDeviceActionSheetCameraItemModel(item.name, View.OnClickListener {
                        onCameraClick(item.deviceId)
                    })
                }

    }

    private fun generateControlItems(): List<AssociateDeviceActionSheetPresentable> {
        // The toggle and settings link appear only when the event is eligible for linking and the
        // non-write permission check passes.
        val associateDevicesStatus: Boolean = eventHistoryItem.associateDeviceEventInfo.isEligibleToBeLinked
                && mMsaManager.hasSufficientPermissions(CanAssociateDeviceWithVideoDevicePermissionChecker())

        // listOfNotNull drops each model whose takeIf condition is false, keeping the order
        // progress bar, toggle, link; e.g. an eligible event with no request pending gives toggle
        // then link.
        return listOfNotNull(
                getAssociateDeviceActionSheetProgressBarModel().takeIf { associateDeviceActionSheetProgressBarEnabled },
                getAssociateDeviceActionSheetToggleModel().takeIf { associateDevicesStatus },
                getAssociateDeviceActionSheetLinkButtonModel().takeIf { associateDevicesStatus }
        )
    }

    // endregion

    // region View Model Click Events Helpers

    fun onCameraClick(deviceId: Int) {
        // Blocks repeat association requests while one is pending.
        if (associateDeviceActionSheetProgressBarEnabled) {
            return
        }

        if (associateDeviceActionSheetToggleChecked) {
            // Links the event's own device to the tapped camera, then shows the progress bar until
            // onUpdate or onRequestFailed clears it.
            client?.doAssociateDeviceWithVideoDeviceRequest(eventHistoryItem.deviceId, deviceId)
            enableProgressBar()
        } else {
            redirectToRecordings(eventHistoryItem, deviceId)
        }
    }

    // endregion

    // region Populating Adapters

    private fun getAssociateDeviceActionSheetToggleModel(): AssociateDeviceActionSheetToggleModel {
        val title = resources.getString(R.string.activity_history_associate_camera)
        val subText = resources.getString(R.string.activity_history_associate_camera_subtext)
        val toggleChecked = associateDeviceActionSheetToggleChecked
        // The toggle is shown under the basic check but is enabled only when the write permission
        // check also passes.
        val isEnabled = mMsaManager.hasSufficientPermissions(CanAssociateDeviceWithVideoDeviceWritePermissionChecker())
        // Only stores the new state without refreshing; the value is read on the next camera tap
        // and the next model rebuild.
        val onCheckedListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            associateDeviceActionSheetToggleChecked = isChecked
        }

        return AssociateDeviceActionSheetToggleModel(title, subText, toggleChecked, isEnabled, onCheckedListener)
    }

    private fun getAssociateDeviceActionSheetLinkButtonModel(): AssociateDeviceActionSheetLinkButtonModel {
        val linkButtonText = resources.getString(R.string.activity_history_manage_camera_linking)
        val onClickListener: View.OnClickListener = View.OnClickListener {
            // Leaves the sheet and opens the camera linking settings page for this event's device.
            redirectToAssociateDeviceSettingsPage()
        }

        return AssociateDeviceActionSheetLinkButtonModel(linkButtonText, onClickListener)
    }

    private fun getAssociateDeviceActionSheetProgressBarModel(): AssociateDeviceActionSheetProgressBarModel {
        return AssociateDeviceActionSheetProgressBarModel()
    }

    // endregion

    // region Progressbar Loading Helpers

    private fun enableProgressBar() {
        // Rebuilding every model, rather than changing one view, is what makes the progress bar
        // appear in the controls list.
        associateDeviceActionSheetProgressBarEnabled = true
        view?.refresh(getActionSheetModels())
    }

    private fun disableProgressBar() {
        // Clearing the flag and rebuilding removes the progress bar and lets camera taps through
        // again.
        associateDeviceActionSheetProgressBarEnabled = false
        view?.refresh(getActionSheetModels())
    }

    // endregion

    // region Override Helpers

    override fun createClient(): AssociateDeviceActionSheetClientImpl {
        // Passes this presenter to the client along with the application and request processor.
        return AssociateDeviceActionSheetClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        // Camera rows need their own delegate on top of the base ones.
        return super.getAdapterDelegates() + listOf(
                AssociateDeviceActionSheetCameraItemDelegate()
        )
    }

    override fun getCustomButtonsAdapterDelegates(): List<AdapterDelegate<*, *>> {
        // Combines super.getAdapterDelegates() with the toggle, link and progress bar delegates,
        // so the control list can render all three control models.
        return super.getAdapterDelegates() + listOf(
                AssociateDeviceActionSheetToggleDelegate(),
                AssociateDeviceActionSheetLinkButtonDelegate(),
                AssociateDeviceActionSheetProgressBarDelegate()
        )
    }

    // endregion

    // region Util

    fun redirectToRecordings(eventItem: EventHistoryItem, cameraDeviceId: Int) {
        // Opens recordings for the chosen camera using the view's context, then dismisses the
        // sheet with false.
        HistoryItem.redirectToRecordingsHandler(eventItem, cameraDeviceId, view?.viewContext)
        view?.sendPositiveResultAndDismiss(false)
    }

    private fun redirectToAssociateDeviceSettingsPage() {
        // Dismisses the sheet before the web view fragment is started.
        view?.sendPositiveResultAndDismiss(false)

        // The argument is a comma-joined string: a literal "[]", the URL-encoded device
        // description and the device id; e.g. "Front Door" and 12 give "[],Front+Door,12".
        view?.startNewFragment(
                EmberWebViewFragment.newInstance(WebViewItemEnum.MANAGE_CAMERA_LINKING, "[]," + URLEncoder.encode(eventHistoryItem.deviceDescription, "UTF-8") + "," + eventHistoryItem.deviceId, R.string.activity_history_associated_devices),
                true
        )
    }
    // endregion

    // region Response Handling

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // Base handling runs first; only association responses get extra handling here.
        super.onUpdate(response, bundle)
        when (response) {
            is AssociateDeviceWithVideoDeviceResponse -> {
                handleAssociateDeviceWithVideoDeviceResponse(response, bundle)
            }
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        // Base failure handling runs first; only a failed association request shows the toast
        // here.
        super.onRequestFailed(request, e)
        when (request) {
            is AssociateDeviceWithVideoDeviceRequest -> {
                handleAssociateDeviceWithVideoDeviceRequestFailed()
            }
        }
    }

    private fun handleAssociateDeviceWithVideoDeviceResponse(message: AssociateDeviceWithVideoDeviceResponse, bundle: Bundle?) {
        // Hides the progress bar before checking success, so both paths leave camera taps enabled.
        disableProgressBar()

        // A response reporting failure is handled like a failed request: a toast is shown.
        if (!message.isSuccess) {
            handleAssociateDeviceWithVideoDeviceRequestFailed()
            return
        }

        (bundle?.getInt("SELECTED_CAMERA_IDENTIFIER", -1))?.run {
            // Redirects only when the bundle holds a camera id; -1 is the default for a missing
            // key, and a null bundle skips the block, so in either case the sheet stays open.
            if (this != -1) {
                redirectToRecordings(eventHistoryItem, this)
            }
        }
    }

    private fun handleAssociateDeviceWithVideoDeviceRequestFailed() {
        // Shows a long failure toast, then clears the pending flag so the user can retry.
        Toast.makeText(view?.viewContext, R.string.activity_history_manage_camera_linking_request_failed, Toast.LENGTH_LONG).show()
        disableProgressBar()
    }

    // endregion
}
