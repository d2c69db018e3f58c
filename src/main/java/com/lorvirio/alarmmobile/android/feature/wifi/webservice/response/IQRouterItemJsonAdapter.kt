/*
 * Converts IQRouterItem to and from JSON with Moshi. fromJson walks the object's keys, hands each
 * known key's value to an int, string or boolean adapter taken from the Moshi instance, and builds
 * the item once the object ends. toJson writes the three keys back in a fixed order. A missing or
 * null DeviceId or DeviceName, or a null IsController, makes the read throw.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IQRouterItemJsonAdapter(moshi: Moshi) : JsonAdapter<IQRouterItem>() {
    /**
     * The order here sets the indices selectName returns in fromJson: 0 is DeviceId, 1 is
     * DeviceName and 2 is IsController. Reordering this list without the when branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DeviceId", "DeviceName", "IsController")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isController")

    /**
     * "GeneratedJsonAdapter(IQRouterItem)" is 20 + 1 + 12 + 1 = 34 characters, the capacity given
     * to buildString.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("IQRouterItem").append(')')
    }

    /**
     * The locals start null so the end of the read can tell an absent key from a read one. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): IQRouterItem {
        var deviceId: Int? = null
        var deviceName: String? = null
        var isController: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under a present key throws at once, naming both the Kotlin property
                // and the JSON key.
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "DeviceId", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                        "DeviceName", reader)
                2 -> isController = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isController",
                        "IsController", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent DeviceId or DeviceName throws a missing-property error. An absent IsController
        // becomes false, the same default the data class declares.
        return IQRouterItem(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "DeviceId", reader),
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "DeviceName", reader),
                isController = isController ?: false
        )
    }

    override fun toJson(writer: JsonWriter, value_: IQRouterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, IsController included even when false, in the same
        // order as the options list.
        writer.beginObject()
        writer.name("DeviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("DeviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("IsController")
        booleanAdapter.toJson(writer, value_.isController)
        writer.endObject()
    }
}
