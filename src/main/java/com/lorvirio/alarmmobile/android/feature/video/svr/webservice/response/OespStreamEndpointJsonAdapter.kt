/*
 * Turns a JSON object into an OespStreamEndpoint and writes one back out, reading the property
 * names given in options and rejecting JSON nulls. fromJson reads each known field into a local.
 * It builds the object from the stream quality result alone, then copies the string fields onto
 * it. A field that is absent keeps whatever value the constructed object already holds. toJson
 * writes all eight fields in a fixed order, and constructorRef caches the reflective constructor
 * between calls.
 */
package com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamQualityRetrievalEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OespStreamEndpointJsonAdapter(moshi: Moshi) : JsonAdapter<OespStreamEndpoint>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson must keep this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StreamQualityRetrievalResult",
            "VpnEndpoint", "DirectEndpoint", "Channel", "StreamName", "ProxyTokenKey",
            "ProxyTokenValue", "ProxyTokenExpirationTimeUtc")

    private val streamQualityRetrievalEnumAdapter: JsonAdapter<StreamQualityRetrievalEnum> = moshi
            .adapter(StreamQualityRetrievalEnum::class.java, emptySet(),
            "streamQualityRetrievalResult")

    /**
     * This one adapter serves all seven string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vpnEndpoint")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OespStreamEndpoint").append(')')
    }

    /**
     * Unknown keys are skipped and a JSON null for any known key throws. A repeated key overwrites
     * the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): OespStreamEndpoint {
        var streamQualityRetrievalResult: StreamQualityRetrievalEnum? = null
        var vpnEndpoint: String? = null
        var directEndpoint: String? = null
        var channel: String? = null
        var streamName: String? = null
        var proxyTokenKey: String? = null
        var proxyTokenValue: String? = null
        var proxyTokenExpirationTimeUtc: String? = null
        // Starts with every bit set. Only bit 0 is ever cleared, when StreamQualityRetrievalResult
        // is read, so bit 0 records whether that field was present.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Covers keys that are not in options, so extra server fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    streamQualityRetrievalResult = streamQualityRetrievalEnumAdapter.fromJson(reader)
                    if (streamQualityRetrievalResult == null) {
                        throw Util.unexpectedNull("streamQualityRetrievalResult",
                                "StreamQualityRetrievalResult", reader)
                    }
                    // For example, -1 and 0xfffffffe gives 0xfffffffe. That is exactly the value
                    // the check after the loop tests for.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The string fields leave mask0 alone because they are not constructor
                    // arguments. They are applied after the object is built.
                    vpnEndpoint = stringAdapter.fromJson(reader)
                    if (vpnEndpoint == null) {
                        throw Util.unexpectedNull("vpnEndpoint", "VpnEndpoint", reader)
                    }
                }
                2 -> {
                    directEndpoint = stringAdapter.fromJson(reader)
                    if (directEndpoint == null) {
                        throw Util.unexpectedNull("directEndpoint", "DirectEndpoint", reader)
                    }
                }
                3 -> {
                    channel = stringAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "Channel", reader)
                    }
                }
                4 -> {
                    streamName = stringAdapter.fromJson(reader)
                    if (streamName == null) {
                        throw Util.unexpectedNull("streamName", "StreamName", reader)
                    }
                }
                5 -> {
                    proxyTokenKey = stringAdapter.fromJson(reader)
                    if (proxyTokenKey == null) {
                        throw Util.unexpectedNull("proxyTokenKey", "ProxyTokenKey", reader)
                    }
                }
                6 -> {
                    proxyTokenValue = stringAdapter.fromJson(reader)
                    if (proxyTokenValue == null) {
                        throw Util.unexpectedNull("proxyTokenValue", "ProxyTokenValue", reader)
                    }
                }
                7 -> {
                    proxyTokenExpirationTimeUtc = stringAdapter.fromJson(reader)
                    if (proxyTokenExpirationTimeUtc == null) {
                        throw Util.unexpectedNull("proxyTokenExpirationTimeUtc",
                                "ProxyTokenExpirationTimeUtc", reader)
                    }
                }
            }
        }
        reader.endObject()

        // True only when StreamQualityRetrievalResult appeared in the input. For example,
        // {"StreamQualityRetrievalResult": ..., "Channel": "3"} takes this branch, and channel is
        // then set to "3" while the other strings keep their constructor values.
        val result = if (mask0 == 0xfffffffe.toInt()) {
            OespStreamEndpoint(
                    streamQualityRetrievalResult = streamQualityRetrievalResult!!
            )
        } else {
            // Missing fields fall back to the constructor defaults via the synthetic constructor
            val localConstructor: Constructor<OespStreamEndpoint> = this.constructorRef
            ?: OespStreamEndpoint::class.java.getDeclaredConstructor(StreamQualityRetrievalEnum::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

            // The mask tells Kotlin's defaults constructor which parameters to replace with their
            // declared defaults. Bit 0 still set means the null first argument is ignored, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                    streamQualityRetrievalResult,
                    mask0,
                    null
            )
        }
        // The elvis operator keeps the constructed value for any string key the JSON did not
        // contain.
        return result.apply {
            this.vpnEndpoint = vpnEndpoint ?: this.vpnEndpoint
            this.directEndpoint = directEndpoint ?: this.directEndpoint
            this.channel = channel ?: this.channel
            this.streamName = streamName ?: this.streamName
            this.proxyTokenKey = proxyTokenKey ?: this.proxyTokenKey
            this.proxyTokenValue = proxyTokenValue ?: this.proxyTokenValue
            this.proxyTokenExpirationTimeUtc = proxyTokenExpirationTimeUtc
                    ?: this.proxyTokenExpirationTimeUtc
        }
    }

    @Volatile
    private var constructorRef: Constructor<OespStreamEndpoint>? = null

    /**
     * Refuses a null object outright. Callers that need null output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, obj: OespStreamEndpoint?) {
        if (obj == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The names and order match options, so output from this method reads back through
        // fromJson unchanged.
        writer.name("StreamQualityRetrievalResult")
        streamQualityRetrievalEnumAdapter.toJson(writer, obj.streamQualityRetrievalResult)

        writer.name("VpnEndpoint")
        stringAdapter.toJson(writer, obj.vpnEndpoint)

        writer.name("DirectEndpoint")
        stringAdapter.toJson(writer, obj.directEndpoint)

        writer.name("Channel")
        stringAdapter.toJson(writer, obj.channel)

        writer.name("StreamName")
        stringAdapter.toJson(writer, obj.streamName)

        writer.name("ProxyTokenKey")
        stringAdapter.toJson(writer, obj.proxyTokenKey)

        writer.name("ProxyTokenValue")
        stringAdapter.toJson(writer, obj.proxyTokenValue)

        writer.name("ProxyTokenExpirationTimeUtc")
        stringAdapter.toJson(writer, obj.proxyTokenExpirationTimeUtc)

        writer.endObject()
    }
}
