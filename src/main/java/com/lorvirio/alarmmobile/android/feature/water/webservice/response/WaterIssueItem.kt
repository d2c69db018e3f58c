package com.lorvirio.alarmmobile.android.feature.water.webservice.response

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * An issue found on a water meter or valve (a leak, an unexpected usage...): its description, when
 * it was detected (raw text from the reply), the icon to show and its trouble condition type.
 */
data class WaterIssueItem(
    var issueDescription: String = "",
    var detectedStart: String = "",
    var detectedEnd: String = "",
    var icon: BackendImagesEnum = BackendImagesEnum.NOT_SET,
    var troubleConditionType: Int = -1
)
