/*
 * Names the two audio item kinds that have a default image.
 */
package com.lorvirio.alarmmobile.android.feature.audio.businessobject

enum class AudioDefaultImageEnum {
    AUDIO_FAVORITE_ITEM,
    AUDIO_SOURCE_ITEM
}
