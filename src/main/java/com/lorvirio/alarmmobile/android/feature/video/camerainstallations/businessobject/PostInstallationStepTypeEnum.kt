package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * The kinds of post-installation step the server can ask for, by their numeric value.
 */
enum class PostInstallationStepTypeEnum(val value: Int) {
    Unknown(0),
    WebView(1),
    PeekIn(2),
    CallOut(3),
    DoorbellNotification(4),
    RecordingSchedules(5),
    ObjectDetection(6),
    SimpleTextImage(7),
    SimpleTextImageWithLink(8),
    DoorbellCallBatteryPowered(9),
    SimpleTextImageWithInstructions(10),
    WebViewWithDeviceId(11);

    companion object {

        /**
         * Get enum from int value, falling back to [Unknown] when no value matches.
         */
        @JvmStatic
        fun fromInt(value: Int): PostInstallationStepTypeEnum {
            return values().firstOrNull { it.value == value } ?: Unknown
        }
    }
}
