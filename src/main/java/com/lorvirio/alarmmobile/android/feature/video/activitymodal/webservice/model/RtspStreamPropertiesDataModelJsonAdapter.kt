/*
 * Converts RtspStreamPropertiesDataModel to and from a JSON object whose keys are the capitalised
 * names listed in options. At construction, one Moshi instance supplies five delegate adapters.
 * Each delegate is shared by every property of its type, so the Int adapter alone serves three
 * fields. fromJson reads keys in any order into local nullable slots and checks the required ones
 * only once the object closes. toJson writes all thirteen keys in one fixed order, and all adapter
 * fields are read-only, so nothing carries over between calls.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RtspStreamPropertiesDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RtspStreamPropertiesDataModel>() {
  /**
   * The index of each name here is its branch number in fromJson's when, so "Login" is 6 and
   * "VpnForcedDelayMs" is 12. Reordering or inserting a name without renumbering the branches
   * would store values in the wrong fields. Matching is exact, so a key in a different case such
   * as "login" falls to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "BufferVpnStreamingInMs", "BufferDirectStreamingInMs", "DynamicProxyUrl",
      "DynamicDirectUrl", "DirectConnectionMayWork", "DynamicPlaybackUrlFormatStrings",
      "Login", "Password", "PlaybackUrlDateTimeFormat", "PlaybackUrlTimeZone",
      "SessionTokenExpirationTimeUtc", "SupportsFullDuplex", "VpnForcedDelayMs")

  /**
   * Reused for BufferVpnStreamingInMs, BufferDirectStreamingInMs and VpnForcedDelayMs, even though
   * the trailing name argument names only the first of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bufferVpnStreamingInMs")

  /**
   * Resolves the same String type as stringAdapter and differs only in how callers use its result.
   * For DynamicProxyUrl, Login, Password and SessionTokenExpirationTimeUtc, a null result is
   * stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dynamicProxyUrl")

  /**
   * Serves DynamicDirectUrl, PlaybackUrlDateTimeFormat and PlaybackUrlTimeZone, where the caller
   * turns a null result into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dynamicDirectUrl")

  /**
   * Serves DirectConnectionMayWork and SupportsFullDuplex, both required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "directConnectionMayWork")

  /**
   * Built from a parameterized List type so that each array element is decoded by the adapter
   * Moshi resolves for DynamicPlaybackUrlFormatStringMapDataModel.
   */
  private val listOfDynamicPlaybackUrlFormatStringMapDataModelAdapter:
      JsonAdapter<List<DynamicPlaybackUrlFormatStringMapDataModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DynamicPlaybackUrlFormatStringMapDataModel::class.java), emptySet(),
      "dynamicPlaybackUrlFormatStrings")

  /**
   * The capacity 51 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 29 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RtspStreamPropertiesDataModel").append(')') }

  /**
   * Expects the reader to be positioned at a JSON object; anything else fails in beginObject. A
   * required property fails in one of two ways: an explicit JSON null throws at once through
   * unexpectedNull, while an absent key throws only after endObject through missingProperty. A key
   * that appears twice keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): RtspStreamPropertiesDataModel {
    // Every slot starts as null so the final check can tell a key that was never seen from one
    // that was read. For the four nullable properties, null simply passes through to the model.
    var bufferVpnStreamingInMs: Int? = null
    var bufferDirectStreamingInMs: Int? = null
    var dynamicProxyUrl: String? = null
    var dynamicDirectUrl: String? = null
    var directConnectionMayWork: Boolean? = null
    var dynamicPlaybackUrlFormatStrings: List<DynamicPlaybackUrlFormatStringMapDataModel>? = null
    var login: String? = null
    var password: String? = null
    var playbackUrlDateTimeFormat: String? = null
    var playbackUrlTimeZone: String? = null
    var sessionTokenExpirationTimeUtc: String? = null
    var supportsFullDuplex: Boolean? = null
    var vpnForcedDelayMs: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match, selectName consumes the key and returns its index in options. With no match it
      // returns -1 and leaves the name for skipName to consume.
      when (reader.selectName(options)) {
        0 -> {
            bufferVpnStreamingInMs = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("bufferVpnStreamingInMs", "BufferVpnStreamingInMs", reader)
        }

        1 -> {
            bufferDirectStreamingInMs = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("bufferDirectStreamingInMs", "BufferDirectStreamingInMs",
                reader)
        }

        // An absent key and an explicit null both leave dynamicProxyUrl null, so the model cannot
        // tell them apart.
        2 -> {
            dynamicProxyUrl = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
            dynamicDirectUrl = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("dynamicDirectUrl", "DynamicDirectUrl", reader)
        }

        4 -> {
            directConnectionMayWork = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("directConnectionMayWork", "DirectConnectionMayWork", reader)
        }

        // An empty JSON array is accepted and gives an empty list; only null or a missing key is
        // an error.
        5 -> {
            dynamicPlaybackUrlFormatStrings =
                listOfDynamicPlaybackUrlFormatStringMapDataModelAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("dynamicPlaybackUrlFormatStrings",
                "DynamicPlaybackUrlFormatStrings", reader)
        }

        6 -> {
            login = nullableStringAdapter.fromJson(reader)
        }

        7 -> {
            password = nullableStringAdapter.fromJson(reader)
        }

        8 -> {
            playbackUrlDateTimeFormat = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("playbackUrlDateTimeFormat", "PlaybackUrlDateTimeFormat",
                reader)
        }

        9 -> {
            playbackUrlTimeZone = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("playbackUrlTimeZone", "PlaybackUrlTimeZone", reader)
        }

        10 -> {
            sessionTokenExpirationTimeUtc = nullableStringAdapter.fromJson(reader)
        }

        11 -> {
            supportsFullDuplex = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("supportsFullDuplex", "SupportsFullDuplex", reader)
        }

        12 -> {
            vpnForcedDelayMs = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("vpnForcedDelayMs", "VpnForcedDelayMs", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips the whole value, including any nested object or array, so an unknown
          // structured value does not throw the loop out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked in argument order, so when several are missing the error
    // names the first one here, bufferVpnStreamingInMs ahead of the others.
    return RtspStreamPropertiesDataModel(
        bufferVpnStreamingInMs = bufferVpnStreamingInMs ?: throw Util.missingProperty("bufferVpnStreamingInMs", "BufferVpnStreamingInMs", reader),
        bufferDirectStreamingInMs = bufferDirectStreamingInMs ?: throw Util.missingProperty("bufferDirectStreamingInMs", "BufferDirectStreamingInMs", reader),
        dynamicProxyUrl = dynamicProxyUrl,
        dynamicDirectUrl = dynamicDirectUrl ?: throw Util.missingProperty("dynamicDirectUrl", "DynamicDirectUrl", reader),
        directConnectionMayWork = directConnectionMayWork ?: throw Util.missingProperty("directConnectionMayWork", "DirectConnectionMayWork", reader),
        dynamicPlaybackUrlFormatStrings =
            dynamicPlaybackUrlFormatStrings ?: throw
            Util.missingProperty("dynamicPlaybackUrlFormatStrings",
            "DynamicPlaybackUrlFormatStrings", reader),
        login = login,
        password = password,
        playbackUrlDateTimeFormat = playbackUrlDateTimeFormat ?: throw
            Util.missingProperty("playbackUrlDateTimeFormat", "PlaybackUrlDateTimeFormat",
            reader),
        playbackUrlTimeZone = playbackUrlTimeZone ?: throw Util.missingProperty("playbackUrlTimeZone", "PlaybackUrlTimeZone", reader),
        sessionTokenExpirationTimeUtc = sessionTokenExpirationTimeUtc,
        supportsFullDuplex = supportsFullDuplex ?: throw Util.missingProperty("supportsFullDuplex", "SupportsFullDuplex", reader),
        vpnForcedDelayMs = vpnForcedDelayMs ?: throw Util.missingProperty("vpnForcedDelayMs", "VpnForcedDelayMs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RtspStreamPropertiesDataModel?):
      Unit {
    // A null value_ fails before beginObject, so nothing has been written to the writer when the
    // exception is thrown.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, so output from toJson reads back through
    // fromJson with each branch hit exactly once.
    writer.beginObject()
    writer.name("BufferVpnStreamingInMs")
    intAdapter.toJson(writer, value_.bufferVpnStreamingInMs)
    writer.name("BufferDirectStreamingInMs")
    intAdapter.toJson(writer, value_.bufferDirectStreamingInMs)
    writer.name("DynamicProxyUrl")
    nullableStringAdapter.toJson(writer, value_.dynamicProxyUrl)
    writer.name("DynamicDirectUrl")
    stringAdapter.toJson(writer, value_.dynamicDirectUrl)
    writer.name("DirectConnectionMayWork")
    booleanAdapter.toJson(writer, value_.directConnectionMayWork)
    writer.name("DynamicPlaybackUrlFormatStrings")
    listOfDynamicPlaybackUrlFormatStringMapDataModelAdapter.toJson(writer,
        value_.dynamicPlaybackUrlFormatStrings)
    writer.name("Login")
    nullableStringAdapter.toJson(writer, value_.login)
    writer.name("Password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("PlaybackUrlDateTimeFormat")
    stringAdapter.toJson(writer, value_.playbackUrlDateTimeFormat)
    writer.name("PlaybackUrlTimeZone")
    stringAdapter.toJson(writer, value_.playbackUrlTimeZone)
    writer.name("SessionTokenExpirationTimeUtc")
    nullableStringAdapter.toJson(writer, value_.sessionTokenExpirationTimeUtc)
    writer.name("SupportsFullDuplex")
    booleanAdapter.toJson(writer, value_.supportsFullDuplex)
    writer.name("VpnForcedDelayMs")
    intAdapter.toJson(writer, value_.vpnForcedDelayMs)
    writer.endObject()
  }
}
