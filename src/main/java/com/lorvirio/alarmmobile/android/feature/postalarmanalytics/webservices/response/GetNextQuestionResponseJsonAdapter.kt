/*
 * Converts GetNextQuestionResponse to and from JSON with Moshi, mapping eleven capitalised JSON
 * keys onto the response's properties. The constructor asks the given Moshi for every delegate
 * adapter once, and both directions reuse them. fromJson reads the keys in any order into local
 * variables, then copies them onto a response built with its no-argument constructor. A key
 * missing from the JSON leaves that constructor's value in place. toJson always writes all eleven
 * keys in one fixed order.
 */
package com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.AnswerItem
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.model.QuestionItem
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in the field initialisers below, so lookups happen once per
 * adapter instance rather than per parse.
 */
class GetNextQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetNextQuestionResponse>() {

    /**
     * selectName returns a key's position in this list, from 0 for PostAlarmAnalyticsProgress to
     * 10 for TokenRedirectUrl, and the when branches in fromJson depend on that order. Inserting
     * or reordering a key here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "PostAlarmAnalyticsProgress",
            "AnalyticsQuestionItem",
            "AnalyticsAnswerItems",
            "AnalyticsSurveyId",
            "DidSeamlesslyLogin",
            "ErrorMessage",
            "Success",
            "SeamlessLoginData",
            "SelectedCustomerPermissions",
            "TokenStatus",
            "TokenRedirectUrl"
        )

    /**
     * The last argument is the Kotlin property name, which Moshi uses only to describe failures.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "progress")

    private val questionItemAdapter: JsonAdapter<QuestionItem> = moshi.adapter(QuestionItem::class.java, emptySet(), "questionItem")

    private val listOfAnswerItemAdapter: JsonAdapter<List<AnswerItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, AnswerItem::class.java), emptySet(), "answerItems")

    /**
     * Shared by surveyId and tokenStatus, since both are plain Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "surveyId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "didSeamlesslyLogin")

    /**
     * Shared by errorMessage and urlToken; the string it reads may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * The ForceStringToBoolean qualifier makes Moshi pick an adapter registered for that
     * annotation instead of the plain one in booleanAdapter. Both reading and writing the Success
     * key go through it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> = moshi.adapter(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> = moshi.adapter(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    override fun fromJson(reader: JsonReader): GetNextQuestionResponse {
        // A null local means the key has not been read yet.
        var progress: Float? = null
        var questionItem: QuestionItem? = null
        var answerItems: List<AnswerItem>? = null
        var surveyId: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null

        // The nullable fields cannot use null to mean absent, because JSON null is a legal value
        // for them. Each flag becomes 1 once its key is seen, so an explicit null still overwrites
        // the constructor's value.
        var errorMessageSet = 0
        var seamlessLoginDataSet = 0
        var selectedCustomerPermissionsSet = 0
        var urlTokenSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For non-null fields an explicit JSON null throws, naming both property and
                    // key. For example, {"PostAlarmAnalyticsProgress": null} fails here, whereas
                    // leaving the key out does not. If a key repeats, the later value wins.
                    progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "PostAlarmAnalyticsProgress", reader)
                }
                1 -> {
                    questionItem = questionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionItem", "AnalyticsQuestionItem", reader)
                }
                2 -> {
                    answerItems = listOfAnswerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerItems", "AnalyticsAnswerItems", reader)
                }
                3 -> {
                    surveyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyId", "AnalyticsSurveyId", reader)
                }
                4 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                }
                5 -> {
                    // No null check here: null is stored and the flag records that the key
                    // appeared.
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = 1
                }
                6 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                }
                7 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = 1
                }
                8 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = 1
                }
                9 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                }
                10 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = 1
                }
            }
        }
        reader.endObject()
        // Missing keys never throw. For {"Success": true, "ErrorMessage": null}, isSuccess becomes
        // true and errorMessage becomes null. Every other property keeps what
        // GetNextQuestionResponse() gave it, because its local is null or its flag is 0.
        return GetNextQuestionResponse().apply {
            this.progress = progress ?: this.progress
            this.questionItem = questionItem ?: this.questionItem
            this.answerItems = answerItems ?: this.answerItems
            this.surveyId = surveyId ?: this.surveyId
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageSet != 0) this.errorMessage = errorMessage
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataSet != 0) this.seamlessLoginData = seamlessLoginData
            if (selectedCustomerPermissionsSet != 0) this.selectedCustomerPermissions = selectedCustomerPermissions
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenSet != 0) this.urlToken = urlToken
        }
    }

    /**
     * A null response is refused rather than written as JSON null; the nullSafe() wrapper named in
     * the message handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: GetNextQuestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every property is written even when
        // its value is null, so the output always carries all eleven names.
        writer.beginObject()
        writer.name("PostAlarmAnalyticsProgress")
        floatAdapter.toJson(writer, value_.progress)
        writer.name("AnalyticsQuestionItem")
        questionItemAdapter.toJson(writer, value_.questionItem)
        writer.name("AnalyticsAnswerItems")
        listOfAnswerItemAdapter.toJson(writer, value_.answerItems)
        writer.name("AnalyticsSurveyId")
        intAdapter.toJson(writer, value_.surveyId)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    /**
     * The capacity of 45 only sizes the builder; the result is the fixed label
     * "GeneratedJsonAdapter(GetNextQuestionResponse)".
     */
    override fun toString(): String {
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("GetNextQuestionResponse")
            .append(')')
            .toString()
    }
}
