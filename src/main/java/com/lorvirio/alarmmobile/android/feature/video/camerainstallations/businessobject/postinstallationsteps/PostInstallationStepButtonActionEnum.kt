package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps

/**
 * Enum to track the post install button step action.
 */
enum class PostInstallationStepButtonActionEnum(val value: Int) {
    NONE(0),
    INSTALL_DOORBELL(1);

    companion object {

        /**
         * Get enum from int value, falling back to [NONE] when no value matches.
         */
        @JvmStatic
        fun fromInt(code: Int): PostInstallationStepButtonActionEnum {
            // Any code with no match maps to NONE instead of throwing, so callers must treat NONE
            // as "no action".
            return values().firstOrNull { it.value == code } ?: NONE
        }
    }
}
