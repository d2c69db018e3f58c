/*
 * Moshi adapter for DeviceProgressInputsList, a JSON object whose single key,
 * DeviceProgressInputsList, holds an array of DeviceProgressInput. Each element is read and
 * written by the List adapter Moshi builds, which hands elements to the element adapter registered
 * for DeviceProgressInput. Unknown keys are skipped, an explicit null list raises unexpectedNull
 * and a missing key raises missingProperty after the object ends.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [DeviceProgressInputsList]
 */
class DeviceProgressInputsListJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceProgressInputsList>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DeviceProgressInputsList"
    )

    /**
     * The parameterized List<DeviceProgressInput> type makes Moshi build a list adapter that uses
     * the element adapter for each entry.
     */
    private val listOfDeviceProgressInputAdapter = moshi.adapter<List<DeviceProgressInput>>(
        Types.newParameterizedType(List::class.java, DeviceProgressInput::class.java),
        emptySet(),
        "inputList"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DeviceProgressInputsList)"

    override fun fromJson(reader: JsonReader): DeviceProgressInputsList {
        reader.beginObject()

        var inputList: List<DeviceProgressInput>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is accepted and gives an empty list; only null is
                    // rejected.
                    inputList = listOfDeviceProgressInputAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inputList", "DeviceProgressInputsList", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // With no DeviceProgressInputsList key the list stays null here, so the object is
        // rejected.
        return DeviceProgressInputsList(
            inputList = inputList
                ?: throw Util.missingProperty("inputList", "DeviceProgressInputsList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, list: DeviceProgressInputsList?) {
        // Like the element adapter, this refuses a null value instead of writing a JSON null.
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("DeviceProgressInputsList")
        listOfDeviceProgressInputAdapter.toJson(writer, list.inputList)

        writer.endObject()
    }
}
