/*
 * Converts CameraSirenInfoDTO to and from JSON for Moshi by walking the object field by field.
 * fromJson matches each key against a fixed list of names, keeps the latest value for each field
 * and skips keys it does not know. It then builds the DTO and fails when a required field is
 * absent. toJson writes the four JSON fields in a fixed order. The transient isActualUpdate flag
 * is neither read nor written, so parsed objects get its default of true.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CameraSirenInfoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CameraSirenInfoDTO>() {

    /**
     * The position of each name here is the branch number that selectName returns below;
     * reordering these names would route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("DeviceId", "TimestampEndUtc", "IsActive", "IsWarningSoundEnabled")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "deviceId")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "timestampEndUtc")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, setOf(), "isActive")

    override fun fromJson(reader: JsonReader): CameraSirenInfoDTO? {
        reader.beginObject()
        var deviceId: Int? = null
        var timestampEndUtc: String? = null
        var isActive: Boolean? = null
        var canManuallyTriggerSiren: Boolean? = null
        // If a key appears twice the later value wins. Example:
        // {"DeviceId":5,"IsActive":false,"IsWarningSoundEnabled":true,"Extra":1} skips Extra and
        // yields a DTO with a null timestamp.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "DeviceId", reader)
                1 -> timestampEndUtc = stringAdapter.fromJson(reader)
                2 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "IsActive", reader)
                3 -> canManuallyTriggerSiren = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("canManuallyTriggerSiren", "IsWarningSoundEnabled", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // DeviceId, IsActive and IsWarningSoundEnabled must each have appeared, or missingProperty
        // reports the missing JSON name; TimestampEndUtc may be missing or null.
        return CameraSirenInfoDTO(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
            timestampEndUtc = timestampEndUtc, // not required
            isActive = isActive ?: throw Util.missingProperty("isActive", "IsActive", reader),
            canManuallyTriggerSiren = canManuallyTriggerSiren
                ?: throw Util.missingProperty("canManuallyTriggerSiren", "IsWarningSoundEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CameraSirenInfoDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeviceId")
        intAdapter.toJson(writer, value.deviceId)
        writer.name("TimestampEndUtc")
        stringAdapter.toJson(writer, value.timestampEndUtc)
        writer.name("IsActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("IsWarningSoundEnabled")
        booleanAdapter.toJson(writer, value.canManuallyTriggerSiren)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CameraSirenInfoDTO)"
}
