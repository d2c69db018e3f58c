/*
 * Pairs each audio item kind with its default drawable and looks the drawable up by kind through a
 * map built once from all entries.
 */
package com.lorvirio.alarmmobile.android.feature.audio.businessobject

import com.lorvirio.alarmmobile.android.R

internal enum class AudioDefaultImageEnumPresentable(
    private val value: AudioDefaultImageEnum,
    val defaultImage: Int
) {
    AUDIO_FAVORITE_ITEM(AudioDefaultImageEnum.AUDIO_FAVORITE_ITEM, R.drawable.favorite),
    AUDIO_SOURCE_ITEM(AudioDefaultImageEnum.AUDIO_SOURCE_ITEM, R.drawable.audio_source_thumb);

    companion object {
        /**
         * Each kind appears in exactly one entry, so no map key is overwritten.
         */
        private val map = values().associateBy(AudioDefaultImageEnumPresentable::value)
        /**
         * getValue throws NoSuchElementException for a kind missing from the map.
         */
        private fun fromInt(adie: AudioDefaultImageEnum) = map.getValue(adie)
        @JvmStatic
        fun getDefaultImageRes(defaultImageEnum: AudioDefaultImageEnum) = fromInt(defaultImageEnum).defaultImage
    }
}
