/*
 * Converts DeviceNameValidationRegExInfo to and from a JSON object with the keys RegularExpression
 * and RegExMatchErrorMessage, and one String adapter decodes both. fromJson records which keys it
 * saw in a bitmask. When a key is missing, it builds the object through the Kotlin
 * default-argument constructor, which it finds by reflection and caches in constructorRef. toJson
 * always writes both keys.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceNameValidationRegExInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceNameValidationRegExInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "RegularExpression",
            "RegExMatchErrorMessage",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "regEx",
        )

    @Volatile
    private var constructorRef: Constructor<DeviceNameValidationRegExInfo>? = null

    override fun toString(): String =
        buildString(51) {
            // The capacity of 51 is 21 for "GeneratedJsonAdapter(", 29 for the class name and 1
            // for ')'.
            append("GeneratedJsonAdapter(").append("DeviceNameValidationRegExInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): DeviceNameValidationRegExInfo {
        var regEx: String? = null
        var errorMessage: String? = null
        // One bit per property; a bit is cleared once that property has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    regEx =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "regEx",
                            "RegularExpression",
                            reader,
                        )
                    // Clears bit 0. If this is the first key read, mask goes from -1 to -2.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    errorMessage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "errorMessage",
                            "RegExMatchErrorMessage",
                            reader,
                        )
                    // Clears bit 1. Once both keys are read, mask equals 0xFFFFFFFC.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means both bits were cleared, so neither variable is null and both casts
        // succeed.
        if (mask == 0xFFFFFFFC.toInt()) {
            return DeviceNameValidationRegExInfo(
                regEx as String,
                errorMessage as String,
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<DeviceNameValidationRegExInfo> =
                this.constructorRef ?: DeviceNameValidationRegExInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // For example, if only RegularExpression is present, mask is 0xFFFFFFFE. Bit 1 is
            // still set, so the constructor ignores the null passed for errorMessage and uses the
            // default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                regEx,
                errorMessage,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeviceNameValidationRegExInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("RegularExpression")
        stringAdapter.toJson(
            writer,
            value_.regEx,
        )
        writer.name("RegExMatchErrorMessage")
        stringAdapter.toJson(
            writer,
            value_.errorMessage,
        )
        writer.endObject()
    }
}
