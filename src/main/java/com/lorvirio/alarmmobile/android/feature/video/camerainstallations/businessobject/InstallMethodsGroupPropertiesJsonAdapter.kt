/*
 * Maps InstallMethodsGroupProperties to and from JSON objects through Moshi's streaming reader and
 * writer. fromJson starts from the class defaults and replaces one field per recognised key
 * through copy, so keys may come in any order and a repeated key leaves its last value. toJson
 * always writes all four keys. The int, boolean and string adapters are fetched once from the
 * Moshi instance at construction and reused in both directions.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes InstallMethodsGroupProperties with the PascalCase keys below. A missing key
 * keeps its default.
 */
class InstallMethodsGroupPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallMethodsGroupProperties>() {
    /**
     * The positions here are the indices selectName returns to fromJson's when branches, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "InstallMethod",
        "IsInstallMethodEnabled",
        "LedDescription",
        "LedInstructionImageUrl"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "installMethodValue")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isInstallMethodEnabled")

    /**
     * This one string adapter serves both LedDescription and LedInstructionImageUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ledDescription")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InstallMethodsGroupProperties").append(')')
    }

    override fun fromJson(reader: JsonReader): InstallMethodsGroupProperties {
        var result = InstallMethodsGroupProperties()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each copy makes a new instance that keeps the fields read so far, and a null
                // value throws, naming the property and its JSON key. Example: {"InstallMethod":1}
                // gives installMethodValue 1, isInstallMethodEnabled false and empty LED texts.
                0 -> result = result.copy(installMethodValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("installMethodValue", "InstallMethod", reader))
                1 -> result = result.copy(isInstallMethodEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isInstallMethodEnabled", "IsInstallMethodEnabled", reader))
                2 -> result = result.copy(ledDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ledDescription", "LedDescription", reader))
                3 -> result = result.copy(ledInstructionImageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ledInstructionImageUrl", "LedInstructionImageUrl", reader))
                else -> {
                    // When no key matches, selectName returns -1 and leaves the name unread, so
                    // both the name and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value_: InstallMethodsGroupProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("InstallMethod")
        intAdapter.toJson(writer, value_.installMethodValue)
        writer.name("IsInstallMethodEnabled")
        booleanAdapter.toJson(writer, value_.isInstallMethodEnabled)
        writer.name("LedDescription")
        stringAdapter.toJson(writer, value_.ledDescription)
        writer.name("LedInstructionImageUrl")
        stringAdapter.toJson(writer, value_.ledInstructionImageUrl)
        writer.endObject()
    }
}
