/*
 * Keeps the MediaCodec max-instance count in its own private SharedPreferences file.
 * getMaxInstances falls back to 0 when nothing is stored, so isMediaCodecMaxInstancesPrefSet is
 * how to tell an unset value from a stored 0.
 */
package com.lorvirio.alarmmobile.android.feature.video.databases

import android.content.Context
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

class MediaCodecPreferenceAdapter(context: Context) : BasePreferencesAdapter(context.getSharedPreferences(MEDIA_CODEC_PREF_KEY, Context.MODE_PRIVATE)) {

    fun isMediaCodecMaxInstancesPrefSet() : Boolean {
        return contains(MEDIA_CODEC_MAX_INSTANCES)
    }

    fun saveMaxInstances(instances: Int) {
        putInt(MEDIA_CODEC_MAX_INSTANCES, instances)
    }

    fun getMaxInstances() : Int {
        return getInt(MEDIA_CODEC_MAX_INSTANCES, 0)
    }

    companion object {
        private const val MEDIA_CODEC_PREF_KEY = "MEDIA_CODEC_PREF_KEY"
        private const val MEDIA_CODEC_MAX_INSTANCES = "MEDIA_CODEC_MAX_INSTANCES"
    }
}
