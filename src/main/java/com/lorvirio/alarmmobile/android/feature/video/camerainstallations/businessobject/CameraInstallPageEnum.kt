package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * The pages of the screen that sends the installation commands to a camera. A flow page stays on
 * the page stack under the pages pushed after it; a non-flow page (loading, restart) is replaced
 * by the next one.
 */
enum class CameraInstallPageEnum(val value: Int, val isFlowPage: Boolean) {
    CONNECTING_TO_CAMERA_PAGE(0, false),
    LOADING_PAGE(1, false),
    SELECT_WIFI_PAGE(2, true),
    SETUP_NETWORK_PAGE(3, true),
    RESTART_PAGE(4, false),
    NO_VALID_ACCESS_POINTS_PAGE(5, true);

    companion object {
        /**
         * The page with this value, or null when there is none.
         */
        @JvmStatic
        fun fromTypeId(typeId: Int): CameraInstallPageEnum? = values().firstOrNull { it.value == typeId }
    }
}
