/*
 * Converts AlarmRecapSummaryItem to and from JSON, using one int adapter for the two numeric keys
 * and one string adapter for the four text keys. fromJson puts each recognised key into a nullable
 * local, where null means the key never appeared. It then fills any gaps with the defaults the
 * data class declares and calls the constructor directly. toJson writes all six keys back in table
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.businessobject.AlarmRecapSummaryItemTypeEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlarmRecapSummaryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlarmRecapSummaryItem>() {

    /**
     * The order must match branches 0 to 5 below, since selectName reports the index of the
     * matched key, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*({
            arrayOf("ItemType", "EventTypeId", "Timestamp", "AuthorName", "AuthorInitials",
                    "Description")
        })())

    /**
     * Shared by ItemType and EventTypeId, despite the property name given here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "itemType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "timestamp")

    /**
     * Capacity 43 equals the length of the built text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("AlarmRecapSummaryItem").append(')')
        }

    /**
     * A missing key simply leaves its local null, so no bit mask is needed; a key that is present
     * with JSON null still throws instead of defaulting.
     */
    override fun fromJson(reader: JsonReader): AlarmRecapSummaryItem {
        var itemType: Int? = null
        var eventTypeId: Int? = null
        var timestamp: String? = null
        var authorName: String? = null
        var authorInitials: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType",
                        "ItemType", reader)

                1 -> eventTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventTypeId", "EventTypeId", reader)

                2 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "Timestamp", reader)

                3 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName", "AuthorName", reader)

                4 -> authorInitials = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorInitials", "AuthorInitials", reader)

                5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "Description", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis repeats a default from the data class, so the two must change together. For
        // example, {"ItemType":2,"Extra":1} yields itemType 2, eventTypeId -1 and four empty
        // strings, and Extra is skipped.
        return AlarmRecapSummaryItem(
            itemType = itemType ?: AlarmRecapSummaryItemTypeEnum.ACTION.value,
            eventTypeId = eventTypeId ?: -1,
            timestamp = timestamp ?: "",
            authorName = authorName ?: "",
            authorInitials = authorInitials ?: "",
            description = description ?: ""
        )
    }

    /**
     * Every property is written, defaults included, so an item read with missing keys is written
     * out with those keys present.
     */
    override fun toJson(writer: JsonWriter, value_: AlarmRecapSummaryItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ItemType")
        intAdapter.toJson(writer, value_.itemType)
        writer.name("EventTypeId")
        intAdapter.toJson(writer, value_.eventTypeId)
        writer.name("Timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("AuthorName")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("AuthorInitials")
        stringAdapter.toJson(writer, value_.authorInitials)
        writer.name("Description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
