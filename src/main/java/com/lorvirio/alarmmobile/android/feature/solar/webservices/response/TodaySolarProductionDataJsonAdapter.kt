/*
 * Converts TodaySolarProductionData to and from JSON with the same scheme as the summary adapter.
 * Keys are matched through options, and values are decoded by a double, an int or a nullable
 * String adapter. A five-bit mask records which keys were seen. A full mask calls the primary
 * constructor directly, while any missing key goes through a cached reflective defaults
 * constructor, so the class's defaults of 0.0, 0 and null apply. toJson always writes the five
 * keys in declaration order.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodaySolarProductionDataJsonAdapter(moshi: Moshi) : JsonAdapter<TodaySolarProductionData>() {
    /**
     * The position in this list is the index selectName returns and the mask bit that gets
     * cleared: TotalProductionToday is bit 0 and PowerUnit is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "TotalProductionToday",
        "CurrentProductionOutput",
        "SolarResponseStatusValue",
        "EnergyUnit",
        "PowerUnit"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "totalProductionToday"
    )

    /**
     * SolarResponseStatusValue is the only integer property, so this adapter has a single user.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "solarResponseStatusValue"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "energyUnit"
    )

    /**
     * The defaults constructor is looked up once per adapter instance, and later decodes reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<TodaySolarProductionData>? = null

    /**
     * 46 equals the length of GeneratedJsonAdapter(TodaySolarProductionData): 21 + 24 + 1
     * characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TodaySolarProductionData").append(')')
    }

    override fun fromJson(reader: JsonReader): TodaySolarProductionData? {
        var totalProductionToday: Double = 0.0
        var currentProductionOutput: Double = 0.0
        var solarResponseStatusValue: Int = 0
        var energyUnit: String? = null
        var powerUnit: String? = null
        // Bits 0 to 4 track the five keys; all higher bits stay set throughout.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in a response do not
                    // make decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalProductionToday = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull(
                            "totalProductionToday",
                            "TotalProductionToday",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    currentProductionOutput = doubleAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull(
                            "currentProductionOutput",
                            "CurrentProductionOutput",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // The status value must be a non-null JSON number; a null throws a
                    // JsonDataException naming the property and its key.
                    solarResponseStatusValue = intAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull(
                            "solarResponseStatusValue",
                            "SolarResponseStatusValue",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A key that is present but null clears bit 3 and yields null, the same value
                    // as the default.
                    energyUnit = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    powerUnit = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the five low bits cleared, reached only when every key appeared.
        // If the response omits PowerUnit, bit 4 stays set and the mask is 0xfffffff0, so the
        // reflective path uses powerUnit's default of null.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TodaySolarProductionData(
                totalProductionToday.toDouble(),
                currentProductionOutput.toDouble(),
                solarResponseStatusValue,
                energyUnit as String?,
                powerUnit as String?
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("LocalVariableName")
            val localConstructor: Constructor<TodaySolarProductionData> =
                this.constructorRef ?: TodaySolarProductionData::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask is passed unchanged; its set bits pick which of the five parameters take
            // their declared defaults.
            return localConstructor.newInstance(
                totalProductionToday,
                currentProductionOutput,
                solarResponseStatusValue,
                energyUnit,
                powerUnit,
                mask,
                /* DefaultConstructorMarker ignored */ null
            )
        }
    }

    /**
     * Writes every property, including numeric ones that were defaulted on decode, so a round trip
     * turns missing keys into explicit values.
     */
    override fun toJson(writer: JsonWriter, value_: TodaySolarProductionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TotalProductionToday")
        doubleAdapter.toJson(writer, value_.totalProductionToday)

        writer.name("CurrentProductionOutput")
        doubleAdapter.toJson(writer, value_.currentProductionOutput)

        writer.name("SolarResponseStatusValue")
        intAdapter.toJson(writer, value_.solarResponseStatusValue)

        writer.name("EnergyUnit")
        nullableStringAdapter.toJson(writer, value_.energyUnit)

        writer.name("PowerUnit")
        nullableStringAdapter.toJson(writer, value_.powerUnit)

        writer.endObject()
    }
}
