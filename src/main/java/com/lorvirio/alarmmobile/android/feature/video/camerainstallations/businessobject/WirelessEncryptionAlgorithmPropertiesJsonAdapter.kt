/*
 * Converts WirelessEncryptionAlgorithmProperties to and from a JSON object that uses the
 * capitalized key names. toJson always writes all five keys in a fixed order. fromJson accepts
 * keys in any order and skips unknown ones, but throws if any of the five is explicitly null or
 * absent. Adapters for the individual values are fetched from Moshi once, at construction, and
 * reused on every call.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WirelessEncryptionAlgorithmPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WirelessEncryptionAlgorithmProperties>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson depend on
     * those positions. Reordering these strings would send values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SiteSurveyIdentifier",
        "PayloadValue", "Algorithm", "DisplayName", "ManualSelectionAllowed")
    /**
     * This adapter is shared by all three String fields. The last argument is only a label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "siteSurveyIdentifier")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "algorithm")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "manualSelectionAllowed")

    override fun toJson(writer: JsonWriter, value: WirelessEncryptionAlgorithmProperties?) {
        // A null object is refused rather than written as JSON null. Callers that need null must
        // use the nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SiteSurveyIdentifier")
        stringAdapter.toJson(writer, value.siteSurveyIdentifier)
        writer.name("PayloadValue")
        stringAdapter.toJson(writer, value.payloadValue)
        writer.name("Algorithm")
        intAdapter.toJson(writer, value.algorithm)
        writer.name("DisplayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("ManualSelectionAllowed")
        booleanAdapter.toJson(writer, value.manualSelectionAllowed)
        writer.endObject()
    }

    /**
     * Every field starts as a nullable local, so after the loop a key that never appeared can be
     * told apart from one that was read.
     */
    override fun fromJson(reader: JsonReader): WirelessEncryptionAlgorithmProperties? {
        var siteSurveyIdentifier: String? = null
        var payloadValue: String? = null
        var algorithm: Int? = null
        var displayName: String? = null
        var manualSelectionAllowed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A matched key gives its index from 0 to 4. Any other key gives -1.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key fails
                // later with missingProperty. If a key appears twice, the later value overwrites
                // the earlier one.
                0 -> siteSurveyIdentifier = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("siteSurveyIdentifier",
                            "SiteSurveyIdentifier", reader)
                1 -> payloadValue = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payloadValue", "PayloadValue", reader)
                2 -> algorithm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithm",
                        "Algorithm", reader)
                3 -> displayName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("displayName", "DisplayName", reader)
                4 -> manualSelectionAllowed = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("manualSelectionAllowed", "ManualSelectionAllowed", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value. For example, "Extra":{"a":[1,2]} is skipped entirely.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example,
        // {"SiteSurveyIdentifier":"s","PayloadValue":"p","Algorithm":2,"DisplayName":"d"} reaches
        // this point with manualSelectionAllowed still null, and the last argument throws
        // missingProperty.
        return WirelessEncryptionAlgorithmProperties(siteSurveyIdentifier ?:
            throw Util.missingProperty("siteSurveyIdentifier", "SiteSurveyIdentifier", reader),
            payloadValue ?: throw Util.missingProperty("payloadValue", "PayloadValue", reader),
            algorithm ?: throw Util.missingProperty("algorithm", "Algorithm", reader),
            displayName ?: throw Util.missingProperty("displayName", "DisplayName", reader),
            manualSelectionAllowed ?: throw
            Util.missingProperty("manualSelectionAllowed", "ManualSelectionAllowed", reader)
        )
    }

    /**
     * Identifies the adapter in Moshi error messages and logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(WirelessEncryptionAlgorithmProperties)"
    }
}
