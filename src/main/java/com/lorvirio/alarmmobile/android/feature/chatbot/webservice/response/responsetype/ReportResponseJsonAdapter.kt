/*
 * Reads and writes a ReportResponse as a JSON object with the single string key rsp, skipping any
 * other key. fromJson clears bit 0 of a mask when it reads rsp, and if rsp was present it calls
 * the primary constructor. Otherwise it looks up a default-argument constructor by reflection
 * once, caches it and passes the mask so rsp takes its declared default.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems")
class ReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rsp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rsp")

    @Volatile
    private var constructorRef: Constructor<ReportResponse>? = null

    override fun fromJson(reader: JsonReader): ReportResponse {
        var rsp: String? = null
        // The value -1 means rsp has not been read yet; reading it turns the mask into 0xfffffffe,
        // which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rsp = stringAdapter.fromJson(reader)
                    // A JSON null for rsp throws instead of falling back to the default; only an
                    // absent key leads to the default.
                    if (rsp == null) {
                        throw Util.unexpectedNull("rsp", "rsp", reader)
                    }
                    mask0 = mask0 and 0x01.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return ReportResponse(
                    rsp as String
            )
        } else {
            // This branch runs only when rsp was absent, so the mask is still -1 and rsp goes in
            // as null for the constructor to replace.
            val localConstructor: Constructor<ReportResponse> =
                    this.constructorRef ?: ReportResponse::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    rsp,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Always writes the rsp key, so a parsed object round-trips under the same name.
     */
    override fun toJson(writer: JsonWriter, value_: ReportResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rsp")
        stringAdapter.toJson(writer, value_.rsp)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ReportResponse")
            append(')')
        }
    }
}
