/*
 * Reads and writes a KbResponse as a JSON object with seven keys, matching each incoming name
 * against a prepared option list and skipping names outside it. fromJson gathers values into
 * locals and rejects a JSON null for every field except the parent article. It records which keys
 * it saw by clearing bits in a mask. If all seven were seen it calls the primary constructor;
 * otherwise it looks up a default-argument constructor by reflection once, caches it and passes
 * the mask so absent fields take their declared defaults.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype

import com.lorvirio.alarmmobile.android.feature.chatbot.businessobject.RelatedArticle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NullableProblems")
class KbResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KbResponse>() {
    /**
     * Option indexes 0 to 6 follow this order and select the when branches in fromJson; the key
     * parentArticleLink fills the parentArticle property, so any change here must be mirrored in
     * fromJson and toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("summaryContent", "parentArticleLink",
            "navLink", "articleGuid", "interactionId", "relatedArticles", "errorResponse")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "summaryContent")

    /**
     * This adapter is nullable, so a JSON null for parentArticleLink is stored instead of
     * rejected.
     */
    private val nullableRelatedArticleAdapter: JsonAdapter<RelatedArticle?> =
            moshi.adapter(RelatedArticle::class.java, emptySet(), "parentArticle")

    private val listOfRelatedArticleAdapter: JsonAdapter<List<RelatedArticle>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RelatedArticle::class.java),
                    emptySet(), "relatedArticles")

    private val errorResponseAdapter: JsonAdapter<ErrorResponse> =
            moshi.adapter(ErrorResponse::class.java, emptySet(), "errorResponse")

    @Volatile
    private var constructorRef: Constructor<KbResponse>? = null

    override fun fromJson(reader: JsonReader): KbResponse {
        var summaryContent: String? = null
        var parentArticle: RelatedArticle? = null
        var navLink: String? = null
        var articleGuid: String? = null
        var interactionId: String? = null
        var relatedArticles: List<RelatedArticle>? = null
        var errorResponse: ErrorResponse? = null
        // Starts with every bit set, and each key read clears its own bit, bit 0 for
        // summaryContent up to bit 6 for errorResponse, so a set bit marks a key absent from the
        // input.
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
                    summaryContent = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws with the key name and reader path; the same
                    // check guards every non-nullable field below.
                    if (summaryContent == null) {
                        throw Util.unexpectedNull("summaryContent", "summaryContent", reader)
                    }
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    parentArticle = nullableRelatedArticleAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so a present null counts as
                    // supplied and is not replaced by a default.
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    navLink = stringAdapter.fromJson(reader)
                    if (navLink == null) {
                        throw Util.unexpectedNull("navLink", "navLink", reader)
                    }
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    articleGuid = stringAdapter.fromJson(reader)
                    if (articleGuid == null) {
                        throw Util.unexpectedNull("articleGuid", "articleGuid", reader)
                    }
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    interactionId = stringAdapter.fromJson(reader)
                    if (interactionId == null) {
                        throw Util.unexpectedNull("interactionId", "interactionId", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    relatedArticles = listOfRelatedArticleAdapter.fromJson(reader)
                    if (relatedArticles == null) {
                        throw Util.unexpectedNull("relatedArticles", "relatedArticles", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    errorResponse = errorResponseAdapter.fromJson(reader)
                    if (errorResponse == null) {
                        throw Util.unexpectedNull("errorResponse", "errorResponse", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -128, the mask with exactly bits 0 to 6 cleared, meaning all seven keys
        // were read, so the casts below hold.
        if (mask0 == 0xffffff80.toInt()) {
            return KbResponse(
                    summaryContent as String,
                    parentArticle,
                    navLink as String,
                    articleGuid as String,
                    interactionId as String,
                    relatedArticles as List<RelatedArticle>,
                    errorResponse as ErrorResponse
            )
        } else {
            // The parameters are the seven properties followed by an Int mask and the marker type,
            // which is the Kotlin form for constructors with default arguments. For example, input
            // with only summaryContent and navLink leaves the mask at 0xfffffffa, so bits 1, 3, 4,
            // 5 and 6 request defaults for those parameters that declare one.
            val localConstructor: Constructor<KbResponse> =
                    this.constructorRef ?: KbResponse::class.java.getDeclaredConstructor(String::class.java,
                            RelatedArticle::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            ErrorResponse::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent values are passed as null for the constructor to replace according to the
            // mask, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    summaryContent,
                    parentArticle,
                    navLink,
                    articleGuid,
                    interactionId,
                    relatedArticles,
                    errorResponse,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all seven keys in option order under the same names fromJson reads, so the output can
     * be parsed back.
     */
    override fun toJson(writer: JsonWriter, value_: KbResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summaryContent")
        stringAdapter.toJson(writer, value_.summaryContent)
        writer.name("parentArticleLink")
        nullableRelatedArticleAdapter.toJson(writer, value_.parentArticle)
        writer.name("navLink")
        stringAdapter.toJson(writer, value_.navLink)
        writer.name("articleGuid")
        stringAdapter.toJson(writer, value_.articleGuid)
        writer.name("interactionId")
        stringAdapter.toJson(writer, value_.interactionId)
        writer.name("relatedArticles")
        listOfRelatedArticleAdapter.toJson(writer, value_.relatedArticles)
        writer.name("errorResponse")
        errorResponseAdapter.toJson(writer, value_.errorResponse)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("KbResponse")
            append(')')
        }
    }
}
