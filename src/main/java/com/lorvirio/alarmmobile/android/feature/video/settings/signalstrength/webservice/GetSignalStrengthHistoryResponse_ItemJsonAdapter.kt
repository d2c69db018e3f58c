/*
 * Converts one history entry, a signal-strength reading at a UTC timestamp, between JSON and
 * GetSignalStrengthHistoryResponse.Item. Decoding reads SignalStrength and UTCTimestamp by index
 * from a two-name table, skips any other key and builds the Item once the object ends.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthHistoryResponse.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetSignalStrengthHistoryResponse_ItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SignalStrength",
            "UTCTimestamp")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter. As a result, a JSON null in
     * SignalStrength decodes to null instead of failing, and a missing key also leaves it null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "signalStrength")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "utcTimestamp")

    /**
     * 59 is the exact length of the result: 21 for the prefix, 37 for the class name and one for
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("GetSignalStrengthHistoryResponse.Item").append(')')
        }

    public override fun fromJson(reader: JsonReader): Item? {
        var signalStrength: Int? = null
        var utcTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    signalStrength = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    utcTimestamp = longAdapter.fromJson(reader)
                    // UTCTimestamp is required. A JSON null throws here, and an absent key throws
                    // missingProperty when the Item is built.
                    if (utcTimestamp == null) {
                        throw Util.unexpectedNull("utcTimestamp", "UTCTimestamp", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Item(
            signalStrength = signalStrength,
            utcTimestamp = utcTimestamp ?: throw Util.missingProperty("utcTimestamp",
                    "UTCTimestamp", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Item?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SignalStrength")
        nullableIntAdapter.toJson(writer, value_.signalStrength)
        writer.name("UTCTimestamp")
        longAdapter.toJson(writer, value_.utcTimestamp)
        writer.endObject()
    }
}
