/*
 * Converts a SolarDataPoint to and from a JSON object with the keys "YValue" and "XValue", reading
 * and writing both through one nullable string adapter. fromJson records which keys appeared in a
 * bit mask. When both appear, it calls the two-argument constructor directly. Otherwise it looks
 * up the defaults constructor by reflection once and caches it for later calls.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SolarDataPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolarDataPoint>() {

    /**
     * The index order matters: selectName returns 0 for "YValue" and 1 for "XValue", matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("YValue", "XValue")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "yValue")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SolarDataPoint>? = null

    override fun fromJson(reader: JsonReader): SolarDataPoint {
        // Each bit cleared marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1
        var yValue: String? = null
        var xValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    yValue = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, so a mask of -1 becomes -2; a repeated key clears the same bit
                    // again and the last value wins.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    xValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown keys return -1, and both the name and the value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means bits 0 and 1 are both cleared (-1 becomes -2, then -2 & ~2 = -4), so both
        // properties came from the JSON.
        if (mask0 == -4) {
            return SolarDataPoint(yValue, xValue)
        }

        // Synthetic defaults constructor: (params..., mask, DefaultConstructorMarker).
        val constructor = constructorRef ?: SolarDataPoint::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The mask tells the constructor which parameters to replace with defaults; for example,
        // only "YValue" read gives a mask of -2, so only xValue is defaulted.
        return constructor.newInstance(yValue, xValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SolarDataPoint?) {
        // Only non-null values are accepted; a null throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("YValue")
        // Null properties are written explicitly through the nullable adapter rather than left
        // out.
        nullableStringAdapter.toJson(writer, value.yValue)
        writer.name("XValue")
        nullableStringAdapter.toJson(writer, value.xValue)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SolarDataPoint)"
}
