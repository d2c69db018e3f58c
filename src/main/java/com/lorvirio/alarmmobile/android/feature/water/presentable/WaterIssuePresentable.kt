package com.lorvirio.alarmmobile.android.feature.water.presentable

import android.os.Parcelable
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import kotlinx.parcelize.Parcelize

/**
 * A water issue as the issues dialog lists it: its text, when it was detected and when it ended
 * (empty while it lasts), and its icon.
 */
@Parcelize
class WaterIssuePresentable(
    private val issueText: String,
    private val issueDetectedStart: String,
    private val issueDetectedEnd: String,
    private val leakIcon: BackendImagesEnum
) : Parcelable {
    val primaryText: String get() = issueText
    val detectedStart: String get() = issueDetectedStart
    val detectedEnd: String get() = issueDetectedEnd
    val icon: BackendImagesEnum get() = leakIcon
}
