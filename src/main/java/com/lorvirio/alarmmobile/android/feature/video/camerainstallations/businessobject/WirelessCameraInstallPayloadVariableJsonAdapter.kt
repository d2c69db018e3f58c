/*
 * Reads and writes WirelessCameraInstallPayloadVariable as a JSON object with the single key
 * FlagToEnumMappingList, passing the list to a Moshi adapter for WirelessInstallEnumToFlagMapping
 * elements. fromJson skips unknown keys, throws on JSON null and uses one mask bit to record
 * whether the key appeared. If the key appeared it calls the primary constructor; otherwise a
 * reflective defaults constructor, cached after first use, applies the class's empty-list default.
 * toJson always writes the key.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [WirelessCameraInstallPayloadVariable].
 */
class WirelessCameraInstallPayloadVariableJsonAdapter(moshi: Moshi) :
    JsonAdapter<WirelessCameraInstallPayloadVariable>() {
    /**
     * Index 0 of this table is the only case fromJson handles; every other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FlagToEnumMappingList")

    private val listOfEnumToFlagMappingAdapter: JsonAdapter<List<WirelessInstallEnumToFlagMapping>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WirelessInstallEnumToFlagMapping::class.java
            ),
            emptySet(),
            "flagToEnumMappingList"
        )

    @Volatile
    private var constructorRef: Constructor<WirelessCameraInstallPayloadVariable>? = null

    override fun toString(): String {
        // Capacity 58 is exactly the length of
        // "GeneratedJsonAdapter(WirelessCameraInstallPayloadVariable)".
        return buildString(58) {
            append("GeneratedJsonAdapter(").append("WirelessCameraInstallPayloadVariable")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): WirelessCameraInstallPayloadVariable {
        var flagToEnumMappingList: List<WirelessInstallEnumToFlagMapping>? = null
        // Bit 0 stays set until FlagToEnumMappingList is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    flagToEnumMappingList = listOfEnumToFlagMappingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flagToEnumMappingList", "FlagToEnumMappingList", reader)
                    // -2 is ~1, which clears bit 0; a repeated key overwrites the earlier list.
                    mask = mask and -2
                }
            }
        }
        reader.endObject()

        // A mask of -2 means the key was read. An input of {} leaves the mask at -1 and reaches
        // the defaults constructor, which yields an empty list.
        return if (mask == -2) {
            WirelessCameraInstallPayloadVariable(flagToEnumMappingList!!)
        } else {
            val localConstructor = constructorRef
                ?: WirelessCameraInstallPayloadVariable::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // flagToEnumMappingList is null on this path, but bit 0 of the mask makes the
            // constructor use the default listOf() instead.
            localConstructor.newInstance(flagToEnumMappingList, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WirelessCameraInstallPayloadVariable?) {
        // Null is rejected rather than written; a caller that needs JSON null has to use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("FlagToEnumMappingList")
        listOfEnumToFlagMappingAdapter.toJson(writer, value.flagToEnumMappingList)

        writer.endObject()
    }
}
