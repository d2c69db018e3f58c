/*
 * Reads and writes a drone mission as JSON with Moshi, matching field names through a fixed
 * options table and handing each value to a typed adapter. Reading collects fields into nullable
 * locals in any order, then builds the model and throws if a required field is absent; only
 * durationSeconds may be missing or null.
 */
package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DroneMissionDataModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<DroneMissionDataModel>() {
    public override fun toString(): String = "GeneratedJsonAdapter(DroneMissionDataModel)"

    /**
     * Positions here are the indices that selectName returns and that the when branches below use,
     * so reordering this list needs matching branch changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "missionId", "name", "durationSeconds",
            "pois")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "missionId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "durationSeconds")

    /**
     * The JSON key is pois, while the model property is poiIds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "poiIds")

    public override fun fromJson(reader: JsonReader): DroneMissionDataModel {
        var deviceId: Int? = null
        var missionId: String? = null
        var name: String? = null
        var durationSeconds: Int? = null
        var poiIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here at once, while an absent field
                // is caught only after the object ends.
                0 -> deviceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                1 -> missionId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("missionId", "missionId", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                // There is no null check here, so a null or missing duration stays null.
                3 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                4 -> poiIds = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("poiIds", "pois", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"deviceId":3,"missionId":"m","name":"n","pois":[]} builds a mission with a
        // null duration, while dropping pois throws missingProperty.
        return DroneMissionDataModel(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                missionId = missionId ?: throw
                        Util.missingProperty("missionId", "missionId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                durationSeconds = durationSeconds,
                poiIds = poiIds ?: throw Util.missingProperty("poiIds", "pois", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DroneMissionDataModel?) {
        // A null mission is refused instead of being written as JSON null; wrapping the adapter
        // with nullSafe allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceId")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("missionId")
        stringAdapter.toJson(writer, value_.missionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("pois")
        listOfStringAdapter.toJson(writer, value_.poiIds)
        writer.endObject()
    }
}
