/*
 * Reads and writes a NoiseSensorItem as a JSON object with four keys, using Moshi's int and String
 * adapters. Reading accepts the keys in any order and skips unknown ones. It throws when any of
 * the four keys holds null or is absent. Writing emits all four keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoiseSensorItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoiseSensorItem>() {
    /**
     * selectName returns the index of the matched name here, and fromJson uses that index as its
     * case, so reordering these names means reordering those cases.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("DeviceId", "Name", "SensorState", "LastActivatedDateUtc")

    /**
     * Used for both DeviceId and SensorState; the last argument names the property in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Capacity 37 is the exact length of the text built: 20 + 1 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("NoiseSensorItem").append(')')
    }

    override fun fromJson(reader: JsonReader): NoiseSensorItem {
        // A local stays null until its key is read. Null after the loop means the key was missing.
        // A repeated key keeps its last value.
        var deviceId: Int? = null
        var name: String? = null
        var sensorState: Int? = null
        var lastActivatedDateUtc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "DeviceId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
                        reader)
                2 -> sensorState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sensorState",
                        "SensorState", reader)
                3 -> lastActivatedDateUtc = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastActivatedDateUtc", "LastActivatedDateUtc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread; skipValue consumes it, nested
                    // content included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw only after the whole object has been consumed, naming the first
        // missing property in constructor order.
        return NoiseSensorItem(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                sensorState = sensorState ?: throw Util.missingProperty("sensorState", "SensorState", reader),
                lastActivatedDateUtc = lastActivatedDateUtc ?: throw Util.missingProperty("lastActivatedDateUtc",
                        "LastActivatedDateUtc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NoiseSensorItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written with the same spelling as in options, so fromJson reads back what this
        // writes.
        writer.name("DeviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("SensorState")
        intAdapter.toJson(writer, value_.sensorState)
        writer.name("LastActivatedDateUtc")
        stringAdapter.toJson(writer, value_.lastActivatedDateUtc)
        writer.endObject()
    }
}
