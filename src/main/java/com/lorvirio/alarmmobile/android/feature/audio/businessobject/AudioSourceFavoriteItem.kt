package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import android.os.Parcelable

/**
 * What the app shows of a source or a favorite: its name, who made what it plays, its picture and
 * the picture shown when it has none.
 */
interface AudioSourceFavoriteItem : Parcelable {
    val displayName: String?
    val contentCreator: String?
    val displayImageUrl: String?
    val defaultImageRes: AudioDefaultImageEnum
}
