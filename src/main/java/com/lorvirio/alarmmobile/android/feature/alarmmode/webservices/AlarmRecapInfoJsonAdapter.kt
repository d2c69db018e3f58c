/*
 * Converts AlarmRecapInfo to and from a JSON object with six PascalCase keys, handing each value
 * to an adapter taken from the Moshi instance passed in. fromJson matches keys through the options
 * table and records in a bit mask which properties arrived. When all six did, it calls the primary
 * constructor directly; otherwise it calls, by reflection, the constructor that applies defaults,
 * cached in constructorRef. toJson writes all six keys in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlarmRecapInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlarmRecapInfo>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by others; concurrent first
     * calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AlarmRecapInfo>? = null

    /**
     * selectName returns a key's index in this array, so this order must match branches 0 to 5 in
     * fromJson; matching is exact, so a key differing only in case counts as unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*({
            arrayOf("AlarmId", "AlarmStartDateUtc", "AlarmEndDateUtc", "DidCompletePaa",
                    "AlarmRecapSummaryItems", "AlarmRecapEventHistoryItems")
        })())

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "alarmId")

    /**
     * One string adapter reads and writes both date strings, despite the property name given here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "alarmStartDateUtc")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "didCompletePaa")

    private val listOfAlarmRecapSummaryItemAdapter: JsonAdapter<List<AlarmRecapSummaryItem>> = moshi.adapter<List<AlarmRecapSummaryItem>>(Types.newParameterizedType(List::class.java, AlarmRecapSummaryItem::class.java), emptySet(), "summaryItems")

    private val listOfEventHistoryItemAdapter: JsonAdapter<List<EventHistoryItem>> = moshi.adapter<List<EventHistoryItem>>(Types.newParameterizedType(List::class.java, EventHistoryItem::class.java), emptySet(), "eventHistoryItems")

    /**
     * Capacity 36 is exactly the length of the built text: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AlarmRecapInfo").append(')')
        }

    /**
     * A key that is present with JSON null throws through unexpectedNull instead of taking a
     * default; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AlarmRecapInfo {
        var alarmId = 0
        var alarmStartDateUtc: String? = null
        var alarmEndDateUtc: String? = null
        var didCompletePaa = false
        var summaryItems: List<AlarmRecapSummaryItem>? = null
        var eventHistoryItems: List<EventHistoryItem>? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    alarmId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmId",
                            "AlarmId", reader)
                    // Bit 0 belongs to alarmId, and the branches below clear bits 1 to 5 in the
                    // constructor's parameter order.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    alarmStartDateUtc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("alarmStartDateUtc", "AlarmStartDateUtc", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    alarmEndDateUtc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("alarmEndDateUtc", "AlarmEndDateUtc", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    didCompletePaa = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "didCompletePaa", "DidCompletePaa", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    summaryItems = listOfAlarmRecapSummaryItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("summaryItems", "AlarmRecapSummaryItems",
                            reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    eventHistoryItems = listOfEventHistoryItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("eventHistoryItems",
                            "AlarmRecapEventHistoryItems", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low six bits of -1 (0xFFFFFFFF) leaves 0xFFFFFFC0, which is -64, so this
        // holds only when every key was read; each local is then non-null and the casts below
        // succeed.
        if (mask0 == -64) {
            // All properties were present.
            return AlarmRecapInfo(
                alarmId = alarmId,
                alarmStartDateUtc = alarmStartDateUtc as String,
                alarmEndDateUtc = alarmEndDateUtc as String,
                didCompletePaa = didCompletePaa,
                summaryItems = summaryItems as List<AlarmRecapSummaryItem>,
                eventHistoryItems = eventHistoryItems as List<EventHistoryItem>
            )
        }
        // The lookup needs the exact parameter list: the six property types, then an Int mask and
        // the marker type. For example, with only DidCompletePaa missing, mask0 is -64 or 8 = -56,
        // and the placeholder false gives way to the constructor's default.
        val localConstructor: Constructor<AlarmRecapInfo> = this.constructorRef
            ?: AlarmRecapInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and exceptions thrown inside the
        // constructor come back wrapped by reflection.
        return localConstructor.newInstance(
            alarmId,
            alarmStartDateUtc,
            alarmEndDateUtc,
            didCompletePaa,
            summaryItems,
            eventHistoryItems,
            mask0,
            null
        )
    }

    /**
     * No key is skipped, so reading this output back clears all six bits and takes the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: AlarmRecapInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AlarmId")
        intAdapter.toJson(writer, value_.alarmId)
        writer.name("AlarmStartDateUtc")
        stringAdapter.toJson(writer, value_.alarmStartDateUtc)
        writer.name("AlarmEndDateUtc")
        stringAdapter.toJson(writer, value_.alarmEndDateUtc)
        writer.name("DidCompletePaa")
        booleanAdapter.toJson(writer, value_.didCompletePaa)
        writer.name("AlarmRecapSummaryItems")
        listOfAlarmRecapSummaryItemAdapter.toJson(writer, value_.summaryItems)
        writer.name("AlarmRecapEventHistoryItems")
        listOfEventHistoryItemAdapter.toJson(writer, value_.eventHistoryItems)
        writer.endObject()
    }
}
