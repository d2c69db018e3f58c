/*
 * Reads and writes a WirelessInstallEnumToFlagMapping as a JSON object with the keys Enum and
 * Flag. fromJson stores each recognised key in a nullable local and skips unknown keys. After
 * closing the object, it requires both keys to be present. toJson writes both keys, so its output
 * reads back through fromJson.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MagicNumber")
class WirelessInstallEnumToFlagMappingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WirelessInstallEnumToFlagMapping>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Enum", "Flag")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "enum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "flag")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("WirelessInstallEnumToFlagMapping")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WirelessInstallEnumToFlagMapping {
        var enum: Int? = null
        var flag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is Enum and 1 is Flag, following the options list, while -1 means the key is
            // neither.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws immediately, and a repeated key overwrites the earlier
                    // value, so the last one wins.
                    enum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enum_", "Enum", reader)
                }
                1 -> {
                    flag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flag", "Flag", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run after endObject, as constructor arguments evaluated in order,
        // so a missing Enum is reported before a missing Flag.
        return WirelessInstallEnumToFlagMapping(
            enum = enum ?: throw Util.missingProperty("enum_", "Enum", reader),
            flag = flag ?: throw Util.missingProperty("flag", "Flag", reader)
        )
    }

    @Suppress("GoodFunctionName", "BadFunctionName")
    override fun toJson(
        writer: JsonWriter,
        value_: WirelessInstallEnumToFlagMapping?
    ) {
        // Null is refused here; wrap the adapter with nullSafe() to write a null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Enum")
        intAdapter.toJson(writer, value_.enum)
        writer.name("Flag")
        stringAdapter.toJson(writer, value_.flag)
        writer.endObject()
    }
}
