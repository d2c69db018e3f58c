/*
 * Converts between JSON objects and AmbientCareGiverItem through Moshi. fromJson reads each known
 * key into a local holder, then copies only the values it found onto a new item, so absent keys
 * keep that item's defaults. toJson writes the four keys back in a fixed order. Both directions
 * share the two adapters obtained from Moshi at construction.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmbientCareGiverItemJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<AmbientCareGiverItem>() {
    /**
     * Each name's position is the index selectName returns, so indices 0 to 3 must stay in step
     * with the when branches; the key is "LoginName" with a capital L, and toJson writes the same
     * spelling.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginId", "email",
        "LoginName", "approved")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "loginId")

    private val booleanAtForceIntToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(
            com.lorvirio.alarmmobile.core.webservice.parser.ForceIntToBoolean()), "approved")

    override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AmbientCareGiverItem").append(')') }

    override fun fromJson(reader: JsonReader): AmbientCareGiverItem {
      var loginId: String? = null
      var email: String? = null
      var loginName: String? = null
      var approved: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // A repeated key is read again and overwrites the earlier value, so the last one wins; an
        // explicit JSON null for any known key aborts the parse through Util.unexpectedNull
        // instead of keeping a default.
        when (reader.selectName(options)) {
          0 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId",
              "loginId", reader)
          1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
              "email", reader)
          2 -> loginName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginName",
              "LoginName", reader)
          3 -> approved = booleanAtForceIntToBooleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("approved", "approved", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A holder that is still null means its key never appeared, so the elvis keeps the item's
      // own value; for input {"loginId":"a"}, only loginId is replaced.
      return AmbientCareGiverItem().apply {
        this.loginId = loginId ?: this.loginId
        this.email = email ?: this.email
        this.loginName = loginName ?: this.loginName
        this.approved = approved ?: this.approved
      }
    }

    override fun toJson(writer: JsonWriter, value_: AmbientCareGiverItem?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("loginId")
      stringAdapter.toJson(writer, value_.loginId)
      writer.name("email")
      stringAdapter.toJson(writer, value_.email)
      writer.name("LoginName")
      stringAdapter.toJson(writer, value_.loginName)
      writer.name("approved")
      booleanAtForceIntToBooleanAdapter.toJson(writer, value_.approved)
      writer.endObject()
    }
  }
