/*
 * Converts HomeDocumentResponse to and from JSON with the same read-then-apply pattern. fromJson
 * matches the three keys by their options index, holds the values in locals, and assigns them to a
 * newly constructed response, so missing keys keep their defaults. documentId and expirationStatus
 * reject an explicit JSON null, while description accepts one. toJson writes the three keys in
 * options order and throws on a null response.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HomeDocumentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeDocumentResponse>() {
    /**
     * Positions 0 to 2 line up with the when branches in fromJson, so reordering these names
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "documentId", "description", "expirationStatus"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "documentId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "expirationStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeDocumentResponse)"
    }

    override fun fromJson(reader: JsonReader): HomeDocumentResponse {
        reader.beginObject()

        // A null documentId or expirationStatus local means the key was absent, because a JSON
        // null for either throws before assignment.
        var documentId: String? = null
        // Records whether description was present, so an absent one keeps its default
        var description: String? = null
        var hasDescription = false
        var expirationStatus: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"documentId": null} throws, while omitting documentId leaves the
                // constructor default in place.
                0 -> documentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("documentId", "documentId", reader)
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    hasDescription = true
                }
                2 -> expirationStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expirationStatus", "expirationStatus", reader)
            }
        }
        reader.endObject()

        return HomeDocumentResponse().apply {
            this.documentId = documentId ?: this.documentId
            // For {"description": null}, hasDescription is true, so description is overwritten
            // with null even if the default was non-null.
            if (hasDescription) this.description = description
            this.expirationStatus = expirationStatus ?: this.expirationStatus
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeDocumentResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // documentId is written through the non-null stringAdapter, matching the null check
        // fromJson applies to it.
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value_.documentId)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("expirationStatus")
        intAdapter.toJson(writer, value_.expirationStatus)

        writer.endObject()
    }
}
