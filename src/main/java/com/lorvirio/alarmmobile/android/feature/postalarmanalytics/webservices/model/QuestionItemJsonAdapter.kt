/*
 * Reads a JSON object with the keys QuestionId, QuestionTitle, QuestionDescription and
 * CenterAlignment into a QuestionItem and writes one back with the same keys. The title and
 * description share one String adapter, and the other two values use Int and Boolean adapters.
 * fromJson clears one mask bit for each key it reads. When all four keys arrive it calls the
 * normal constructor; when any is missing it uses a cached reflective defaults constructor so the
 * missing fields get QuestionItem's declared defaults. toJson always writes all four keys in a
 * fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "long",
    "SpellCheckingInspection"
)
class QuestionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuestionItem>() {
    /**
     * selectName returns these indexes 0 to 3 in this order, and index n clears mask bit n, that
     * is the value 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "QuestionId",
        "QuestionTitle",
        "QuestionDescription",
        "CenterAlignment"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "questionId"
    )
    /**
     * One String adapter serves both the title and the description; the name passed here is used
     * only as the property name Moshi reports.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "questionTitle"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isCenterAligned"
    )
    /**
     * Looked up lazily the first time an object lacks a key and reused afterwards; volatile makes
     * the cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<QuestionItem>? = null

    /**
     * 34 is the exact length of GeneratedJsonAdapter(QuestionItem).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("QuestionItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): QuestionItem {
        // The Int and Boolean placeholders are non-null because the defaults constructor takes
        // primitive parameters; a placeholder is ignored whenever its mask bit stays set.
        var questionId: Int? = 0
        var questionTitle: String? = null
        var questionDescription: String? = null
        var isCenterAligned: Boolean? = false

        // Each bit still set marks a parameter left to its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key returns -1 and is skipped with its value; a recognised key whose
            // value is JSON null throws instead of falling back to the default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    questionId = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "questionId",
                        "QuestionId",
                        reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    questionTitle = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "questionTitle",
                        "QuestionTitle",
                        reader
                    )
                    mask = mask and (2.inv())
                }
                2 -> {
                    questionDescription = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "questionDescription",
                        "QuestionDescription",
                        reader
                    )
                    mask = mask and (4.inv())
                }
                3 -> {
                    isCenterAligned = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "isCenterAligned",
                        "CenterAlignment",
                        reader
                    )
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 were all cleared. Example: {"QuestionId":5} leaves mask = -1 and
        // not 1 = -2, so the reflective path builds QuestionItem(5, "", "", false) from the
        // declared defaults.
        return if (mask == -16) {
            QuestionItem(
                questionId = questionId!!,
                questionTitle = questionTitle!!,
                questionDescription = questionDescription!!,
                isCenterAligned = isCenterAligned!!,
            )
        } else {
            // The signature is the four properties, then the int mask, then the marker type, which
            // is the shape Kotlin gives its constructor for default arguments.
            val localConstructor: Constructor<QuestionItem> = constructorRef ?: QuestionItem::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // null is passed for the marker; only the mask decides which arguments are replaced.
            localConstructor.newInstance(
                questionId,
                questionTitle,
                questionDescription,
                isCenterAligned,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuestionItem?) {
        // A null value throws instead of writing JSON null; use nullSafe to accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Use the original key names from the service, not the variable names.
        writer.name("QuestionId")
        intAdapter.toJson(writer, value_.questionId)
        writer.name("QuestionTitle")
        stringAdapter.toJson(writer, value_.questionTitle)
        writer.name("QuestionDescription")
        stringAdapter.toJson(writer, value_.questionDescription)
        writer.name("CenterAlignment")
        booleanAdapter.toJson(writer, value_.isCenterAligned)
        writer.endObject()
    }
}
