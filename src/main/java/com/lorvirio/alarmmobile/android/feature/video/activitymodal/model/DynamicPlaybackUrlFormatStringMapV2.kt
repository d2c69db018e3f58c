package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

/**
 * One playback URL template entry: which value it fills in and the placeholder text replaced in
 * the URL.
 */
data class DynamicPlaybackUrlFormatStringMapV2(
    val playbackUrlEnumKey: DynamicPlaybackUrlEnumV2,
    val playbackUrlEnumFormatString: String
) {

    /**
     * An entry is usable when its key is known and it names a placeholder to replace.
     */
    fun isValid(): Boolean =
        playbackUrlEnumKey != DynamicPlaybackUrlEnumV2.UNKNOWN && playbackUrlEnumFormatString.isNotEmpty()
}
