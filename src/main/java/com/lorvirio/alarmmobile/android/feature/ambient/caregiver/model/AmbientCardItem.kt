package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientNoDeviceErrorUiModel

/**
 * One care recipient (or a device not given to anyone yet) as the caregiver's card and list show
 * it: name, photo or initial, invite status (1 pending, 2 accepted, 3 device awaiting its IMEI
 * confirmation), wellness status (0 unknown, 1 fine, 2 attention, 3 alert, 4 inactive), the
 * flags of their issues and the last activity.
 */
data class AmbientCardItem(
    val careReceiverId: Int = -1,
    val nickName: String = "",
    val profilePhotoUrl: String = "",
    val nickNameInitialModel: AmbientInitialModel = AmbientInitialModel(),
    val inviteStatus: Int = 0,
    val issuesStatus: Int = 0,
    val flagIndicator: Int = 0,
    val lastActivityDescription: String = "",
    val shouldShowDetailInfo: Boolean = false,
    val noDeviceErrorUiModel: AmbientNoDeviceErrorUiModel = AmbientNoDeviceErrorUiModel.EmptyUiModel,
    val imeiNumber: String = "",
    val isReadOnly: Boolean = false,
    var showStatusDescription: Boolean = true
)
