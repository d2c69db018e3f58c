/*
 * Converts OpenEyeStreamPropertiesDataModel to and from a JSON object whose seven keys are
 * capitalised forms of the model's property names. fromJson walks the object once, matching each
 * key against a prebuilt options table and decoding its value through one shared String adapter.
 * It builds the model only after the object is closed. toJson writes the same seven keys in a
 * fixed order, and reading requires every key to be present with a non-null value.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json Adapter for when you want to convert a JSON object to an Object or an Object to JSON
 */
class OpenEyeStreamPropertiesDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<OpenEyeStreamPropertiesDataModel>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: for example, "Channel" is position 2 and is stored in channel.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("VpnEndpoint", "DirectEndpoint", "Channel", "StreamName", "ProxyTokenKey", "ProxyTokenValue", "ProxyTokenExpirationTimeUtc")

    /**
     * All seven fields are strings, so this one adapter is reused for every field in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "vpnEndpoint")

    override fun toString(): String =
        kotlin.text.StringBuilder(54).append("GeneratedJsonAdapter(")
            .append("OpenEyeStreamPropertiesDataModel").append(')').toString()

    override fun fromJson(reader: JsonReader): OpenEyeStreamPropertiesDataModel {
        // Each local stays null until its key is read, so a null left after the loop means the key
        // was absent, and the constructor step turns that into an error.
        var vpnEndpoint: String? = null
        var directEndpoint: String? = null
        var channel: String? = null
        var streamName: String? = null
        var proxyTokenKey: String? = null
        var proxyTokenValue: String? = null
        var proxyTokenExpirationTimeUtc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and an explicit JSON null
            // throws at once through unexpectedNull instead of reaching the missing-key check.
            when (reader.selectName(options)) {
                0 ->
                    vpnEndpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vpnEndpoint", "VpnEndpoint", reader)
                1 ->
                    directEndpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directEndpoint", "DirectEndpoint", reader)
                2 ->
                    channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "Channel", reader)
                3 ->
                    streamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamName", "StreamName", reader)
                4 ->
                    proxyTokenKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxyTokenKey", "ProxyTokenKey", reader)
                5 ->
                    proxyTokenValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxyTokenValue", "ProxyTokenValue", reader)
                6 ->
                    proxyTokenExpirationTimeUtc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxyTokenExpirationTimeUtc", "ProxyTokenExpirationTimeUtc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so skipName must run
                    // first, and skipValue then drops the whole value, including any nested object
                    // or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so when several keys are missing only the first one in
        // this order, vpnEndpoint before directEndpoint and so on, is reported.
        return OpenEyeStreamPropertiesDataModel(
            vpnEndpoint = vpnEndpoint ?: throw Util.missingProperty("vpnEndpoint", "VpnEndpoint", reader),
            directEndpoint = directEndpoint ?: throw Util.missingProperty("directEndpoint", "DirectEndpoint", reader),
            channel = channel ?: throw Util.missingProperty("channel", "Channel", reader),
            streamName = streamName ?: throw Util.missingProperty("streamName", "StreamName", reader),
            proxyTokenKey = proxyTokenKey ?: throw Util.missingProperty("proxyTokenKey", "ProxyTokenKey", reader),
            proxyTokenValue = proxyTokenValue ?: throw Util.missingProperty("proxyTokenValue", "ProxyTokenValue", reader),
            proxyTokenExpirationTimeUtc = proxyTokenExpirationTimeUtc ?: throw Util.missingProperty("proxyTokenExpirationTimeUtc", "ProxyTokenExpirationTimeUtc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OpenEyeStreamPropertiesDataModel?) {
        // A null model is rejected here instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written with the same spelling as the options table, so output from toJson
        // reads back through fromJson into an equal set of fields.
        writer.beginObject()
        writer.name("VpnEndpoint")
        stringAdapter.toJson(writer, value_.vpnEndpoint)
        writer.name("DirectEndpoint")
        stringAdapter.toJson(writer, value_.directEndpoint)
        writer.name("Channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("StreamName")
        stringAdapter.toJson(writer, value_.streamName)
        writer.name("ProxyTokenKey")
        stringAdapter.toJson(writer, value_.proxyTokenKey)
        writer.name("ProxyTokenValue")
        stringAdapter.toJson(writer, value_.proxyTokenValue)
        writer.name("ProxyTokenExpirationTimeUtc")
        stringAdapter.toJson(writer, value_.proxyTokenExpirationTimeUtc)
        writer.endObject()
    }
}
