/*
 * Reads a JSON object with the keys AnswerId, AnswerText and AnswerType into an AnswerItem and
 * writes one back with the same keys, passing each value through Moshi's Int and String adapters.
 * fromJson records which keys arrived in a bitmask. If all three arrived it calls the normal
 * constructor; otherwise it uses the cached Kotlin defaults constructor to fill in the missing
 * parameters.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see AnswerItem - Model class JSON adapter
 */
@Suppress(
    "SpellCheckingInspection",
)
class AnswerItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnswerItem>() {
    /**
     * The order sets the indexes selectName returns (0 AnswerId, 1 AnswerText, 2 AnswerType), and
     * each index is the mask bit cleared for that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AnswerId",
        "AnswerText",
        "AnswerType"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "answerId"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "answerText"
    )
    /**
     * Set the first time a key is missing, so reflection usually runs only once; volatile makes
     * the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AnswerItem>? = null

    /**
     * The capacity of 32 is exactly the length of GeneratedJsonAdapter(AnswerItem).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("AnswerItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AnswerItem {
        // The ints start at 0, not null, because the defaults constructor takes primitive ints; a
        // value whose mask bit stays set is ignored.
        var answerId: Int? = 0
        var answerTextVal: String? = null
        var answerTypeInt: Int? = 0

        // Each bit still set marks a parameter left to its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value; a known key holding
            // JSON null throws a data exception naming both the property and the key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    answerId = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "answerId",
                        "AnswerId",
                        reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    answerTextVal = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "answerText",
                        "AnswerText",
                        reader
                    )
                    mask = mask and (2.inv())
                }
                2 -> {
                    answerTypeInt = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "answerTypeInt",
                        "AnswerType",
                        reader
                    )
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // A mask of -8 means bits 0 to 2 were all cleared. Example: with only AnswerId and
        // AnswerText, -1 and not 1 and not 2 = -4, so bit 2 stays set and answerTypeInt gets its
        // default.
        return if (mask == -8) {
            AnswerItem(
                answerId = answerId!!,
                answerText = answerTextVal!!,
                answerTypeInt = answerTypeInt!!,
            )
        } else {
            val localConstructor: Constructor<AnswerItem> = constructorRef ?: AnswerItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with defaults.
            localConstructor.newInstance(
                answerId,
                answerTextVal,
                answerTypeInt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnswerItem?) {
        // Null values are rejected here; callers that need to write null must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Use the original key names from the service, not the variable names.
        writer.name("AnswerId")
        intAdapter.toJson(writer, value_.answerId)
        writer.name("AnswerText")
        stringAdapter.toJson(writer, value_.answerText)
        writer.name("AnswerType")
        intAdapter.toJson(writer, value_.answerTypeInt)
        writer.endObject()
    }
}
