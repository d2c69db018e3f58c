/*
 * Builds the action sheet for one activity-history event and handles what its buttons do.
 * getActionSheetModels returns a single page holding the event and a button list. The buttons are
 * chosen from the event's source, type, stream type and status, the activity flags and the user's
 * permissions. Each button click redirects to video or recordings, queues an upload, or swaps the
 * fragment in MainActivity, then dismisses the sheet. The spinner recordings button starts a chain
 * of steps: fetch the primary associated video device, then the continuous cameras (cached or
 * fetched), ending in a redirect or in the associate-device action sheet.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.ActionSheetFactory
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.businessobject.TimelineActionSheetParams
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.delegate.AssociateDeviceActionSheetLoadingButtonDelegate
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.model.AssociateDeviceActionSheetLoadingButtonModel
import com.lorvirio.alarmmobile.android.feature.activityhistory.actionsheet.permission.CanViewActivityLinkedDevicesPermissionChecker
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.AssociateDeviceActionSheetClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.TimelineActionSheetClient
import com.lorvirio.alarmmobile.android.feature.activityhistory.client.TimelineActionSheetClientImpl
import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.GetPrimaryAssociatedVideoDeviceIdResponse
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.commandtimeout.ui.CancelCommandFragment
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorUploadWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorUploadRequest
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousCamerasResponse
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.permission.ViewSavedClipsPermissionsChecker
import com.lorvirio.alarmmobile.android.view.HistoryItem
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorDetailsFragmentMvp
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipExoPlaybackFragment

/**
 * Relies on the base class for the view, client, resources and request plumbing, and on params for
 * the event being shown. Server responses for the recordings lookup come back through onUpdate.
 */
class TimelineActionSheetPresenter constructor(application: AlarmApplication,
                                               msaManager: IMultiSystemAccessManager,
                                               requestProcessor: IRequestProcessor,
                                               private val params: TimelineActionSheetParams) :
    AbstractActionSheetPresenter<TimelineActionSheetClient>(application,
        msaManager,
        requestProcessor) {

    /**
     * getActionSheetModels only ever returns one page, so the sheet always opens on index 0.
     */
    override fun getInitialPageIndex(): Int = 0

    /**
     * Holds the spinner button built by the latest getActionSheetButtons call, so the click
     * handler can turn on the spinner of the model that is actually on screen.
     */
    private var loadingRecordingsModel: AssociateDeviceActionSheetLoadingButtonModel? = null

    override fun getAccessibilityTitlePair(): Pair<Int, Int> = Pair(R.string.accessibility_activity_action_sheet_title,
            R.string.accessibility_activity_action_dialog_title)

    /**
     * Shared button list, cleared and refilled on every getActionSheetButtons call. Its order
     * decides colors: the first button added gets the primary style and all later ones get the
     * secondary style.
     */
    private val buttons = ArrayList<Any>()

    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        // Appends a delegate, configured with the event's command status and thumbnail URL, that
        // renders the EventHistoryItem row placed in the model.
        return super.getAdapterDelegates() + TimelineActionSheetAdapterDelegate(params.eventItem.commandStatus, params.thumbnailUrl)
    }

    override fun getCustomButtonsAdapterDelegates(): List<AdapterDelegate<*, *>> {
        // Without this delegate, the AssociateDeviceActionSheetLoadingButtonModel that
        // addLoadingRecordingsButton puts in the button list would have no renderer.
        return super.getCustomButtonsAdapterDelegates() + AssociateDeviceActionSheetLoadingButtonDelegate()
    }

    /**
     * The client gets this presenter, which is how the requests it sends can lead back to
     * onUpdate.
     */
    override fun createClient(): TimelineActionSheetClientImpl = TimelineActionSheetClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun getActionSheetModels(): List<ActionSheetModel> {
        // Calling this rebuilds the buttons each time, so any spinner state must be set after the
        // call, never before.
        return listOf(ActionSheetModel(getActionSheetItems(), getActionSheetButtons()))
    }

    private fun getActionSheetItems(): ArrayList<EventHistoryItem> {
        return arrayListOf(params.eventItem)
    }

    /**
     * The order of the calls fixes the order of the buttons. For example, a cancelable command
     * event gets Cancel as the primary button and any OpenEye button as the secondary one.
     */
    private fun getActionSheetButtons(): List<Any> {
        buttons.clear()

        params.eventItem.apply {
            // Source-specific buttons; for sources "A" and "M" the event type decides between video and image
            when (eventSource) {
                "I" -> addGoToUploadButton(this)
                "A", "M" -> {
                    // Event type ids with no matching branch add no play button; the shared
                    // buttons below are still considered.
                    when (eventTypeId) {
                        71, 76 ->
                            addVideoPlayButton(this)
                        99 -> addImgPlayButton(this)
                    }
                }
                "C" -> addCancelCommandButton(this)
            }
            // Runs for every source, but it only adds a button when the stream type is OPEN_EYE.
            addGoToOpenEyeButton(this)
            // Users without the linked-devices permission get the plain recordings button. Users
            // with it get the spinner button, and only when the event can be informed by video and
            // SD or SVR footage exists.
            if (!mMsaManager.hasSufficientPermissions(CanViewActivityLinkedDevicesPermissionChecker())) {
                addGoToRecordingsButton(this)
            } else {
                if (params.eventItem.associateDeviceEventInfo.canBeInformedByVideo &&
                    (params.activityFlags.hasSd || params.activityFlags.hasSvr)
                ) {
                    addLoadingRecordingsButton(buttons, params.eventItem)
                }
            }
        }

        return buttons
    }

    /**
     * first is true while the buttons list is still empty, so only the first button added picks
     * the primary text color.
     */
    private fun getTextColor(context: Context, first: Boolean): ColorStateList {
        val resId = if (first) {
            R.color.action_sheet_button_timeline_primary_text
        } else {
            R.color.action_sheet_button_timeline_secondary_text
        }

        return getButtonTextColor(context, resId)
    }

    /**
     * Uses the same first-button rule as getTextColor, so text and background styles stay paired.
     */
    private fun getButtonColor(context: Context, first: Boolean): ColorStateList {
        val resId = if (first) {
            R.color.action_sheet_button_timeline_primary_background
        } else {
            R.color.action_sheet_button_timeline_secondary_background
        }

        return getButtonBackgroundTint(context, resId)
    }

    private fun addGoToRecordingsButton(item: EventHistoryItem) {
        // Needs SD or SVR footage plus read permission for at least one of them. Both checks must
        // pass for the button to appear.
        addButtonIfShould((params.activityFlags.hasSd || params.activityFlags.hasSvr) &&
                (mMsaManager.hasSufficientPermissions(ViewFootageFromSdReadPermissionChecker()) ||
                        mMsaManager.hasSufficientPermissions(ViewSvrClipsReadPermissionChecker())),
            R.string.action_sheet_go_to_recordings) {
            // A NONE stream type is sent as SVR, so the handler always receives a concrete stream
            // type.
            HistoryItem.redirectToVideoHandler(item,
                mMsaManager,
                (view as? BaseActionSheetView<*>)?.viewContext,
                null,
                if (item.videoStreamType == ContinuousVideoDeviceEnum.NONE) ContinuousVideoDeviceEnum.SVR
                else item.videoStreamType)
            (view as? BaseActionSheetView<*>)?.sendPositiveResultAndDismiss(false)
        }
    }

    private fun addGoToOpenEyeButton(item: EventHistoryItem) {
        // The handler is called without a stream type here; the button only exists for OPEN_EYE
        // events.
        addButtonIfShould(item.videoStreamType == ContinuousVideoDeviceEnum.OPEN_EYE,
            R.string.continuous_recording_view_in_openeye) {
            HistoryItem.redirectToVideoHandler(item,
                mMsaManager,
                (view as? BaseActionSheetView<*>)?.viewContext,
                null)
            (view as? BaseActionSheetView<*>)?.sendPositiveResultAndDismiss(false)
        }
    }

    private fun addGoToUploadButton(item: EventHistoryItem) {
        // Shown only with upload write permission, whatever the event type.
        addButtonIfShould(mMsaManager.hasSufficientPermissions(ImageSensorUploadWritePermissionChecker()),
            R.string.upload_confirmation_dialog_upload_button) {
            // The upload is tied to the selected customer and the event's correlated id. The sheet
            // dismisses right after queueing and does not wait for the result.
            val request = ImageSensorUploadRequest(mMsaManager.getSelectedCustomerId(), item.correlatedId)
            request.listener = BaseModelRequestListener(request, mAlarmApplication)
            mRequestProcessor.queueRequest(request)
            (view as? BaseActionSheetView<*>)?.sendPositiveResultAndDismiss(false)
        }
    }

    private fun addCancelCommandButton(item: EventHistoryItem) {
        // The button only appears while the command is still CANCELABLE.
        addButtonIfShould(item.commandStatus == CancelableCommandStatusEnum.CANCELABLE,
            R.string.cancel_command) {
            // Opens the cancel screen for this event id in place of the current fragment.
            replaceFragmentAndDismiss(view as? BaseActionSheetView<*>,
                CancelCommandFragment.newInstance(item.eventId))
        }
    }

    private fun addImgPlayButton(item: EventHistoryItem) {
        // Needs image read permission, and the event must not be deleted.
        addButtonIfShould(mMsaManager.hasSufficientPermissions(ImageSensorReadPermissionChecker()) &&
                !item.isDeleted, R.string.view) {
            // The fragment's arguments come from the event item plus the sheet's context, which
            // may be null when the view isn't a BaseActionSheetView.
            val fragment = ImageSensorDetailsFragmentMvp.newInstance(
                ImageSensorDetailsFragmentMvp.buildArgumentBundle(item,
                    (view as? BaseActionSheetView<*>)?.viewContext))
            replaceFragmentAndDismiss(view as? BaseActionSheetView<*>, fragment)
        }
    }

    private fun addVideoPlayButton(item: EventHistoryItem) {
        // Needs saved-clip permission, and the event must not be deleted.
        addButtonIfShould(mMsaManager.hasSufficientPermissions(ViewSavedClipsPermissionsChecker()) &&
                !item.isDeleted, R.string.play) {
            // The player gets a one-element list with the correlated id as a string.
            val savedClipExoPlaybackFragment = SavedClipExoPlaybackFragment
                .newInstance(arrayListOf(item.correlatedId.toString()),
                    true,
                    "History")
            replaceFragmentAndDismiss(view as? BaseActionSheetView<*>,
                savedClipExoPlaybackFragment)
        }
    }

    /**
     * Requires a non-null view whose context is a MainActivity. The !! and the cast throw
     * otherwise. The fragment is swapped in before the sheet is dismissed.
     */
    private fun replaceFragmentAndDismiss(view: BaseActionSheetView<*>?,
                                          fragment: AlarmFragment) {
        val context = view?.viewContext!!
        (context as MainActivity).replaceFragment(fragment)
        view.sendPositiveResultAndDismiss(false)
    }

    /**
     * Only adds a button when shouldAdd is true and the view is a BaseActionSheetView with a
     * context. Otherwise the button is skipped without any signal.
     */
    private fun addButtonIfShould(shouldAdd: Boolean,
                                  buttonTextResId: Int,
                                  onClick: () -> Unit) {
        // buttons.isEmpty() is read before the add, so the first accepted button gets the primary
        // colors.
        if (shouldAdd) {
            (view as? BaseActionSheetView<*>)?.viewContext?.let { context ->
                buttons.add(ActionSheetButtonModel(context.getString(buttonTextResId),
                    getTextColor(context, buttons.isEmpty()),
                    getButtonColor(context, buttons.isEmpty()),
                    true,
                    action = onClick))
            }
        }
    }

    /**
     * Ends the recordings chain: opens recordings for the given device, then dismisses the sheet.
     */
    private fun redirectToRecordings(item: EventHistoryItem, deviceId: Int) {
        val view = (view as? BaseActionSheetView<*>)
        HistoryItem.redirectToRecordingsHandler(item, deviceId, view?.viewContext)
        (view as? BaseActionSheetView<*>)?.sendPositiveResultAndDismiss(false)
    }

    /**
     * Builds the spinner recordings button and keeps it in loadingRecordingsModel. Nothing is
     * added when no view context is present.
     */
    private fun addLoadingRecordingsButton(buttons: ArrayList<Any>, item: EventHistoryItem) {
        (view as? BaseActionSheetView<*>)?.viewContext?.let { context ->
            loadingRecordingsModel = AssociateDeviceActionSheetLoadingButtonModel(
                resources.getString(R.string.action_sheet_go_to_recordings),
                getTextColor(context, buttons.isEmpty()),
                getButtonColor(context, buttons.isEmpty()),
                false
            ) {
                // Events from a video device already know their camera, so the redirect uses the
                // event's own deviceId and skips the lookup.
                if (item.associateDeviceEventInfo.isGeneratedByVideoDevice) {
                    redirectToRecordings(item, item.deviceId)
                } else {
                    // The order is rebuild, then spinner, then refresh. Rebuilding replaces
                    // loadingRecordingsModel, so turning the spinner on first would change a model
                    // that is no longer shown.
                    val models = getActionSheetModels()
                    loadingRecordingsModel?.isSpinnerVisible = true
                    (view as? BaseActionSheetView<*>)?.refresh(models)
                    (client)?.doGetPrimaryAssociatedVideoDeviceIdRequest(item.deviceId)
                }
            }
            // The !! holds because the field was assigned just above on this same path.
            buttons.add(loadingRecordingsModel!!)
        }
    }

    /**
     * The base class handles the response first. Only the two recordings-lookup response types are
     * routed here, and any other type is ignored.
     */
    override fun <T : BaseResponse?> onUpdate(response: T, extras: Bundle?) {
        super.onUpdate(response, extras)

        if (response is GetPrimaryAssociatedVideoDeviceIdResponse) {
            handleGetPrimaryAssociatedVideoDeviceIdResponse(response)
        } else if (response is GetContinuousCamerasResponse) {
            handleGetContinuousCameraResponse(response)
        }
    }

    private fun handleGetPrimaryAssociatedVideoDeviceIdResponse(response: GetPrimaryAssociatedVideoDeviceIdResponse) {
        // A device id of 0 is the case with no primary associated video device, so the continuous
        // camera list is used instead.
        if (response.primaryAssociatedVideoDeviceId == 0) {
            // The cached camera list is reused when present. A request is sent only when the cache
            // has no response.
            mAlarmApplication.getCachedResponse(GetContinuousCamerasResponse::class.java)?.let {
                handleGetContinuousCameraResponse(it)
            } ?: client?.doGetContinuousCamerasRequest()
        } else {
            redirectToRecordings(params.eventItem, response.primaryAssociatedVideoDeviceId)
        }
    }

    private fun handleGetContinuousCameraResponse(response: GetContinuousCamerasResponse) {
        // The associate-device sheet opens when the event can be linked or when there isn't
        // exactly one camera. For example, 0 or 2 cameras open the sheet. Exactly 1 camera with a
        // non-linkable event goes straight to that camera.
        if (params.eventItem.associateDeviceEventInfo.isEligibleToBeLinked ||
            response.toContinuousCamerasList().size != 1
        ) {
            // The factory builds the dialog for the new presenter, which receives the camera list
            // and the event.
            val factory: ActionSheetFactory<AssociateDeviceActionSheetClient> =
                AssociateDeviceActionSheetFactory(mAlarmApplication)
            (view as? BaseActionSheetView<*>)?.sendPositiveResultAndDismiss(false)
            // The context is read after dismissing and must be a MainActivity, or the !! and the
            // cast throw.
            val context = (view as? BaseActionSheetView<*>)?.viewContext!!
            (context as MainActivity).showFragmentDialog(
                factory.getActionSheetDialog(
                    AssociateDeviceActionSheetPresenter(mAlarmApplication,
                        mMsaManager,
                        mRequestProcessor,
                        response.toContinuousCamerasList(),
                        params.eventItem)
                ))
        } else {
            // Reached only when the list holds exactly one camera, so index 0 is that camera.
            redirectToRecordings(params.eventItem,
                response.toContinuousCamerasList()[0].deviceId)
        }
    }
}
