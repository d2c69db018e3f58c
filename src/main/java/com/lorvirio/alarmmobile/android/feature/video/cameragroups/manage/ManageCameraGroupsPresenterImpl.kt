/*
 * Loads the camera group list, either from the cached GetCameraListResponse or by asking the
 * client, and turns each group into a presentable row that it pushes to the view. Edit mode lets
 * the user reorder and check groups; it is not a stored flag but is read from the rows' own flags.
 * Checked ids go into a NotifierSet that calls back into this presenter whenever it becomes empty
 * or non-empty, and that turns the delete button on or off. Delete and reorder both come back as
 * PostCameraGroupsResponse: the server's list is written into the cached response and the rows are
 * rebuilt from it.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import android.os.Bundle
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.EditCameraGroupsPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PostCameraGroupsResponse
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.NotifierSet
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class ManageCameraGroupsPresenterImpl(application: AlarmApplication,
                                      msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                      requestProcessor: IRequestProcessor = RequestProcessor(),
                                      private val editCameraGroupsPermissionsChecker: EditCameraGroupsPermissionsChecker)
    : AlarmPresenterImpl<ManageCameraGroupsView, ManageCameraGroupsClient>(application, msaManager, requestProcessor),
        ManageCameraGroupsPresenter, NotifierSet.OnSetStateChangedListener {
    /**
     * Rows in display order; the order of this list is exactly what onSaveClicked sends as the new
     * order.
     */
    private var cameraGroups: MutableList<ManageCameraGroupsPresentable> = mutableListOf()

    /**
     * The presenter is its own listener, so only the moves between empty and non-empty reach
     * onSetChangedToEmpty and onSetChangedToNonEmpty.
     */
    private var selectedCameraGroups = NotifierSet<Long>(this, 0)

    /**
     * True when any row carries the flag, so an empty list always reads as not in edit mode.
     */
    private val isEditMode get() = cameraGroups.any { it.isEditMode }

    /**
     * Read from the application cache on each access and null until a camera list has been cached.
     */
    private val getCameraListResponse get() = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)

    override fun createClient() = ManageCameraGroupsClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()

        val cachedGetCameraListResponse = getCameraListResponse
        if (cachedGetCameraListResponse == null) {
            // With nothing cached, the list shows up later through onUpdate.
            client?.sendGetCameraListRequest()
        } else if (cameraGroups.isEmpty() || !isEditMode) {
            /*
             * Outside of edit mode, the state is reset to the state based on the last camera list response. In edit
             * mode, the current state is kept and only the view is updated.
             */
            handleGetCameraListResponse(cachedGetCameraListResponse)
        } else {
            // In edit mode the current order and checks are pushed again, and
            // enableEditMode(false) sets the edit buttons and reorder state back up without
            // clearing the selection.
            updateCameraGroups()
            enableEditMode(false)
        }
    }

    override fun initOptionsMenu() {
        if (isEditMode) {
            updateButtonsOnEditModeEnabled()
        } else {
            updateButtonsOnEditModeDisabled()
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        // Delete and reorder share one response type, so the bundle's "REQUEST_CLASS" holds the
        // request's canonical name to tell them apart.
        when (response) {
            is GetCameraListResponse -> handleGetCameraListResponse(response)
            is PostCameraGroupsResponse -> handlePostCameraGroupsResponse(response, bundle?.getString("REQUEST_CLASS"))
        }
    }

    private fun handleGetCameraListResponse(response: GetCameraListResponse) {
        // New rows start with edit and checked flags off, which also leaves isEditMode false.
        cameraGroups = createPresentables(response.cameraGroupItemList)
        updateCameraGroups()
    }

    private fun createPresentables(list: List<CameraGroupItem>, editMode: Boolean = false) =
            list.map { ManageCameraGroupsPresentable(it, editMode) }.toMutableList()

    private fun handlePostCameraGroupsResponse(response: PostCameraGroupsResponse, requestClass: String?) {
        // On failure only the message is shown; rows, selection and mode stay as they were.
        if (!response.isSuccess) {
            view?.showErrorMessage(response.errorMessage)
            return
        }

        // Updating the cache makes later cameraGroupChanged and discard calls compare against the
        // server's new list.
        getCameraListResponse?.cameraGroupItemList = response.cameraGroups

        if (requestClass == DeleteCameraGroupsRequest::class.java.canonicalName) {
            // After a delete the screen stays in edit mode, and the rows that remain keep their
            // position and flags.
            cameraGroups = getRearrangedCameraGroups(response.cameraGroups.toMutableList())
            // The count is read before the clear, and the clear fires the empty callback that
            // turns off the delete button.
            val deletedCount = selectedCameraGroups.size()
            selectedCameraGroups.clearWithListener()
            view?.showSuccessfulDelete(deletedCount)
        } else if (requestClass == ReorderCameraGroupsRequest::class.java.canonicalName) {
            // After a reorder the rows follow the server's order, and edit mode then ends.
            cameraGroups = createPresentables(response.cameraGroups)
            disableEditMode()
            view?.showSnackbar(R.string.camera_group_reorder_successful)
        }

        updateCameraGroups()
    }

    // Keeps the existing groups in their current order and appends the remaining ones in edit mode
    private fun getRearrangedCameraGroups(list: List<CameraGroupItem>): MutableList<ManageCameraGroupsPresentable> {
        // Example: rows [3,1,2] and server list [2,3,5] give map {2,3,5}; 3 is kept, 1 is dropped
        // because it is missing from the map, 2 is kept, and then the leftover 5 is added in edit
        // mode, giving [3,2,5].
        val map = mutableMapOf<Long, CameraGroupItem>()
        list.forEach { map[it.id] = it }

        val result = cameraGroups
                .mapNotNull { map.remove(it.cameraGroup.id)?.let { cameraGroup -> it.apply { it.cameraGroup = cameraGroup } } }
                .toMutableList()
        result.addAll(createPresentables(map.values.toMutableList(), true))
        return result
    }

    private fun updateCameraGroups() {
        view?.updateCameraGroups(cameraGroups)

        if (isEditMode) {
            updateButtonsOnEditModeEnabled()
        } else {
            updateButtonsOnEditModeDisabled()
        }

        view?.showNoCameraGroupsText(cameraGroups.isEmpty())
    }

    /**
     * Positions past the end of the list are ignored.
     */
    override fun onCameraGroupItemClicked(position: Int) {
        if (position >= cameraGroups.size) {
            return
        }

        val cameraGroupPresentable = cameraGroups[position]
        if (!cameraGroupPresentable.isSelectable()) {
            return
        }

        val cameraGroup = cameraGroupPresentable.cameraGroup
        // Users without edit permission get the read-only group screen; the others get the editor
        // with a 1-based position, so row 0 is passed as 1.
        if (!hasSufficientPermissions(editCameraGroupsPermissionsChecker)) {
            view?.launchSingleCameraGroupFragment(cameraGroup)
        } else {
            view?.launchSaveCameraGroupFragment(cameraGroup, position + 1)
        }
    }

    override fun onAddCameraGroupClicked() {
        disableEditMode()
        // A new group starts as an empty item placed after the last row, so with 4 rows it is
        // passed position 5.
        view?.launchSaveCameraGroupFragment(CameraGroupItem(), cameraGroups.size + 1)
    }

    override fun onCheckChanged(position: Int, isChecked: Boolean) {
        // The row flag and the id set are updated together, so the drawn checkbox and the delete
        // request agree.
        if (!cameraGroups[position].isSelectable()) {
            return
        }

        cameraGroups[position].isSelected = isChecked

        val cameraGroupId = cameraGroups[position].cameraGroup.id
        if (isChecked) {
            selectedCameraGroups.add(cameraGroupId)
        } else {
            selectedCameraGroups.remove(cameraGroupId)
        }
    }

    override fun onEditClicked(): Boolean {
        if (hasSufficientPermissions(editCameraGroupsPermissionsChecker)) {
            enableEditMode()
        }
        // The click is reported as handled even when missing permission leaves the mode unchanged.
        return true
    }

    override fun onCloseClicked() {
        if (!isEditMode) {
            view?.finishFragment()
            return
        }

        // The discard dialog appears only if the rows differ from the cached list; otherwise edit
        // mode just ends.
        if (cameraGroupChanged()) {
            view?.showDiscardDialog()
        } else {
            disableEditMode()
        }
    }

    override fun discard() {
        // Rebuilding from the cache drops any unsaved reorder.
        handleGetCameraListResponse(getCameraListResponse!!)
        disableEditMode()
    }

    override fun onSaveClicked() {
        if (cameraGroupChanged()) {
            // Edit mode ends when the reorder response arrives, not here.
            client?.sendReorderCameraGroupsRequest(cameraGroups.map { it.cameraGroup.id })
        } else {
            disableEditMode()
        }
    }

    private fun cameraGroupChanged(): Boolean {
        // With no cache this counts as changed. Only ids are compared, position by position:
        // cached [1,2,3] against rows [2,1,3] differs at index 0.
        val response = getCameraListResponse ?: return true

        if (response.cameraGroupItemList.size != cameraGroups.size) {
            return true
        }

        for (i in 0 until cameraGroups.size) {
            if (response.cameraGroupItemList[i].id != cameraGroups[i].cameraGroup.id) {
                return true
            }
        }

        return false
    }

    override fun onDeleteClicked() {
        // With nothing checked, no request is sent; the analytics event is logged when the request
        // is sent, not when it succeeds.
        if (!selectedCameraGroups.isEmpty()) {
            client?.sendDeleteCameraGroupsRequest(selectedCameraGroups.wrappedSet)
            ADCAnalyticsUtilsActions.logRemoveCameraGroup()
        }
    }

    override fun onSetChangedToEmpty(size: Int) {
        view?.enableDeleteButton(false)
    }

    override fun onSetChangedToNonEmpty(size: Int) {
        view?.enableDeleteButton(true)
    }

    /**
     * onStart passes false to keep the existing checks.
     */
    private fun enableEditMode(clearSelection: Boolean = true) {
        if (clearSelection) {
            selectedCameraGroups.clearWithListener()
        }

        cameraGroups.forEach {
            it.isEditMode = true

            if (clearSelection) {
                it.isSelected = false
            }
        }

        updateButtonsOnEditModeEnabled()
        view?.setReorderAndRefresh(true)
    }

    private fun updateButtonsOnEditModeEnabled() {
        view?.apply {
            showEditButton(false)
            showAddCameraGroupButton(false)
            showEditModeButtons(true)
            // Set directly from the selection, because the set listener only fires when it changes
            // between empty and non-empty.
            enableDeleteButton(!selectedCameraGroups.isEmpty())
        }
    }

    private fun disableEditMode() {
        selectedCameraGroups.clearWithListener()

        cameraGroups.forEach {
            it.isEditMode = false
            it.isSelected = false
        }

        updateButtonsOnEditModeDisabled()
        view?.setReorderAndRefresh(false)
    }

    private fun updateButtonsOnEditModeDisabled() {
        view?.apply {
            val showMenus = hasSufficientPermissions(editCameraGroupsPermissionsChecker)
            // The edit button needs permission and at least two groups, since reordering needs
            // more than one; the add button needs only permission.
            val showEditButton = showMenus && cameraGroups.size > 1
            showEditButton(showEditButton)
            showAddCameraGroupButton(showMenus)
            showEditModeButtons(false)
        }
    }

    companion object
}
