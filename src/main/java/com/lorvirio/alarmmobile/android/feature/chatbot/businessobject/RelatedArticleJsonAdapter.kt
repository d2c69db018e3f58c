/*
 * Reads and writes RelatedArticle as a JSON object with title and url through Moshi, ignoring any
 * other keys. fromJson tracks the fields it has seen in a bitmask. With both fields present, it
 * calls the primary constructor directly. Otherwise it uses reflection to call the constructor
 * that takes the mask plus a marker, which handles the absent fields. That constructor is cached
 * in constructorRef. A JSON null for either key throws instead of defaulting.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedArticleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelatedArticle>() {
    /**
     * Index 0 is title and 1 is url, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorRef: Constructor<RelatedArticle>? = null

    override fun fromJson(reader: JsonReader): RelatedArticle {
        var title: String? = null
        var url: String? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values.
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    // Clears bit 0 for title; url clears bit 1 in the same way.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        // Seeing both keys clears bits 0 and 1, turning -1 into 0xFFFFFFFC, the full-set value
        // checked next.
        reader.endObject()
        // All parameters were set, so the primary constructor can be called directly
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return RelatedArticle(
                title = title!!,
                url = url!!,
            )
        } else {
            // If only title appeared, the mask stays 0xFFFFFFFD; bit 1 remains set, marking url as
            // absent for the defaults constructor.
            val localConstructor: Constructor<RelatedArticle> =
                this.constructorRef ?:
                RelatedArticle::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached after the first lookup, so later partial objects skip the reflective
                    // search.
                    this.constructorRef = it
                }
            // The null passed for a missing field is ignored in favor of its default; the final
            // null fills the marker parameter.
            return localConstructor.newInstance(
                title,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RelatedArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Always emits both keys, in the same order as the options table.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("RelatedArticle").append(')')
        }
    }
}
