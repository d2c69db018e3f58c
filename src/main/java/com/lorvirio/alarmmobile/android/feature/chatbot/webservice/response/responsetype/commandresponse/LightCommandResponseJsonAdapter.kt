/*
 * Converts LightCommandResponse to and from JSON with Moshi. Reading walks the object key by key,
 * matches each name against a fixed option list, stores each decoded value in a local nullable
 * variable and skips unknown keys. The response is then built from llmParams, and the other fields
 * are copied over only when they were present. Writing emits all six fields in a fixed order.
 * Nested LightLlmParams and ErrorResponse values go to adapters obtained once from the Moshi
 * instance at construction and reused for every read and write.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse

import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.LightLlmParams
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "unused",
    "RedundantVisibilityModifier"
)
public class LightCommandResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LightCommandResponse>() {
    /**
     * Each name's index here is the case number that selectName returns in fromJson, so reordering
     * this list means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("llmParams", "rsp", "lnk",
            "functionName", "actionPrompt", "errorResponse")

    private val lightLlmParamsAdapter: JsonAdapter<LightLlmParams> = moshi.adapter(
            LightLlmParams::class.java, emptySet(), "llmParams")

    /**
     * One String adapter serves rsp, lnk, functionName and actionPrompt; the "rsp" name passed
     * here only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rsp")

    private val errorResponseAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(
            ErrorResponse::class.java, emptySet(), "errorResponse")


    override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(")
            .append("LightCommandResponse")
            .append(')')
            .toString()

    /**
     * Returns a new response or throws. A JSON null for any known key throws instead of falling
     * back to the default, while an absent key keeps the default. For example,
     * {"llmParams":{...},"rsp":null} fails on rsp, but {"llmParams":{...}} succeeds with rsp
     * empty.
     */
    override fun fromJson(reader: JsonReader): LightCommandResponse? {
        var llmParams: LightLlmParams? = null
        var rsp: String? = null
        var lnk: String? = null
        var functionName: String? = null
        var actionPrompt: String? = null
        var errorResponse: ErrorResponse? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    llmParams = lightLlmParamsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("llmParams", "llmParams", reader)
                }

                1 -> {
                    rsp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rsp", "rsp", reader)
                }

                2 -> {
                    lnk = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lnk", "lnk", reader)
                }

                3 -> {
                    functionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("functionName", "functionName", reader)
                }

                4 -> {
                    actionPrompt = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("actionPrompt", "actionPrompt", reader)
                }

                5 -> {
                    errorResponse = errorResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("errorResponse", "errorResponse", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // llmParams is the only constructor argument, so if it never appeared, missingProperty
        // throws once the object is closed.
        reader.endObject()
        // Properties missing from the JSON keep their default values.
        return LightCommandResponse(
                llmParams = llmParams ?: throw Util.missingProperty("llmParams",
                        "llmParams", reader)
        ).apply {
            // The fallback values come from CommandResponse's initializers: empty strings and a
            // freshly created ErrorResponse.
            this.rsp = rsp ?: this.rsp
            this.lnk = lnk ?: this.lnk
            this.functionName = functionName ?: this.functionName
            this.actionPrompt = actionPrompt ?: this.actionPrompt
            this.errorResponse = errorResponse ?: this.errorResponse
        }
    }

    /**
     * Writes every field, including empty strings and the default ErrorResponse, so the output has
     * all six keys even when the response was read from JSON that lacked some of them.
     */
    override fun toJson(writer: JsonWriter, value_: LightCommandResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("llmParams")
        lightLlmParamsAdapter.toJson(writer, value_.llmParams)
        writer.name("rsp")
        stringAdapter.toJson(writer, value_.rsp)
        writer.name("lnk")
        stringAdapter.toJson(writer, value_.lnk)
        writer.name("functionName")
        stringAdapter.toJson(writer, value_.functionName)
        writer.name("actionPrompt")
        stringAdapter.toJson(writer, value_.actionPrompt)
        writer.name("errorResponse")
        errorResponseAdapter.toJson(writer, value_.errorResponse)
        writer.endObject()
    }
}
