/*
 * Converts between BarGraphCouplings and a JSON object with the keys Threshold and
 * BarGraphCouplings, handing each value to a nested Moshi adapter. Reading walks the object key by
 * key, skips unknown names and needs the couplings list. Writing always emits both keys in a fixed
 * order.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class BarGraphCouplings(
 *   @Json(name = "Threshold")
 *   val threshold: Int?,
 *   @Json(name = "BarGraphCouplings")
 *   val couplings: List<BarGraphCoupling>
 * )
 * ```
 */
@Suppress("unused")
class BarGraphCouplingsJsonAdapter(moshi: Moshi) : JsonAdapter<BarGraphCouplings>() {
    /**
     * Index order must match the when branches in fromJson: 0 is Threshold and 1 is
     * BarGraphCouplings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Threshold", "BarGraphCouplings")

    /**
     * The boxed Integer type is used so that threshold can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "threshold")

    private val listOfBarGraphCouplingAdapter: JsonAdapter<List<BarGraphCoupling>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BarGraphCoupling::class.java),
            emptySet(), "couplings")

    override fun fromJson(reader: JsonReader): BarGraphCouplings {
        var threshold: Int? = null
        var couplings: List<BarGraphCoupling>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> threshold = nullableIntAdapter.fromJson(reader)

                // An explicit JSON null is rejected here. An absent key is caught at the return
                // instead. If a key repeats, the later value overwrites the earlier one.
                1 -> couplings = listOfBarGraphCouplingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "couplings", "BarGraphCouplings", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Threshold stays null when its key is absent, but couplings must have been read at least
        // once.
        return BarGraphCouplings(
                threshold,
                couplings ?: throw Util.missingProperty("couplings", "BarGraphCouplings", reader))
    }

    override fun toJson(writer: JsonWriter, couplings: BarGraphCouplings?) {
        // A null value is rejected, so callers that may pass null have to wrap this adapter with
        // nullSafe().
        if (couplings == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Threshold")
        nullableIntAdapter.toJson(writer, couplings.threshold)

        writer.name("BarGraphCouplings")
        listOfBarGraphCouplingAdapter.toJson(writer, couplings.couplings)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"BarGraphCouplings"})"
    }
}
