/*
 * Converts the previous-question web response between JSON and GetPreviousQuestionResponse using
 * Moshi. fromJson reads the object once and matches each key against the options table by index.
 * It hands each value to an adapter for that type and skips unknown keys. Values are gathered in
 * locals, then copied onto a newly built response, so keys that are absent keep the object's own
 * defaults. toJson writes the same eleven keys in the same order.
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

class GetPreviousQuestionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetPreviousQuestionResponse>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches 0 to 10
     * in fromJson depend on it, so adding or moving a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "PostAlarmAnalyticsProgress", "AnalyticsQuestionItem",
            "AnalyticsAnswerItems", "AnalyticsSurveyId", "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    /**
     * The last argument of each lookup only names the property for Moshi's error messages;
     * intAdapter and nullableStringAdapter are also reused for tokenStatus and urlToken.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "progress")
    private val questionItemAdapter = moshi.adapter<QuestionItem>(QuestionItem::class.java, emptySet(), "questionItem")
    private val listOfAnswerItemAdapter = moshi.adapter<List<AnswerItem>>(
            Types.newParameterizedType(List::class.java, AnswerItem::class.java), emptySet(), "answerItems")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "surveyId")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")
    /**
     * Requested with the ForceStringToBoolean qualifier, so Moshi returns the adapter registered
     * for that annotation instead of the plain Boolean one used for DidSeamlesslyLogin.
     */
    private val booleanAtForceStringToBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
            setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter = moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(),
            "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter = moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(),
            "selectedCustomerPermissions")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetPreviousQuestionResponse" + ")"
    }

    override fun fromJson(reader: JsonReader): GetPreviousQuestionResponse {
        reader.beginObject()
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
        // These flags record that a nullable key appeared at all, so an explicit JSON null can
        // overwrite a default while a missing key leaves it alone; a plain null check could not
        // tell those cases apart.
        var errorMessageIsSet = 0
        var seamlessLoginDataIsSet = 0
        var selectedCustomerPermissionsIsSet = 0
        var urlTokenIsSet = 0

        // If a key repeats, each occurrence overwrites the local, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Non-null fields reject an explicit JSON null by throwing with both the property
                // and JSON names; only a missing key falls back to the default.
                0 -> progress = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progress", "PostAlarmAnalyticsProgress", reader)
                1 -> questionItem = questionItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questionItem", "AnalyticsQuestionItem", reader)
                2 -> answerItems = listOfAnswerItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answerItems", "AnalyticsAnswerItems", reader)
                3 -> surveyId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("surveyId", "AnalyticsSurveyId", reader)
                4 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                5 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessageIsSet = 1
                }
                6 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                7 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginDataIsSet = 1
                }
                8 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    selectedCustomerPermissionsIsSet = 1
                }
                9 -> tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                10 -> {
                    // Index 10 is the TokenRedirectUrl key, which is stored as urlToken.
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlTokenIsSet = 1
                }
                -1 -> {
                    // For an unknown key both the name and the value must be consumed, or the next
                    // hasNext/selectName would land on the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"AnalyticsSurveyId":7,"ErrorMessage":null} yields surveyId 7 and errorMessage
        // null, while progress and every other absent field keep what the no-argument constructor
        // set.
        return GetPreviousQuestionResponse().apply {
            this.progress = progress ?: this.progress
            this.questionItem = questionItem ?: this.questionItem
            this.answerItems = answerItems ?: this.answerItems
            this.surveyId = surveyId ?: this.surveyId
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessageIsSet != 0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginDataIsSet != 0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissionsIsSet != 0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlTokenIsSet != 0) {
                this.urlToken = urlToken
            }
        }
    }

    /**
     * Writes all eleven keys in the same order as options, whatever was present when the object
     * was read; null values go through the nullable adapters, and whether JsonWriter emits them
     * depends on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: GetPreviousQuestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // Success is written through the qualified adapter, so its output form is whatever the
        // ForceStringToBoolean adapter produces.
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
}
