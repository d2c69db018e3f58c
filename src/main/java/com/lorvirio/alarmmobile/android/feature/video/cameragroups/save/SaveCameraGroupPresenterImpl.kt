/*
 * Drives the screen that creates a camera group or edits one, found by `id` in the cached camera
 * list response. On first start it builds a list of rows: the name row, an add-cameras header, the
 * cameras already in the group, an all-cameras header, and then every other camera. The row list
 * holds the editing state. The set of added camera ids is always re-read from the rows' `added`
 * flags and written into the working copy `cameraGroup` before it is checked or saved. Saving
 * sends a create or an update through the client, and `onUpdate` handles the reply when it
 * arrives.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponse
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraId
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.android.webservice.response.BaseCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SaveCameraGroupPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val id: Long,
    private val shouldSupportDoorbellsInVideoCard: Boolean
) : AlarmPresenterImpl<SaveCameraGroupView, SaveCameraGroupClient>(
    application, msaManager, requestProcessor
), SaveCameraGroupPresenter {

    /**
     * Built once in `onStart` and then reused, so the user's toggles survive later starts; item
     * rows carry the `added` flag that `addedCameras` reads.
     */
    private val presentables = mutableListOf<UpdatablePresentable>()
    /**
     * Working copy that the user edits; it is set only in `onStart`, after at least one camera or
     * doorbell is found.
     */
    private lateinit var cameraGroup: CameraGroupItem

    /**
     * Re-derived on every read from the item rows flagged `added`, so it returns a new list that
     * matches the current toggles.
     */
    private val addedCameras: MutableList<CameraId>
        get() = presentables.filterIsInstance<SaveCameraGroupItemPresentable>()
            .filter { it.added }
            .map { CameraId(it.camera.deviceId, it.camera.unitId) }
            .toMutableList()

    /**
     * Falls back to an empty response when nothing is cached, so the lists below are empty rather
     * than null.
     */
    private val getCameraListResponse: GetCameraListResponse
        get() = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java) ?: GetCameraListResponse()

    private val getDoorbellCameraListResponse: GetDoorbellCameraListResponse
        get() = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java) ?: GetDoorbellCameraListResponse()

    /**
     * Looked up again on each access. An `id` with no match, such as a new group, yields a default
     * `CameraGroupItem` that serves as the baseline for change checks.
     */
    private val oldCameraGroup: CameraGroupItem
        get() = getCameraListResponse.cameraGroupItemList.firstOrNull { it.id == id }
            ?: CameraGroupItem()

    override fun onStart() {
        super.onStart()
        // Returning here leaves `cameraGroup` uninitialized and `presentables` empty, and
        // `view.update` is never called.
        if (getCameraListResponse.cameraList.isEmpty() && getDoorbellCameraListResponse.cameraList.isEmpty()) {
            BaseLogger.e("Trying to save a camera group when the user doesn't have any cameras or doorbells loaded.")
            return
        }
        val response: BaseCameraListResponse = getCameraListResponse

        // Only the first start builds rows; later starts just push the existing list back to the
        // view.
        if (presentables.isEmpty()) {
            // Edits go to the result of `copy()`, so `oldCameraGroup` stays the unedited baseline
            // that `cameraGroupChanged` compares against.
            cameraGroup = oldCameraGroup.copy()
            presentables.add(SaveCameraGroupNamePresentable(cameraGroup))
            presentables.add(SaveCameraGroupAddCameraPresentable)

            // Doorbells join the candidates only when the constructor flag allows them.
            val allCameras = response.cameraList.toMutableSet()
            if (shouldSupportDoorbellsInVideoCard) {
                allCameras.addAll(getDoorbellCameraListResponse.cameraList)
            }

            // Each matched camera is taken out of the set, so the rest are listed as not added
            val addedCameras = cameraGroup.cameraIds.mapNotNull { cameraId ->
                allCameras.firstOrNull { cameraId.deviceId == it.deviceId && cameraId.unitId == it.unitId }
                    ?.also { allCameras.remove(it) }
            }
            presentables.addAll(addedCameras.map { SaveCameraGroupItemPresentable(cameraGroup, it, true) })
            presentables.add(SaveCameraGroupAllCamerasPresentable)
            presentables.addAll(allCameras.map { SaveCameraGroupItemPresentable(cameraGroup, it, false) })
        }
        view?.update(presentables)
    }

    override fun initOptionsMenu() {
        // Save starts enabled only if at least one camera row is marked added.
        view?.enableSave(addedCameras.isNotEmpty())
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)
        if (response is PostCameraGroupsResponse) {
            handlePostCameraGroupsResponse(response)
        }
    }

    override fun onRequestFinished(bundle: Bundle?) {
        super.onRequestFinished(bundle)
        // Runs after any request finishes, success or not, and undoes the disable set in
        // `onSaveClicked`.
        view?.enableSave(true)
    }

    private fun handlePostCameraGroupsResponse(response: PostCameraGroupsResponse) {
        if (response.isSuccess) {
            // Stores the server's group list on the cached camera list response.
            getCameraListResponse.cameraGroupItemList = response.cameraGroups
            view?.showSnackbar(R.string.camera_group_saved_successfully)
            view?.finishFragment()
        } else if (response.errorMessage != null) {
            view?.showSnackbar(response.errorMessage!!)
        }
    }

    override fun onSaveClicked() {
        // Syncs the ids from the rows first, so the empty check and the request reflect the
        // current toggles.
        cameraGroup.cameraIds = addedCameras

        if (cameraGroup.cameraIds.isNullOrEmpty()) {
            view?.showSnackbar(R.string.camera_group_no_camera_error)
            return
        }
        view?.enableSave(false)
        // An id of 0 marks a group that does not exist yet, so it is created rather than updated.
        if (cameraGroup.id == 0L) {
            client?.sendCreateCameraGroupRequest(cameraGroup)
            logGroupSaved()
        } else if (cameraGroupChanged()) {
            client?.sendUpdateCameraGroupRequest(cameraGroup)
            logGroupSaved()
        } else {
            // An existing group with no changes closes without sending a request.
            view?.finishFragment()
        }
    }

    override fun onCloseClicked() {
        // `onStart` may have returned before assigning `cameraGroup`, so there is nothing to
        // compare and the screen just closes.
        if (!::cameraGroup.isInitialized) {
            view?.finishFragment()
            return
        }
        cameraGroup.cameraIds = addedCameras
        if (cameraGroupChanged()) {
            view?.showDiscardDialog()
        } else {
            view?.finishFragment()
        }
    }

    override fun discard() {
        view?.finishFragment()
    }

    /**
     * Compares the working copy with a fresh cache lookup, so edits to the name or the camera set
     * both count as changes.
     */
    private fun cameraGroupChanged() = oldCameraGroup != cameraGroup

    override fun onAddRemoveButtonClicked(position: Int) {
        // Keeps the group's ids and the Save button in step with the rows after each toggle.
        cameraGroup.cameraIds = addedCameras
        view?.enableSave(addedCameras.isNotEmpty())
    }

    override fun createClient() = SaveCameraGroupClientImpl(mAlarmApplication, mRequestProcessor, this)

    private fun logGroupSaved() {
        // Runs right after the request is sent, so the id still tells a create from an edit.
        if (cameraGroup.id == 0L) {
            ADCAnalyticsUtilsActions.logAddCameraGroup()
        } else {
            ADCAnalyticsUtilsActions.logEditCameraGroup()
        }
    }
}
