/*
 * Reads and writes AlarmAssessmentInfo as a JSON object with three named keys, and hands each
 * value to an adapter obtained from Moshi. While reading, a bit mask tracks which keys appeared.
 * When all three did, the primary constructor is called directly. Otherwise Kotlin's
 * default-argument constructor is looked up by reflection, cached, and given the mask so that
 * absent values take their declared defaults. Writing always emits all three keys in a fixed
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.feature.activityhistory.webservices.ActivityFlags
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlarmAssessmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AlarmAssessmentInfo>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for history items, 1 for the verbal
     * code, 2 for activity flags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AlarmAssessmentEventHistoryItems",
            "AlarmAssessmentVerbalVerificationCode", "ActivityFlags")

    private val listOfEventHistoryItemAdapter: JsonAdapter<List<EventHistoryItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, EventHistoryItem::class.java), emptySet(), "eventHistoryItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "verbalVerificationCode")

    private val activityFlagsAdapter: JsonAdapter<ActivityFlags> = moshi.adapter(ActivityFlags::class.java, emptySet(), "activityFlags")

    /**
     * Reflective constructor found on the first read that lacks a key; volatile so other threads
     * see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<AlarmAssessmentInfo>? = null

    override fun toString(): String {
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("AlarmAssessmentInfo")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): AlarmAssessmentInfo {
        var eventHistoryItems: List<EventHistoryItem>? = null
        var verbalVerificationCode: String? = null
        var activityFlags: ActivityFlags? = null
        // -1 sets every bit; each key read clears its own bit (0, 1 or 2), so a bit still set
        // marks a property that must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventHistoryItems = listOfEventHistoryItemAdapter.fromJson(reader)
                    if (eventHistoryItems == null) {
                        // An explicit JSON null for a present key is an error, whereas an absent
                        // key falls back to the default.
                        throw Util.unexpectedNull("eventHistoryItems",
                                "AlarmAssessmentEventHistoryItems", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    verbalVerificationCode = stringAdapter.fromJson(reader)
                    if (verbalVerificationCode == null) {
                        throw Util.unexpectedNull("verbalVerificationCode",
                                "AlarmAssessmentVerbalVerificationCode", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    activityFlags = activityFlagsAdapter.fromJson(reader)
                    if (activityFlags == null) {
                        throw Util.unexpectedNull("activityFlags", "ActivityFlags", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor directly
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AlarmAssessmentInfo(
                    eventHistoryItems as List<EventHistoryItem>,
                    verbalVerificationCode as String,
                    activityFlags as ActivityFlags)
        }
        val localConstructor: Constructor<AlarmAssessmentInfo>? = constructorRef
        if (localConstructor == null) {
            // Example: if only the verbal code is present, the mask is 0xfffffffd, so the list and
            // flags parameters get their defaults; the trailing null fills the marker parameter.
            val constructor = AlarmAssessmentInfo::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    ActivityFlags::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            return constructor.newInstance(eventHistoryItems, verbalVerificationCode, activityFlags,
                    mask0, null)
        } else {
            return localConstructor.newInstance(eventHistoryItems, verbalVerificationCode, activityFlags,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AlarmAssessmentInfo?) {
        // Null values are rejected here; nullable fields must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AlarmAssessmentEventHistoryItems")
        listOfEventHistoryItemAdapter.toJson(writer, value_.eventHistoryItems)
        writer.name("AlarmAssessmentVerbalVerificationCode")
        stringAdapter.toJson(writer, value_.verbalVerificationCode)
        writer.name("ActivityFlags")
        activityFlagsAdapter.toJson(writer, value_.activityFlags)
        writer.endObject()
    }
}
