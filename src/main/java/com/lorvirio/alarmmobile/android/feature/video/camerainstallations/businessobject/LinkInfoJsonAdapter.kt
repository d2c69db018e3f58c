/*
 * Converts LinkInfo to and from JSON objects with Moshi's streaming API. fromJson builds one empty
 * LinkInfo and assigns the string of each recognised key to it, so a repeated key keeps its last
 * value and unknown keys are skipped. toJson writes both keys every time.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LinkInfo with the camelCase keys below. A missing key keeps its default.
 */
class LinkInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkInfo>() {
    /**
     * These indices match the branches in fromJson: 0 is lintText and 1 is linkUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lintText", "linkUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "lintText")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("LinkInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkInfo {
        val result = LinkInfo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, naming the property and its key, instead of storing
                // null.
                0 -> result.lintText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lintText", "lintText", reader)
                1 -> result.linkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "linkUrl", reader)
                else -> {
                    // selectName leaves a name that does not match unread, so the name is skipped
                    // first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LinkInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lintText")
        stringAdapter.toJson(writer, value_.lintText)
        writer.name("linkUrl")
        stringAdapter.toJson(writer, value_.linkUrl)
        writer.endObject()
    }
}
