/*
 * Converts ConfirmationRequiredResponse to and from a JSON object using Moshi's streaming reader
 * and writer. Reading matches each key against a prebuilt options table and stores its value in a
 * nullable local. The object is built only after the closing brace, so the order of keys in the
 * JSON does not matter. One String adapter, taken from the Moshi instance, serves all three
 * fields. Writing emits the same three names in a fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * `JsonAdapter` for [ConfirmationRequiredResponse].
 */
public class ConfirmationRequiredResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfirmationRequiredResponse>() {
  /**
   * The order of names here sets the branch numbers in fromJson: 0, 1 and 2 map to these keys in
   * turn.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("confirmationDialogText",
      "functionName", "llmParams")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "confirmationDialogText")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ConfirmationRequiredResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConfirmationRequiredResponse {
    var confirmationDialogText: String? = null
    var functionName: String? = null
    var llmParams: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any field throws at once, before the later missing-property check
            // runs.
            confirmationDialogText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmationDialogText",
                "confirmationDialogText", reader)
        }
        1 -> {
            functionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("functionName",
                "functionName", reader)
        }
        2 -> {
            llmParams = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("llmParams",
                "llmParams", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws naming that
    // property; if a key appears twice, the last value wins.
    return ConfirmationRequiredResponse(
        confirmationDialogText = confirmationDialogText ?: throw Util.missingProperty("confirmationDialogText",
            "confirmationDialogText", reader),
        functionName = functionName ?: throw Util.missingProperty("functionName", "functionName",
            reader),
        llmParams = llmParams ?: throw Util.missingProperty("llmParams", "llmParams", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConfirmationRequiredResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("confirmationDialogText")
    stringAdapter.toJson(writer, value_.confirmationDialogText)
    writer.name("functionName")
    stringAdapter.toJson(writer, value_.functionName)
    writer.name("llmParams")
    stringAdapter.toJson(writer, value_.llmParams)
    writer.endObject()
  }
}
