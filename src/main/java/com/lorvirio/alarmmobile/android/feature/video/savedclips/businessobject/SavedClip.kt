package com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject

/**
 * Contract for a saved clip with five required properties. The rest default to an empty URL, zero
 * duration and start offset, unprotected, undonated and no classifications, and implementations
 * may override them.
 */
interface SavedClip : BaseSavedClip {
    val eventId: Long
    val eventIdString: String
    val cameraName: String
    val clipDescription: String
    val thumbnailUrl: String

    val playClipUrl: String
        get() = ""

    val clipDurationMiliSeconds: Int
        get() = 0

    val startClipAtSeconds: Int
        get() = 0

    val isProtected: Boolean
        get() = false

    val isDonated: Boolean
        get() = false

    val classificationInfos: List<SavedClipsClassificationInfo>
        get() = listOf()
}
