/*
 * Converts ContinuousCameraDataModel to and from a JSON object with six keys, all required and
 * non-null. fromJson collects each recognized key into a nullable local and skips unknown keys.
 * Once the object ends it builds the model, throwing if any key was absent. toJson writes the six
 * keys in options order using three shared int, string and float adapters.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ContinuousCameraDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinuousCameraDataModel>() {
    /**
     * Each name's position is the branch number in fromJson's when, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DeviceId", "MacAddress", "Name", "RecordingDeviceType", "StreamProtocol", "AspectRatio")

    /**
     * Shared by DeviceId, RecordingDeviceType and StreamProtocol, all plain JSON numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "deviceId")

    /**
     * Used for both MacAddress and Name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "macAddress")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "aspectRatio")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ContinuousCameraDataModel" + ')'

    /**
     * Locals start as null so that, after the loop, null means the key never appeared; a duplicate
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ContinuousCameraDataModel? {
        var deviceId: Int? = null
        var macAddress: String? = null
        var name: String? = null
        var recordingDeviceType: Int? = null
        var streamProtocol: Int? = null
        var aspectRatio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately with unexpectedNull, naming both the
                // Kotlin property and the JSON key.
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "DeviceId", reader)
                1 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress", "MacAddress", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                3 -> recordingDeviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordingDeviceType", "RecordingDeviceType",
                        reader)
                4 -> streamProtocol = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamProtocol", "StreamProtocol", reader)
                5 -> aspectRatio = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aspectRatio", "AspectRatio", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Reached when selectName returns -1; skipping both name and value keeps the
                    // reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"DeviceId": 3, "MacAddress": "x", "Name": "y", "RecordingDeviceType": 1,
        // "StreamProtocol": 2} gets through the loop but fails here with missingProperty for
        // aspectRatio.
        return ContinuousCameraDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
                macAddress = macAddress ?: throw Util.missingProperty("macAddress", "MacAddress", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                recordingDeviceType = recordingDeviceType ?: throw Util.missingProperty("recordingDeviceType", "RecordingDeviceType", reader),
                streamProtocol = streamProtocol ?: throw Util.missingProperty("streamProtocol", "StreamProtocol", reader),
                aspectRatio = aspectRatio ?: throw Util.missingProperty("aspectRatio", "AspectRatio", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ContinuousCameraDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, including values such as 0 or an empty name, since none
        // of the fields can be null.
        writer.beginObject()
        writer.name("DeviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("MacAddress")
        stringAdapter.toJson(writer, value_.macAddress)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("RecordingDeviceType")
        intAdapter.toJson(writer, value_.recordingDeviceType)
        writer.name("StreamProtocol")
        intAdapter.toJson(writer, value_.streamProtocol)
        writer.name("AspectRatio")
        floatAdapter.toJson(writer, value_.aspectRatio)
        writer.endObject()
    }
}
