/*
 * Converts BaseQuestionResponse to and from JSON with Moshi, mapping capitalized wire keys onto
 * the response's properties. The constructor asks Moshi once for one sub-adapter per value type,
 * and both directions reuse them. intAdapter serves both AnalyticsSurveyId and TokenStatus, and
 * nullableStringAdapter serves both ErrorMessage and TokenRedirectUrl. fromJson collects each key
 * into a local variable by its position in options, then builds a default BaseQuestionResponse and
 * overwrites only the fields the JSON supplied. toJson writes all eleven keys in the same order as
 * options.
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

class BaseQuestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseQuestionResponse>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are keyed by
     * those indexes. Reordering or inserting a name here silently mismaps fields. For example,
     * "TokenStatus" must stay at index 9 and "TokenRedirectUrl" at index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PostAlarmAnalyticsProgress",
            "AnalyticsQuestionItem", "AnalyticsAnswerItems", "AnalyticsSurveyId",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
            emptySet(), "progress")

    private val questionItemAdapter: JsonAdapter<QuestionItem> =
            moshi.adapter<QuestionItem>(QuestionItem::class.java, emptySet(), "questionItem")

    private val listOfAnswerItemAdapter: JsonAdapter<List<AnswerItem>> =
            moshi.adapter<List<AnswerItem>>(Types.newParameterizedType(List::class.java,
            AnswerItem::class.java), emptySet(), "answerItems")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "surveyId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")

    /**
     * This lookup passes the ForceStringToBoolean qualifier, so Moshi resolves the adapter
     * registered for that annotation rather than the plain boolean adapter above. Only the Success
     * key is read and written through it.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
                    setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    /**
     * The result is always "GeneratedJsonAdapter(BaseQuestionResponse)". The 42 is only the
     * builder's initial capacity.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("BaseQuestionResponse").append(')') }

    /**
     * A JSON null on a non-nullable key throws through Util.unexpectedNull, naming both the
     * property and the JSON key. A key that is absent leaves the constructor default in place.
     */
    override fun fromJson(reader: JsonReader): BaseQuestionResponse {
        var progress: Float? = null
        var questionItem: QuestionItem? = null
        var answerItems: List<AnswerItem>? = null
        var surveyId: Int? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // The *Set flags on the nullable fields tell an explicit JSON null apart from a missing
        // key. Without them, a null value could not overwrite a non-null default.
        var errorMessageSet: Boolean = false
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var seamlessLoginDataSet: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var selectedCustomerPermissionsSet: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var urlTokenSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                        reader.skipValue() }
                0 -> {
                    progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
                            "PostAlarmAnalyticsProgress", reader)
                }
                1 -> {
                    questionItem = questionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionItem",
                            "AnalyticsQuestionItem", reader)
                }
                2 -> {
                    answerItems = listOfAnswerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerItems",
                            "AnalyticsAnswerItems", reader)
                }
                3 -> {
                    surveyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyId",
                            "AnalyticsSurveyId", reader)
                }
                4 -> {
                    didSeamlesslyLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didSeamlesslyLogin",
                            "DidSeamlesslyLogin", reader)
                }
                5 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageSet = true
                }
                6 -> {
                    isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                            "Success", reader)
                }
                7 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataSet = true
                }
                8 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsSet = true
                }
                9 -> {
                    tokenStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenStatus",
                            "TokenStatus", reader)
                }
                10 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenSet = true
                }
            }
        }
        reader.endObject()
        // The object is built with the no-argument constructor and then mutated, so every default
        // comes from BaseQuestionResponse itself.
        var result = BaseQuestionResponse()

        // The non-nullable branches throw on null, so a null local here can only mean the key was
        // absent, and the default is kept. For example, {"AnalyticsSurveyId":5} yields surveyId 5
        // while progress, questionItem and the other fields keep their defaults.
        result.progress = progress ?: result.progress
        result.questionItem = questionItem ?: result.questionItem
        result.answerItems = answerItems ?: result.answerItems
        result.surveyId = surveyId ?: result.surveyId
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // The flag is checked instead of the value, so {"ErrorMessage":null} sets errorMessage to
        // null, while omitting the key keeps the default.
        if (errorMessageSet) { result.errorMessage = errorMessage }
        result.isSuccess = isSuccess ?: result.isSuccess
        if (seamlessLoginDataSet) { result.seamlessLoginData = seamlessLoginData }
        if (selectedCustomerPermissionsSet) { result.selectedCustomerPermissions = selectedCustomerPermissions }
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (urlTokenSet) { result.urlToken = urlToken }

        return result
    }

    /**
     * Every key is written on each call, including those whose values are null; the nullable
     * adapters emit JSON null for them. A null response object throws, so callers needing null
     * support must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BaseQuestionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These key strings must match the entries in options exactly. Otherwise output from
        // toJson would not read back into the same fields through fromJson.
        writer.name("PostAlarmAnalyticsProgress")
        floatAdapter.toJson(writer, value.progress)
        writer.name("AnalyticsQuestionItem")
        questionItemAdapter.toJson(writer, value.questionItem)
        writer.name("AnalyticsAnswerItems")
        listOfAnswerItemAdapter.toJson(writer, value.answerItems)
        writer.name("AnalyticsSurveyId")
        // This is the same intAdapter instance used later for TokenStatus. Changing how it is
        // obtained affects both keys.
        intAdapter.toJson(writer, value.surveyId)
        writer.name("DidSeamlesslyLogin")
        booleanAdapter.toJson(writer, value.didSeamlesslyLogin)
        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("Success")
        booleanAtForceStringToBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("SeamlessLoginData")
        nullableSeamlessLoginDataAdapter.toJson(writer, value.seamlessLoginData)
        writer.name("SelectedCustomerPermissions")
        nullableCustomerPermissionItemAdapter.toJson(writer, value.selectedCustomerPermissions)
        writer.name("TokenStatus")
        intAdapter.toJson(writer, value.tokenStatus)
        writer.name("TokenRedirectUrl")
        // The urlToken property is written under the TokenRedirectUrl key, mirroring index 10 in
        // fromJson, so the property name and the wire name differ on purpose.
        nullableStringAdapter.toJson(writer, value.urlToken)
        writer.endObject()
    }
}
