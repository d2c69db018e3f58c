/*
 * Reads each known key's string into a slot of a four-item array by its position in options, then
 * builds the contact from the filled slots. Unknown keys are skipped with their values, a key set
 * to JSON null throws with that key's name, and writing always emits all four keys in a fixed
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes VoiceContactResult with Moshi, for the "voiceContacts" list of
 * VoiceContactListResult. A missing key keeps the constructor's default.
 */
@Suppress("unused")
class VoiceContactResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VoiceContactResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("participantId", "name", "nickname", "participantImageUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "participantId")

    /**
     * The capacity is the exact length: 21 for the prefix, 18 for the type name and 1 for the
     * parenthesis, which gives 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("VoiceContactResult").append(')')
    }

    override fun fromJson(reader: JsonReader): VoiceContactResult {
        val values = arrayOfNulls<String>(4)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options or -1 for any other name; for
            // example "nickname" gives 2, so its value lands in values[2].
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(NAMES[index], NAMES[index], reader)
            }
        }
        reader.endObject()
        // Each slot still null, meaning its key never appeared, takes the value of a default
        // instance; a repeated key keeps its last value.
        val defaults = VoiceContactResult()
        return VoiceContactResult(
            participantId = values[0] ?: defaults.participantId,
            name = values[1] ?: defaults.name,
            nickname = values[2] ?: defaults.nickname,
            participantImageUrl = values[3] ?: defaults.participantImageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: VoiceContactResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participantId")
        stringAdapter.toJson(writer, value.participantId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("participantImageUrl")
        stringAdapter.toJson(writer, value.participantImageUrl)
        writer.endObject()
    }

    /**
     * NAMES must keep the order of options, as an index from selectName picks the key named in the
     * null error.
     */
    private companion object {
        val NAMES = arrayOf("participantId", "name", "nickname", "participantImageUrl")
    }
}
