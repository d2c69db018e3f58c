/*
 * Converts between a JSON object with nine PascalCase keys and a WirelessEncryptionProperties
 * value, in both directions. fromJson collects each recognised key into a nullable local, rejects
 * an explicit JSON null at once, and skips unknown keys. After the object closes, it demands that
 * all nine keys were seen before calling the constructor. toJson writes the same nine keys, so its
 * output reads back through fromJson. Three component adapters, one per value type, are built once
 * from the given Moshi instance and shared by every field of that type.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [WirelessEncryptionProperties].
 *
 * @param moshi The [Moshi] instance used to build component adapters.
 */
@Suppress("MagicNumber")
class WirelessEncryptionPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WirelessEncryptionProperties>()
{

    /** Supported JSON field names. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "SiteSurveyIdentifier",
        "PayloadValue",
        "Encryption",
        "DefaultAlgorithm",
        "DisplayName",
        "RequireAuth",
        "ManualSelectionAllowed",
        "MinimumPasswordCharacterCount",
        "MaximumPasswordCharacterCount"
    )

    /** Adapter used for string-valued properties. */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "siteSurveyIdentifier"
    )

    /** Adapter used for integer-valued properties. */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "encryption"
    )

    /** Adapter used for boolean-valued properties. */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "requireAuth"
    )

    /**
     * The text only names the adapter and its target type for logs and debugging, and carries no
     * field values.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("WirelessEncryptionProperties")
        append(')')
    }

    /**
     * Parses a properties payload into [WirelessEncryptionProperties].
     */
    override fun fromJson(reader: JsonReader): WirelessEncryptionProperties {
        // Each local starts as null, meaning not yet seen; because a JSON null is rejected while
        // reading, a null left after the loop can only mean the key never appeared.
        var siteSurveyIdentifier: String? = null
        var payloadValue: String? = null
        var encryption: Int? = null
        var defaultAlgorithm: Int? = null
        var displayName: String? = null
        var requireAuth: Boolean? = null
        var manualSelectionAllowed: Boolean? = null
        var minimumPasswordCharacterCount: Int? = null
        var maximumPasswordCharacterCount: Int? = null
        // The reader must be at the start of an object; any other token, such as an array or a
        // bare string, makes this throw before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for an unknown key, so each
            // branch number must match that list's order: "Encryption" is at index 2, so it lands
            // in the third branch and is read through intAdapter. Reordering options without
            // renumbering the branches would send values into the wrong locals.
            when (reader.selectName(options)) {
                // A repeated key is simply read again, so the last occurrence wins, while an
                // explicit null throws here instead of counting as absent.
                0 -> siteSurveyIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("siteSurveyIdentifier", "SiteSurveyIdentifier", reader)
                1 -> payloadValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payloadValue", "PayloadValue", reader)
                2 -> encryption = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("encryption", "Encryption", reader)
                3 -> defaultAlgorithm = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultAlgorithm", "DefaultAlgorithm", reader)
                4 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "DisplayName", reader)
                5 -> requireAuth = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requireAuth", "RequireAuth", reader)
                6 -> manualSelectionAllowed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "manualSelectionAllowed",
                        "ManualSelectionAllowed",
                        reader
                    )
                7 -> minimumPasswordCharacterCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minimumPasswordCharacterCount",
                        "MinimumPasswordCharacterCount",
                        reader
                    )
                8 -> maximumPasswordCharacterCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "maximumPasswordCharacterCount",
                        "MaximumPasswordCharacterCount",
                        reader
                    )
                -1 -> {
                    // For an unrecognised key, the name and then its whole value, including any
                    // nested object or array, are skipped so the loop stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The presence checks follow this call, so a missing-property error is raised only once
        // the entire object has been consumed.
        reader.endObject()
        // The checks run in options order, so when several keys are absent the error names the
        // first missing one, for example SiteSurveyIdentifier before PayloadValue.
        val __siteSurveyIdentifier = siteSurveyIdentifier
            ?: throw Util.missingProperty("siteSurveyIdentifier", "SiteSurveyIdentifier", reader)
        val __payloadValue = payloadValue
            ?: throw Util.missingProperty("payloadValue", "PayloadValue", reader)
        val __encryption = encryption
            ?: throw Util.missingProperty("encryption", "Encryption", reader)
        val __defaultAlgorithm = defaultAlgorithm
            ?: throw Util.missingProperty("defaultAlgorithm", "DefaultAlgorithm", reader)
        val __displayName = displayName
            ?: throw Util.missingProperty("displayName", "DisplayName", reader)
        val __requireAuth = requireAuth
            ?: throw Util.missingProperty("requireAuth", "RequireAuth", reader)
        val __manualSelectionAllowed = manualSelectionAllowed
            ?: throw Util.missingProperty(
                "manualSelectionAllowed",
                "ManualSelectionAllowed",
                reader
            )
        val __minimumPasswordCharacterCount = minimumPasswordCharacterCount
            ?: throw Util.missingProperty(
                "minimumPasswordCharacterCount",
                "MinimumPasswordCharacterCount",
                reader
            )
        val __maximumPasswordCharacterCount = maximumPasswordCharacterCount
            ?: throw Util.missingProperty(
                "maximumPasswordCharacterCount",
                "MaximumPasswordCharacterCount",
                reader
            )
        // This method compares no values with each other, so a minimum count above the maximum
        // reaches the constructor exactly as read.
        return WirelessEncryptionProperties(
            siteSurveyIdentifier = __siteSurveyIdentifier,
            payloadValue = __payloadValue,
            encryption = __encryption,
            defaultAlgorithm = __defaultAlgorithm,
            displayName = __displayName,
            requireAuth = __requireAuth,
            manualSelectionAllowed = __manualSelectionAllowed,
            minimumPasswordCharacterCount = __minimumPasswordCharacterCount,
            maximumPasswordCharacterCount = __maximumPasswordCharacterCount
        )
    }

    /**
     * Serializes [WirelessEncryptionProperties] into JSON form.
     */
    @Suppress("GoodFunctionName", "BadFunctionName")
    override fun toJson(
        writer: JsonWriter,
        value_: WirelessEncryptionProperties?
    ) {
        // A null value is refused rather than written as JSON null; a nullable property must use
        // the nullSafe() wrapper, which deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nine keys are written with the same spelling as the options table, and all nine
        // every time, so the output always carries every property fromJson requires.
        writer.beginObject()
        writer.name("SiteSurveyIdentifier")
        stringAdapter.toJson(writer, value_.siteSurveyIdentifier)
        writer.name("PayloadValue")
        stringAdapter.toJson(writer, value_.payloadValue)
        writer.name("Encryption")
        intAdapter.toJson(writer, value_.encryption)
        writer.name("DefaultAlgorithm")
        intAdapter.toJson(writer, value_.defaultAlgorithm)
        writer.name("DisplayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("RequireAuth")
        booleanAdapter.toJson(writer, value_.requireAuth)
        writer.name("ManualSelectionAllowed")
        booleanAdapter.toJson(writer, value_.manualSelectionAllowed)
        writer.name("MinimumPasswordCharacterCount")
        intAdapter.toJson(writer, value_.minimumPasswordCharacterCount)
        writer.name("MaximumPasswordCharacterCount")
        intAdapter.toJson(writer, value_.maximumPasswordCharacterCount)
        writer.endObject()
    }
}
