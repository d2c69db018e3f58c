/*
 * Converts PreInstallationStep objects to and from JSON objects with the keys title, body,
 * imageLocation, linkInfo and webViewItem, using Moshi. Reading matches each key against a fixed
 * options table and hands its value to a String, LinkInfo or WebViewItemEnum adapter. It also
 * records in a bit mask which properties were seen. When all five were read, the primary
 * constructor is called directly. Otherwise a cached reflective constructor receives the mask, so
 * the unread parameters take their Kotlin defaults.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PreInstallationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreInstallationStep>() {
    /**
     * Each name's index in this list is its branch number in fromJson, so reordering the list
     * changes which property a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body",
            "imageLocation", "linkInfo", "webViewItem")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val linkInfoAdapter: JsonAdapter<LinkInfo?> =
            moshi.adapter(LinkInfo::class.java, emptySet(), "linkInfo")

    private val webViewItemEnumAdapter: JsonAdapter<WebViewItemEnum?> =
            moshi.adapter(WebViewItemEnum::class.java, emptySet(), "webViewItem")

    /**
     * Looked up on the first object that lacks a key. Two threads reaching that path together may
     * each do the lookup, and whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PreInstallationStep>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PreInstallationStep").append(')')
    }

    override fun fromJson(reader: JsonReader): PreInstallationStep {
        var title: String? = null
        var body: String? = null
        var imageLocation: String? = null
        var linkInfo: LinkInfo? = null
        var webViewItem: WebViewItemEnum? = null
        // Each set bit marks a property that has not been read yet
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and both their name and value are skipped, so extra JSON
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with an explicit JSON null raises JsonDataException
                    // through Util.unexpectedNull instead of leaving the property unset.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    // Clears bit 0. The later branches clear bits 1 to 4, one per property.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
                            "body", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    imageLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageLocation", "imageLocation", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    linkInfo = linkInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "linkInfo", "linkInfo", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    webViewItem = webViewItemEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webViewItem",
                            "webViewItem", reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Reading all five keys clears the low five bits of -1, giving 0xffffffe0. Reading only
        // title and body leaves 0xfffffffc, which goes on to the reflective path.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are provided, evade reflection
            return PreInstallationStep(
                title = title!!,
                body = body!!,
                imageLocation = imageLocation!!,
                linkInfo = linkInfo!!,
                webViewItem = webViewItem!!
            )
        }
        var localConstructor: Constructor<PreInstallationStep>? = this.constructorRef
        if (localConstructor == null) {
            // Kotlin's default-arguments constructor takes the five properties, then the mask,
            // then a marker. Each bit still set makes it use the declared default for that
            // parameter.
            localConstructor = PreInstallationStep::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, LinkInfo::class.java, WebViewItemEnum::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Unread properties are passed as null here and are replaced by their defaults because
        // their bits are still set.
        return localConstructor.newInstance(
            title,
            body,
            imageLocation,
            linkInfo,
            webViewItem,
            mask,
            null
        )
    }

    /**
     * Writes all five keys in a fixed order. A null step throws rather than being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: PreInstallationStep?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("imageLocation")
        stringAdapter.toJson(writer, value_.imageLocation)
        writer.name("linkInfo")
        linkInfoAdapter.toJson(writer, value_.linkInfo)
        writer.name("webViewItem")
        webViewItemEnumAdapter.toJson(writer, value_.webViewItem)
        writer.endObject()
    }
}
