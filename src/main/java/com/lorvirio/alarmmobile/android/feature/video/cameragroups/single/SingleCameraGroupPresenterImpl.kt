/*
 * Builds the rows for one camera group by joining the group's camera ids against the cached camera
 * list and doorbell camera list responses. onStart requests whichever list is not yet cached,
 * shows the progress indicator and tries to build at once. Each later response of either type
 * retries the build. The build goes ahead only when both responses are cached, so the list stays
 * hidden until the second one arrives.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.adapter.SingleCameraGroupCameraItem
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraId
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class SingleCameraGroupPresenterImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    msaManager: IMultiSystemAccessManager,
    private val cameraGroupId: Long,
) : AlarmPresenterImpl<SingleCameraGroupView, SingleCameraGroupClient>(
    application,
    msaManager,
    requestProcessor,
),
    SingleCameraGroupPresenter {

    override fun createClient(): SingleCameraGroupClient = SingleCameraGroupClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        // Each list is fetched only when it is missing from the application cache, so returning to
        // the screen reuses earlier responses.
        if (mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java) == null) {
            client?.sendGetCameraListRequest()
        }
        if (mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java) == null) {
            client?.sendGetDoorbellCameraListRequest()
        }

        view?.toggleItemListVisibility(visible = false)
        view?.toggleProgressBarVisibility(visible = true)
        // If both lists are already cached, this at once replaces the progress indicator with the
        // list.
        createItems()
    }

    private fun mapGroupsToItems(
        cameraGroupItem: CameraGroupItem,
        cameras: List<CameraListItem>,
        doorbells: List<CameraListItem>,
    ): List<SingleCameraGroupCameraItem> =
        cameraGroupItem.cameraIds.mapNotNull {
            // Each id is looked up among cameras first and doorbells second, and ids found in
            // neither are dropped. For example, ids A, B, C, where A is a camera, C a doorbell and
            // B in neither list, give two rows: CAMERA, then DOORBELL.
            createCameraItemOrNull(
                id = it,
                items = cameras,
                viewHolderType = VideoViewHolderTypeEnum.CAMERA,
            ) ?: createCameraItemOrNull(
                id = it,
                items = doorbells,
                viewHolderType = VideoViewHolderTypeEnum.DOORBELL,
            )
        }

    private fun createCameraItemOrNull(
        id: CameraId,
        items: List<CameraListItem>,
        viewHolderType: VideoViewHolderTypeEnum,
    ): SingleCameraGroupCameraItem? {
        // Matches on both deviceId and unitId, and the first match wins; a missing description
        // becomes an empty string.
        val item = items.find { id.deviceId == it.deviceId && id.unitId == it.unitId } ?: return null
        return SingleCameraGroupCameraItem(
            cameraDescription = item.cameraDescription.orEmpty(),
            viewHolderType = viewHolderType,
        )
    }

    override fun <T : BaseResponse?> onUpdate(
        response: T?,
        bundle: Bundle?,
    ) {
        // Either response rebuilds the whole list; createItems returns early until both are
        // cached.
        when (response) {
            is GetCameraListResponse -> {
                createItems()
            }
            is GetDoorbellCameraListResponse -> {
                createItems()
            }
        }
    }

    private fun createItems() {
        val cameras = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java) ?: return
        val doorbells = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java) ?: return

        // The group is searched for only in the camera list response; an id absent there throws
        // rather than showing an empty list.
        val data = cameras.cameraGroupItemList.find { it.id == cameraGroupId }
            ?: throw IllegalArgumentException("CameraGroup with ID $cameraGroupId not found")

        val items = mapGroupsToItems(data, cameras.cameraList, doorbells.cameraList)

        view?.toggleItemListVisibility(visible = true)
        view?.toggleProgressBarVisibility(visible = false)
        view?.showCameraItems(items)
    }
}
