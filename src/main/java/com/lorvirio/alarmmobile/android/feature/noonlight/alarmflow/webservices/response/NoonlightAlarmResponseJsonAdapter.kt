/*
 * Reads and writes NoonlightAlarmResponse JSON with the three keys "noonlightAlarmId", "alarmId"
 * and "status". fromJson clears one bit of mask0 for each key it reads. When all three are
 * present, it calls the primary constructor. Otherwise it calls the reflective mask-taking
 * constructor, and the data class defaults fill the missing ones.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NoonlightAlarmResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NoonlightAlarmResponse>() {
    /**
     * Index order must match the when branches: 0 is id, 1 is alarmId and 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noonlightAlarmId",
            "alarmId",
            "status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "noonlightAlarmId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "alarmId")

    @Volatile
    private var constructorRef: Constructor<NoonlightAlarmResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NoonlightAlarmResponse)"

    override fun fromJson(reader: JsonReader): NoonlightAlarmResponse {
        // These initial values are placeholders only. Whenever a key is missing, its mask bit
        // stays set and the constructor ignores the placeholder.
        var noonlightAlarmId: Int? = 0
        var alarmId: String? = null
        var status: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    noonlightAlarmId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noonlightAlarmId",
                            "noonlightAlarmId", reader)
                    // Bits 1, 2 and 4 stand for the three constructor parameters in order, so
                    // reading all of them takes mask0 from -1 to -8.
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    alarmId =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmId", "alarmId", reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three properties present: call the primary constructor directly.
        return if (mask0 == -8) {
            NoonlightAlarmResponse(
                    noonlightAlarmId = noonlightAlarmId as Int,
                    alarmId = alarmId as String,
                    status = status as Int
            )
        } else {
            // For example, JSON with only "status" gives mask0 = -1 and ~4 = -5. Bits 1 and 2 stay
            // set, so the constructor uses 0 for noonlightAlarmId and "" for alarmId.
            val localConstructor: Constructor<NoonlightAlarmResponse> = this.constructorRef
                    ?: NoonlightAlarmResponse::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(noonlightAlarmId, alarmId, status, mask0, null)
        }
    }

    /**
     * All three keys are always written, and a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: NoonlightAlarmResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noonlightAlarmId")
        intAdapter.toJson(writer, value.noonlightAlarmId)
        writer.name("alarmId")
        stringAdapter.toJson(writer, value.alarmId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
