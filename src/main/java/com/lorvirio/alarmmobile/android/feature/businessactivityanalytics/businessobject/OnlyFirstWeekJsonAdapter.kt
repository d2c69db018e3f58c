/*
 * Converts between OnlyFirstWeek and a JSON object whose single key, IsFirstWeek, holds a boolean,
 * using Moshi's boolean adapter for the value. Reading skips unknown keys and requires the flag.
 * Writing emits that one key.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OnlyFirstWeekJsonAdapter (moshi: Moshi) : JsonAdapter<OnlyFirstWeek>() {
    private val options: JsonReader.Options = JsonReader.Options.of("IsFirstWeek")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFirstWeek")

    override fun fromJson(reader: JsonReader): OnlyFirstWeek {
        var isFirstWeek: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null ends in an exception here, and a missing key ends in one at the
                // return. The flag never falls back to false.
                0 -> isFirstWeek = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFirstWeek", "IsFirstWeek", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, isFirstWeek is still null and the build fails.
        return OnlyFirstWeek(
                isFirstWeek ?: throw Util.missingProperty("isFirstWeek", "IsFirstWeek", reader))
    }

    override fun toJson(writer: JsonWriter, week: OnlyFirstWeek?) {
        // A null value is rejected, so callers that may pass null have to wrap this adapter with
        // nullSafe().
        if (week == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("IsFirstWeek")
        booleanAdapter.toJson(writer, week.isFirstWeek)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"OnlyFirstWeek"})"
    }
}
