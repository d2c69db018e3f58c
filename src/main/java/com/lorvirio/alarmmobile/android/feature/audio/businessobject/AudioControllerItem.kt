package com.lorvirio.alarmmobile.android.feature.audio.businessobject

/**
 * An audio controller of the system with its zones, sources and favorites.
 */
class AudioControllerItem(
    var id: Int = 0,
    var name: String = "",
    var zones: ArrayList<AudioZoneItem> = ArrayList(),
    var sources: ArrayList<AudioSourceItem> = ArrayList(),
    var favorites: ArrayList<AudioFavoriteItem> = ArrayList(),
    private val showInEditScenes: Boolean = false
) {
    /**
     * Whether the controller's zones may be used in scenes.
     */
    fun canShowInEditScenes(): Boolean = showInEditScenes
}
