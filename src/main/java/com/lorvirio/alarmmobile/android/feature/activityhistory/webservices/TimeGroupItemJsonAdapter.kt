/*
 * Converts TimeGroupItem to and from a JSON object with keys StartTime, EndTime and Events using
 * Moshi. fromJson accepts the keys in any order, records in a bitmask which ones it saw, and
 * builds the item through the primary constructor or, when keys are missing, through Kotlin's
 * default-argument constructor found by reflection. toJson writes all three keys back in a fixed
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeGroupItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TimeGroupItem>() {
    /**
     * selectName returns a key's position in this list, so the branches 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "StartTime",
            "EndTime",
            "Events",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "startTime",
        )

    private val listOfEventHistoryItemAdapter: JsonAdapter<List<EventHistoryItem>> =
        moshi.adapter<List<EventHistoryItem>>(
            Types.newParameterizedType(List::class.java, EventHistoryItem::class.java),
            emptySet(),
            "events",
        )

    @Volatile
    private var constructorRef: Constructor<TimeGroupItem>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("TimeGroupItem").append(')') }

    override fun fromJson(reader: JsonReader): TimeGroupItem {
        // Every bit starts set and each key read clears its own bit (StartTime bit 0, EndTime bit
        // 1, Events bit 2), so a bit still set marks a missing key; a repeated key is read again
        // and its later value wins.
        var mask0 = -1
        var startTime: String? = null
        var endTime: String? = null
        var events: List<EventHistoryItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // @Json(name = "StartTime")
                0 -> {
                    startTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }

                // @Json(name = "EndTime")
                1 -> {
                    endTime = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }

                // @Json(name = "Events")
                2 -> {
                    // An explicit JSON null for Events throws, while a missing Events key only
                    // leaves bit 2 set so the default applies.
                    events =
                        this.listOfEventHistoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "events",
                            "Events",
                            reader,
                        )
                    mask0 = mask0 and 0x04.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, bits 0 to 2 are clear, giving 0xfffffff8; with EndTime missing
        // the mask is 0xfffffffa and the reflective branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are present.
            @Suppress("UNCHECKED_CAST")
            return TimeGroupItem(
                startTime = startTime,
                endTime = endTime,
                events = events as List<EventHistoryItem>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor =
                this.constructorRef ?: TimeGroupItem::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults; the trailing marker argument is always null.
            return localConstructor.newInstance(
                startTime,
                endTime,
                events,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TimeGroupItem?,
    ) {
        // A null item is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("StartTime")
        this.nullableStringAdapter.toJson(writer, value_.startTime)

        writer.name("EndTime")
        this.nullableStringAdapter.toJson(writer, value_.endTime)

        writer.name("Events")
        this.listOfEventHistoryItemAdapter.toJson(writer, value_.events)

        writer.endObject()
    }
}
