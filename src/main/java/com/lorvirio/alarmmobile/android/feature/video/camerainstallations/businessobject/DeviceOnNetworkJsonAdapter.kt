/*
 * Converts DeviceOnNetwork to and from a JSON object with a single DeviceName key. fromJson
 * decodes the value with a String adapter and rejects an explicit null. A one-bit mask shows
 * whether the key appeared. If it did not, fromJson calls the cached default-argument constructor
 * so deviceName takes its declared default. toJson writes the key every time.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceOnNetworkJsonAdapter(
        moshi: Moshi) : JsonAdapter<DeviceOnNetwork>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "DeviceName",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "deviceName",
        )

    @Volatile
    private var constructorRef: Constructor<DeviceOnNetwork>? = null

    override fun toString(): String =
        buildString(37) {
            // The capacity of 37 is 21 for "GeneratedJsonAdapter(", 15 for DeviceOnNetwork and 1
            // for ')'.
            append("GeneratedJsonAdapter(").append("DeviceOnNetwork").append(')')
        }

    override fun fromJson(reader: JsonReader): DeviceOnNetwork {
        var deviceName: String? = null
        // Bit cleared once "DeviceName" has been read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceName =
                        stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("deviceName", "DeviceName", reader)

                    // Clears the only bit, so mask goes from -1 to -2.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // selectName gives only 0 or -1 here, so this branch consumes every other key
                    // together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves mask at -1, so the else branch runs and returns a DeviceOnNetwork
        // with an empty name.
        if (mask == 0xFFFFFFFE.toInt()) {
            return DeviceOnNetwork(
                deviceName = deviceName as String,
            )
        } else {
            // Missing property takes its default through the synthetic constructor.
            val localConstructor: Constructor<DeviceOnNetwork> =
                this.constructorRef ?:
                    DeviceOnNetwork::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                deviceName,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeviceOnNetwork?,
    ) {
        // Null input has to be handled by wrapping the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.endObject()
    }
}
