/*
 * Reads and writes ModalInformation as a JSON object whose keys Title, Body and ImageUrl are all
 * required strings. fromJson accepts the keys in any order and builds the object only after the
 * whole object has been read. toJson always writes the keys in that fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModalInformationJsonAdapter(moshi: Moshi) : JsonAdapter<ModalInformation>() {
    /**
     * Each name's position here is its branch number in fromJson, so this order must match the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Title", "Body", "ImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ModalInformation").append(')') }

    override fun fromJson(reader: JsonReader): ModalInformation {
        var title: String? = null
        var body: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null throws at once. Unknown keys return -1 and are skipped along
            // with their values. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "Title", reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "Body", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "ImageUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here, after the whole object has been read:
        // {"Title":"a","Body":"b"} fails on ImageUrl.
        return ModalInformation(
                title = title ?: throw Util.missingProperty("title", "Title", reader),
                body = body ?: throw Util.missingProperty("body", "Body", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "ImageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalInformation?) {
        // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("Body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("ImageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
