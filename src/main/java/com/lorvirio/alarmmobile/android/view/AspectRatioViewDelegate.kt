package com.lorvirio.alarmmobile.android.view

/**
 * Aspect ratio handling of video views; callers use its scale types.
 */
class AspectRatioViewDelegate {

    /**
     * How the video fills its view: cropped to fill it, or fitted whole inside it.
     */
    enum class ScaleType {
        CENTER_CROP,
        FIT_CENTER
    }
}
