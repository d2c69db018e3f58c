/*
 * Converts VideoFirmwareException to and from a JSON object through Moshi. fromJson walks the
 * object's keys and matches each one against a prebuilt options table, and toJson writes the
 * single key back. The string adapter comes from the Moshi instance passed to the constructor, so
 * strings are handled however that Moshi is set up.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes VideoFirmwareException with its one PascalCase key. A missing key keeps the
 * default.
 */
class VideoFirmwareExceptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoFirmwareException>() {
    /**
     * selectName returns 0 for this key, which the when branch in fromJson relies on; a new key
     * needs both an entry here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FirmwareVersion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firmwareVersion")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VideoFirmwareException").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoFirmwareException {
        var firmwareVersion = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws rather than keeping the empty
                // default.
                0 -> firmwareVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firmwareVersion", "FirmwareVersion", reader)
                else -> {
                    // Unknown keys are skipped with their values, so
                    // {"FirmwareVersion":"1.2","Extra":5} reads as firmwareVersion "1.2".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoFirmwareException(firmwareVersion)
    }

    override fun toJson(writer: JsonWriter, value_: VideoFirmwareException?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FirmwareVersion")
        stringAdapter.toJson(writer, value_.firmwareVersion)
        writer.endObject()
    }
}
