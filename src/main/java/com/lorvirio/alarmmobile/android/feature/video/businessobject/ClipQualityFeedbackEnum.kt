package com.lorvirio.alarmmobile.android.feature.video.businessobject

/**
 * What the customer said of the quality of the clips they donate: nothing, thumbs down or thumbs up.
 */
enum class ClipQualityFeedbackEnum {
    NONE,
    BAD,
    GOOD
}

/**
 * The value sent as the "ClipQuality" field of a donation: 0 none, 1 bad, 2 good.
 */
fun ClipQualityFeedbackEnum.toInt(): Int = when (this) {
    ClipQualityFeedbackEnum.NONE -> 0
    ClipQualityFeedbackEnum.BAD -> 1
    ClipQualityFeedbackEnum.GOOD -> 2
}
