/*
 * Converts ConnectedSvrDataModel to and from a JSON object with the keys RecorderID, RecorderName
 * and RecorderChannel. Each value goes through an adapter for its type, obtained from the Moshi
 * instance. Reading requires the id and the name, and accepts a channel that is missing or null.
 * Writing emits all three keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoSettingsDeviceItemDataModel_ConnectedSvrDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson: 0 for RecorderID,
     * 1 for RecorderName, 2 for RecorderChannel, and -1 for any other key.
     */
    private val options = JsonReader.Options.of("RecorderID", "RecorderName", "RecorderChannel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "recorderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recorderName")

    /**
     * The boxed Int type lets a JSON null decode to null instead of failing, which matches the
     * optional channel.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "recorderChannel")

    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(").append("VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel").append(')') }

    override fun fromJson(reader: JsonReader): VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel {
        reader.beginObject()
        var recorderId: Int? = null
        var recorderName: String? = null
        var recorderChannel: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the id throws at once, and the error names both the
                // Kotlin property and the JSON key.
                0 -> recorderId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recorderId", "RecorderID", reader)
                1 -> recorderName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recorderName", "RecorderName", reader)
                2 -> recorderChannel = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so a missing id or name throws
        // missingProperty here, while the channel simply stays null. If a key repeats, the last
        // value wins. For example, {"RecorderID":5,"RecorderName":"A"} yields recorderChannel =
        // null.
        return VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel(
            recorderId = recorderId ?: throw Util.missingProperty("recorderId", "RecorderID", reader),
            recorderName = recorderName ?: throw Util.missingProperty("recorderName", "RecorderName", reader),
            recorderChannel = recorderChannel
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: VideoSettingsDeviceItemDataModel.ConnectedSvrDataModel?) {
        // A null value is rejected outright; the message points callers to nullSafe() when they
        // need nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RecorderID")
        intAdapter.toJson(writer, value_.recorderId)
        writer.name("RecorderName")
        stringAdapter.toJson(writer, value_.recorderName)
        writer.name("RecorderChannel")
        // A null channel is written as a null value, so whether the key appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.recorderChannel)
        writer.endObject()
    }
}
