package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A favorite (a saved station, playlist...) of an audio controller; a controller-level favorite
 * plays on the whole controller rather than one zone.
 */
@Parcelize
class AudioFavoriteItem(
    var controllerDeviceId: Int = 0,
    var remoteFavoriteId: String = "",
    var name: String = "",
    override var contentCreator: String? = null,
    var imageUrl: String? = null,
    private val controllerLevelFavorite: Boolean = false
) : AudioSourceFavoriteItem, Parcelable {

    fun isControllerLevelFavorite(): Boolean = controllerLevelFavorite

    @IgnoredOnParcel
    override val displayName: String?
        get() = name

    @IgnoredOnParcel
    override val displayImageUrl: String?
        get() = imageUrl

    @IgnoredOnParcel
    override val defaultImageRes: AudioDefaultImageEnum
        get() = AudioDefaultImageEnum.AUDIO_FAVORITE_ITEM
}
