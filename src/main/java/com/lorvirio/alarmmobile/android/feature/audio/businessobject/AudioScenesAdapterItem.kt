package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A source or favorite that a scene can play on zones, with the ids its scene action is saved
 * with: [uniqueId] names the source or favorite, [uniqueSourceId] the source (empty for a
 * favorite). [controllerDeviceId] is the audio controller that owns it.
 */
@Parcelize
class AudioScenesAdapterItem(
    val sourceOrFavorite: AudioSourceFavoriteItem,
    val uniqueId: String,
    val uniqueSourceId: String,
    val controllerDeviceId: Int
) : Parcelable {

    companion object {
        @JvmStatic
        fun fromSource(source: AudioSourceItem): AudioScenesAdapterItem =
            AudioScenesAdapterItem(source, source.uniqueId, source.uniqueId, source.controllerDeviceId)

        @JvmStatic
        fun fromFavorite(favorite: AudioFavoriteItem): AudioScenesAdapterItem =
            AudioScenesAdapterItem(favorite, favorite.remoteFavoriteId, "", favorite.controllerDeviceId)
    }
}
