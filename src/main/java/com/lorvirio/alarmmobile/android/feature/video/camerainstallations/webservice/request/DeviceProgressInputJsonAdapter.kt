/*
 * Moshi adapter that converts DeviceProgressInput to and from a JSON object with the keys
 * DeviceName, Identifier, ModelName and ShouldStartInstallation. Reading matches each key to its
 * slot through a JsonReader.Options table, skips unknown keys and then requires all four fields. A
 * key whose value is an explicit JSON null fails at once, and a key that never appears fails after
 * the object ends. Writing emits the same four keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [DeviceProgressInput]
 */
class DeviceProgressInputJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceProgressInput>() {
    /**
     * The order here fixes the indexes 0 to 3 that selectName returns and fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DeviceName",
        "Identifier",
        "ModelName",
        "ShouldStartInstallation"
    )

    /**
     * One String adapter serves all three string fields; "deviceName" is only the field name Moshi
     * uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceName"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "startInstall")

    /**
     * The capacity 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DeviceProgressInput").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceProgressInput {
        reader.beginObject()

        var deviceName: String? = null
        var identifier: String? = null
        var modelName: String? = null
        var startInstall: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null raises unexpectedNull right away, which tells it apart from
                    // a key that is missing.
                    deviceName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceName", "DeviceName", reader)
                }
                1 -> {
                    identifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier", "Identifier", reader)
                }
                2 -> {
                    modelName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modelName", "ModelName", reader)
                }
                3 -> {
                    startInstall = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startInstall", "ShouldStartInstallation", reader)
                }
                -1 -> {
                    // Both the unknown name and its whole value are consumed, so nested objects
                    // under unknown keys do not break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A field still null here was never present, so missingProperty is raised; when a key
        // appears twice, the last value wins.
        return DeviceProgressInput(
            deviceName = deviceName ?: throw Util.missingProperty("deviceName", "DeviceName", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "Identifier", reader),
            modelName = modelName ?: throw Util.missingProperty("modelName", "ModelName", reader),
            startInstall = startInstall ?: throw Util.missingProperty(
                "startInstall",
                "ShouldStartInstallation",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, input: DeviceProgressInput?) {
        // A null value is rejected; to write null, the caller must wrap the adapter in nullSafe().
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("DeviceName")
        stringAdapter.toJson(writer, input.deviceName)

        writer.name("Identifier")
        stringAdapter.toJson(writer, input.identifier)

        writer.name("ModelName")
        stringAdapter.toJson(writer, input.modelName)

        writer.name("ShouldStartInstallation")
        booleanAdapter.toJson(writer, input.startInstall)

        writer.endObject()
    }
}
