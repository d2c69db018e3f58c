/*
 * Converts SolarSessionSummary to and from JSON objects with capitalized keys, using Moshi's
 * JsonReader and JsonWriter. fromJson reads the object once. It matches each key against options,
 * decodes the value with one of three shared delegate adapters, and clears that key's bit in a
 * local mask. Once the object closes, a mask with all eleven key bits cleared calls the
 * constructor directly. Otherwise a cached reflective defaults constructor receives the mask, so
 * missing properties get their declared defaults. toJson writes all eleven keys in a fixed order,
 * whatever order they were read in.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SolarSessionSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<SolarSessionSummary>() {
    /**
     * The position of each name here is the index selectName returns. That index picks both the
     * when branch and the mask bit (index n clears bit n), so any reordering or new name must be
     * matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ProductionGraphLeftLabel",
        "ProductionGraphMiddleLabel",
        "ProductionGraphRightLabel",
        "DataPoints",
        "TotalProduction",
        "TotalConsumption",
        "NetEnergy",
        "TreesSaved",
        "GallonsSaved",
        "FuelSaved",
        "DollarsSaved"
    )

    /**
     * One adapter serves all three label properties; its result may be null and is stored as it
     * is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productionGraphLeftLabel"
    )

    /**
     * Decodes DataPoints as a List of SolarDataPoint; a null list is kept rather than rejected.
     */
    private val nullableListOfSolarDataPointAdapter: JsonAdapter<List<SolarDataPoint>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SolarDataPoint::class.java
            ),
            emptySet(),
            "dataPoints"
        )

    /**
     * Shared by all seven numeric properties; each call site treats a null result as an error.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "totalProduction"
    )

    @Volatile
    private var constructorRef: Constructor<SolarSessionSummary>? = null

    /**
     * The capacity 41 is the exact length of GeneratedJsonAdapter(SolarSessionSummary): 21 + 19 +
     * 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SolarSessionSummary").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SolarSessionSummary? {
        // These locals start at placeholder values. A placeholder only reaches the constructor in
        // the reflective branch, where its still-set mask bit makes Kotlin use the declared
        // default instead.
        var productionGraphLeftLabel: String? = null
        var productionGraphMiddleLabel: String? = null
        var productionGraphRightLabel: String? = null
        var dataPoints: List<SolarDataPoint>? = null
        var totalProduction: Double = 0.0
        var totalConsumption: Double = 0.0
        var netEnergy: Double = 0.0
        var treesSaved: Double = 0.0
        var gallonsSaved: Double = 0.0
        var fuelSaved: Double = 0.0
        var dollarsSaved: Double = 0.0
        // Starts with all 32 bits set; each decoded key clears its own bit, so any low bit still
        // set marks a missing key.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its default.
                    productionGraphLeftLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    productionGraphMiddleLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    productionGraphRightLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dataPoints = nullableListOfSolarDataPointAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for a numeric key throws a JsonDataException naming both the
                    // property and the JSON key, because a Double local cannot hold it.
                    totalProduction = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("totalProduction", "TotalProduction", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    totalConsumption = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("totalConsumption", "TotalConsumption", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    netEnergy = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("netEnergy", "NetEnergy", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    treesSaved = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("treesSaved", "TreesSaved", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    gallonsSaved = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("gallonsSaved", "GallonsSaved", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    fuelSaved = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("fuelSaved", "FuelSaved", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    dollarsSaved = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("dollarsSaved", "DollarsSaved", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has bits 0 to 10 cleared, one per key, which happens only when all eleven
        // keys were present; a duplicate key clears the same bit again and the last value wins.
        // Example: an object missing only NetEnergy leaves bit 6 set, giving 0xfffff840 and the
        // reflective branch.
        if (mask == 0xfffff800.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SolarSessionSummary(
                productionGraphLeftLabel as String?,
                productionGraphMiddleLabel as String?,
                productionGraphRightLabel as String?,
                dataPoints as List<SolarDataPoint>?,
                totalProduction.toDouble(),
                totalConsumption.toDouble(),
                netEnergy.toDouble(),
                treesSaved.toDouble(),
                gallonsSaved.toDouble(),
                fuelSaved.toDouble(),
                dollarsSaved.toDouble()
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<SolarSessionSummary> =
                this.constructorRef ?: SolarSessionSummary::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask tells the defaults constructor which parameters to replace with
            // their defaults; the marker argument only keeps this signature distinct and is passed
            // as null.
            return localConstructor.newInstance(
                productionGraphLeftLabel,
                productionGraphMiddleLabel,
                productionGraphRightLabel,
                dataPoints,
                totalProduction,
                totalConsumption,
                netEnergy,
                treesSaved,
                gallonsSaved,
                fuelSaved,
                dollarsSaved,
                mask,
                /* DefaultConstructorMarker ignored */ null
            )
        }
    }

    /**
     * Writes properties in declaration order, not in the order they were read, and passes null
     * properties to the delegate adapters rather than skipping their keys.
     */
    override fun toJson(writer: JsonWriter, value_: SolarSessionSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ProductionGraphLeftLabel")
        nullableStringAdapter.toJson(writer, value_.productionGraphLeftLabel)

        writer.name("ProductionGraphMiddleLabel")
        nullableStringAdapter.toJson(writer, value_.productionGraphMiddleLabel)

        writer.name("ProductionGraphRightLabel")
        nullableStringAdapter.toJson(writer, value_.productionGraphRightLabel)

        writer.name("DataPoints")
        nullableListOfSolarDataPointAdapter.toJson(writer, value_.dataPoints)

        writer.name("TotalProduction")
        doubleAdapter.toJson(writer, value_.totalProduction)

        writer.name("TotalConsumption")
        doubleAdapter.toJson(writer, value_.totalConsumption)

        writer.name("NetEnergy")
        doubleAdapter.toJson(writer, value_.netEnergy)

        writer.name("TreesSaved")
        doubleAdapter.toJson(writer, value_.treesSaved)

        writer.name("GallonsSaved")
        doubleAdapter.toJson(writer, value_.gallonsSaved)

        writer.name("FuelSaved")
        doubleAdapter.toJson(writer, value_.fuelSaved)

        writer.name("DollarsSaved")
        doubleAdapter.toJson(writer, value_.dollarsSaved)

        writer.endObject()
    }
}
