/*
 * Converts LightLlmParams to and from JSON objects with Moshi, matching five known keys through a
 * precomputed options table and skipping any others. fromJson records which fields it saw in a
 * bitmask. When all five appear, it calls the primary constructor. Otherwise it uses reflection to
 * call the Kotlin defaults constructor, which takes the mask and fills each unset field with its
 * default. That reflective constructor is looked up once and cached in constructorRef, while
 * toJson always writes all five fields.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LightLlmParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LightLlmParams>() {
    /**
     * Key order here fixes the indices selectName returns: 0 is modeParam through 4 for
     * includeAllDevices, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "modeParam", "brightnessModeParam", "brightnessParam", "lightIdParam",
        "includeAllDevices",
    )

    /**
     * A single String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "modeParam")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "includeAllDevices")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * both just repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LightLlmParams>? = null

    override fun fromJson(reader: JsonReader): LightLlmParams {
        var modeParam: String? = null
        var brightnessModeParam: String? = null
        var brightnessParam: String? = null
        var lightIdParam: String? = null
        // These starting values never decide the result for missing keys; the mask tells the
        // defaults constructor which fields to replace with their declared defaults.
        var includeAllDevices: Boolean? = false

        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    modeParam = stringAdapter.fromJson(reader)
                    if (modeParam == null) {
                        // An explicit JSON null is rejected with an exception rather than falling
                        // back to the field's default.
                        throw Util.unexpectedNull("modeParam", "modeParam", reader)
                    }
                    // Clears bit 0; the other fields clear bits 1 to 4 in key order, so a repeated
                    // key just clears the same bit again.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    brightnessModeParam = stringAdapter.fromJson(reader)
                    if (brightnessModeParam == null) {
                        throw Util.unexpectedNull("brightnessModeParam", "brightnessModeParam",
                            reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    brightnessParam = stringAdapter.fromJson(reader)
                    if (brightnessParam == null) {
                        throw Util.unexpectedNull("brightnessParam", "brightnessParam", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    lightIdParam = stringAdapter.fromJson(reader)
                    if (lightIdParam == null) {
                        throw Util.unexpectedNull("lightIdParam", "lightIdParam", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    includeAllDevices = booleanAdapter.fromJson(reader)
                    if (includeAllDevices == null) {
                        throw Util.unexpectedNull("includeAllDevices", "includeAllDevices", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        // After all five keys, bits 0 to 4 are cleared: -1 with 0x1F removed gives 0xFFFFFFE0, the
        // exact value the check below compares against.
        reader.endObject()
        // All parameters were set, so the primary constructor can be called directly
        if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return LightLlmParams(
                modeParam = modeParam!!,
                brightnessModeParam = brightnessModeParam!!,
                brightnessParam = brightnessParam!!,
                lightIdParam = lightIdParam!!,
                includeAllDevices = includeAllDevices!!,
            )
        } else {
            // Reached when keys are missing; for example, with only modeParam present the mask is
            // 0xFFFFFFFE, and the four still-set low bits make the constructor apply defaults for
            // those fields.
            val localConstructor: Constructor<LightLlmParams> =
                this.constructorRef ?:
                LightLlmParams::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.java,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Absent strings are passed as null here but replaced by their defaults because their
            // mask bits are set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                modeParam,
                brightnessModeParam,
                brightnessParam,
                lightIdParam,
                includeAllDevices,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LightLlmParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every field is written, defaults included, in options-table order, so output always
        // carries all five keys.
        writer.beginObject()
        writer.name("modeParam")
        stringAdapter.toJson(writer, value_.modeParam)
        writer.name("brightnessModeParam")
        stringAdapter.toJson(writer, value_.brightnessModeParam)
        writer.name("brightnessParam")
        stringAdapter.toJson(writer, value_.brightnessParam)
        writer.name("lightIdParam")
        stringAdapter.toJson(writer, value_.lightIdParam)
        writer.name("includeAllDevices")
        booleanAdapter.toJson(writer, value_.includeAllDevices)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("LightLlmParams").append(')')
        }
    }
}
