/*
 * Converts EnergyLegendListItem to and from JSON with capitalised keys. Reading matches each key
 * against a prebuilt options table and hands each value to Moshi's String adapter. Writing emits
 * the three keys in a fixed order. A null or missing value for any of the three fails the read
 * rather than producing a partial item.
 */
package com.lorvirio.alarmmobile.android.feature.energy.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [EnergyLegendListItem] ("Name", "Color", "Usage").
 */
class EnergyLegendListItemJsonAdapter(moshi: Moshi) : JsonAdapter<EnergyLegendListItem>() {
    /**
     * selectName returns indexes into this table: 0 for "Name", 1 for "Color", 2 for "Usage".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Color", "Usage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(EnergyLegendListItem)"

    override fun fromJson(reader: JsonReader): EnergyLegendListItem {
        var name: String? = null
        var color: String? = null
        var usage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and the error names both the Kotlin property
                // and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "Color", reader)
                2 -> usage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "Usage", reader)
                -1 -> {
                    // Unknown keys (selectName gives -1) are skipped with their values, so extra
                    // fields in the reply are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null and fails here, after the whole
        // object has been read.
        return EnergyLegendListItem(
            name = name ?: throw Util.missingProperty("name", "Name", reader),
            color = color ?: throw Util.missingProperty("color", "Color", reader),
            usage = usage ?: throw Util.missingProperty("usage", "Usage", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EnergyLegendListItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("Color")
        stringAdapter.toJson(writer, value.color)
        writer.name("Usage")
        stringAdapter.toJson(writer, value.usage)
        writer.endObject()
    }
}
