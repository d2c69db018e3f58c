/*
 * Holds the camera list together with camera groups for the video view, and can be built from a
 * dashboard response by copying its token status, camera items and group items. Equality and
 * hashing extend the base class's with the group list, so two responses with equal base data but
 * different groups differ.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoViewHolderTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem

class GetCameraListResponse : BaseCameraListResponse {
  var cameraGroupItemList: List<CameraGroupItem> = ArrayList()

  /**
   * Delegates to the no-argument constructor first, then overwrites the inherited fields; a null
   * group list becomes empty so cameraGroupItemList never holds null.
   */
  constructor(dashboardResponse: GetDashboardResponse) : this() {
    tokenStatus = dashboardResponse.tokenStatus
    cameraList = dashboardResponse.cameraItems
    cameraGroupItemList = dashboardResponse.cameraGroupItems ?: listOf()
  }

  constructor() : super()

  /**
   * Tells the video list to render this response with the camera view holder type.
   */
  override fun viewType(): VideoViewHolderTypeEnum {
    return VideoViewHolderTypeEnum.CAMERA
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    // Base-class fields are compared before the group list, matching hashCode, which also starts
    // from the base hash.
    if (!super.equals(other)) return false

    other as GetCameraListResponse

    if (cameraGroupItemList != other.cameraGroupItemList) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + cameraGroupItemList.hashCode()
    return result
  }
}
