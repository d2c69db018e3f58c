/*
 * Reads and writes a dashboard solar response with Moshi, mapping its fourteen JSON keys to
 * constructor parameters and mutable properties of GetDashboardSolarResponse. fromJson first
 * collects every field into locals and records which of the five constructor fields appeared in a
 * bit mask. It then builds the object directly when all five are present, or through a cached
 * reflective defaults constructor otherwise. Last, it assigns the nine remaining properties only
 * when their keys were present. toJson writes all fourteen keys back in the same order.
 */
package com.lorvirio.alarmmobile.android.feature.solar.webservices.response

import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarCardUiPermutationEnum
import com.lorvirio.alarmmobile.android.feature.solar.businessobject.SolarEfficiencyRatingEnum
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reusable across reads: the only mutable state is the cached constructor, and each fromJson call
 * keeps its data in locals.
 */
class GetDashboardSolarResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetDashboardSolarResponse>() {

    /**
     * Holds the defaults constructor after the first read that is missing a constructor field.
     * Concurrent first calls may each look it up, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetDashboardSolarResponse>? = null

    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson are keyed by those positions. PascalCase and camelCase spellings of the card and
     * rating keys are separate entries with separate targets.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "SolarCardUiToShow", "TodaySolarProductionData", "SolarEfficiencyRating",
        "ConnectSolarAccountExplainerText", "SolarProductionGraphData",
        "solarCardUiToShow", "solarEfficiencyRating",
        "DidSeamlesslyLogin", "ErrorMessage", "Success",
        "SeamlessLoginData", "SelectedCustomerPermissions",
        "TokenStatus", "TokenRedirectUrl",
    )

    /**
     * This Int adapter is shared by SolarCardUiToShow, SolarEfficiencyRating and TokenStatus, so a
     * JSON null for any of them makes fromJson throw.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "solarCardUiToShowInt")
    private val nullableTodaySolarProductionDataAdapter = moshi.adapter<TodaySolarProductionData?>(TodaySolarProductionData::class.java, emptySet(), "todaySolarData")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "connectSolarAccountExplainerText")
    private val nullableSolarSessionSummaryAdapter = moshi.adapter<SolarSessionSummary?>(SolarSessionSummary::class.java, emptySet(), "solarProductionGraphData")
    private val solarCardUiPermutationEnumAdapter = moshi.adapter<SolarCardUiPermutationEnum>(SolarCardUiPermutationEnum::class.java, emptySet(), "solarCardUiToShow")
    private val solarEfficiencyRatingEnumAdapter = moshi.adapter<SolarEfficiencyRatingEnum>(SolarEfficiencyRatingEnum::class.java, emptySet(), "solarEfficiencyRating")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "didSeamlesslyLogin")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")
    /**
     * The ForceStringToBoolean qualifier makes Moshi return the adapter registered for that
     * annotation, not the plain Boolean adapter above.
     */
    private val booleanAtForceStringToBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, setOf(ForceStringToBoolean()), "isSuccess")
    private val nullableSeamlessLoginDataAdapter = moshi.adapter<SeamlessLoginData?>(SeamlessLoginData::class.java, emptySet(), "seamlessLoginData")
    private val nullableCustomerPermissionItemAdapter = moshi.adapter<CustomerPermissionItem?>(CustomerPermissionItem::class.java, emptySet(), "selectedCustomerPermissions")

    override fun fromJson(reader: JsonReader): GetDashboardSolarResponse {
        // Each set bit marks a constructor parameter that keeps its default value
        var mask = -1
        reader.beginObject()

        // The Int locals start at 0 only as placeholders: if their key is absent, the mask bit
        // stays set and the defaults constructor replaces the 0.
        var solarCardUiToShowInt: Int = 0
        var todaySolarData: TodaySolarProductionData? = null
        var solarEfficiencyRatingInt: Int = 0
        var connectSolarAccountExplainerText: String? = null
        var solarProductionGraphData: SolarSessionSummary? = null
        var solarCardUiToShow: SolarCardUiPermutationEnum? = null
        var solarEfficiencyRating: SolarEfficiencyRatingEnum? = null
        // Non-null property locals stay null until read, and null means the property keeps its
        // initialized value.
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        // For nullable properties a plain null cannot tell absence from an explicit JSON null, so
        // each one pairs with a has flag.
        var hasErrorMessage: Boolean = false
        var success: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var hasSeamlessLoginData: Boolean = false
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var hasSelectedCustomerPermissions: Boolean = false
        var tokenStatus: Int? = null
        var urlToken: String? = null
        var hasUrlToken: Boolean = false

        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    solarCardUiToShowInt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("solarCardUiToShowInt", "SolarCardUiToShow", reader)
                    // Each constructor field clears its own bit: 0xfffffffe clears bit 0,
                    // 0xfffffffd bit 1, 0xfffffffb bit 2, 0xfffffff7 bit 3, 0xffffffef bit 4.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    todaySolarData = nullableTodaySolarProductionDataAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    solarEfficiencyRatingInt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("solarEfficiencyRatingInt", "SolarEfficiencyRating", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null here throws, so a cleared bit 3 guarantees a non-null value
                    // later.
                    connectSolarAccountExplainerText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("connectSolarAccountExplainerText",
                            "ConnectSolarAccountExplainerText",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    solarProductionGraphData = nullableSolarSessionSummaryAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                // Cases 5 to 13 fill properties set after construction, so they leave the mask
                // alone.
                5 -> solarCardUiToShow = solarCardUiPermutationEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("solarCardUiToShow", "solarCardUiToShow", reader)
                6 -> solarEfficiencyRating = solarEfficiencyRatingEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("solarEfficiencyRating", "solarEfficiencyRating", reader)
                7 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin", reader)
                // The has flag is set even when the value is JSON null, so an explicit null later
                // overwrites the property.
                8 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    hasErrorMessage = true
                }
                // Values come through the qualified adapter, and a null result is reported under
                // the property name isSuccess.
                9 -> success = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                10 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    hasSeamlessLoginData = true
                }
                11 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(reader)
                    hasSelectedCustomerPermissions = true
                }
                12 -> tokenStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                13 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    hasUrlToken = true
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Unknown keys were already skipped in the loop, so the whole object is consumed before
        // the result is built.
        reader.endObject()

        // -32 is 0xffffffe0, with bits 0 to 4 all cleared, meaning all five constructor keys were
        // read. For example, omitting only TodaySolarProductionData leaves bit 1 set and mask is
        // -30, so the reflective path is taken.
        val result = if (mask == -32) {
            GetDashboardSolarResponse(
                solarCardUiToShowInt = solarCardUiToShowInt,
                todaySolarData = todaySolarData,
                solarEfficiencyRatingInt = solarEfficiencyRatingInt,
                connectSolarAccountExplainerText = connectSolarAccountExplainerText!!,
                solarProductionGraphData = solarProductionGraphData,
            )
        } else {
            // The defaults constructor takes the five fields, then the Int mask and a marker
            // parameter, matching the argument list passed below.
            val localConstructor = constructorRef
                ?: GetDashboardSolarResponse::class.java.getDeclaredConstructor(
                    Int::class.java, TodaySolarProductionData::class.java,
                    Int::class.java, String::class.java, SolarSessionSummary::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).apply {
                    constructorRef = this
                }
            // Parameters whose bit is still set get their declared default. Their placeholder 0 or
            // null is ignored, including a null explanatory text.
            localConstructor.newInstance(
                solarCardUiToShowInt, todaySolarData, solarEfficiencyRatingInt,
                connectSolarAccountExplainerText, solarProductionGraphData,
                mask, null,
            )
        }

        // Elvis keeps the constructed object's value when the key was absent, since non-null keys
        // cannot hold JSON null here.
        result.solarCardUiToShow = solarCardUiToShow ?: result.solarCardUiToShow
        result.solarEfficiencyRating = solarEfficiencyRating ?: result.solarEfficiencyRating
        result.didSeamlesslyLogin = didSeamlesslyLogin ?: result.didSeamlesslyLogin
        // Assignment depends on the has flag, so a missing ErrorMessage leaves the property as
        // constructed while an explicit null clears it.
        if (hasErrorMessage) result.errorMessage = errorMessage
        result.isSuccess = success ?: result.isSuccess
        if (hasSeamlessLoginData) result.seamlessLoginData = seamlessLoginData
        if (hasSelectedCustomerPermissions) result.selectedCustomerPermissions = selectedCustomerPermissions
        // TokenStatus is read through the same non-null Int adapter, and it keeps the constructed
        // value when absent.
        result.tokenStatus = tokenStatus ?: result.tokenStatus
        if (hasUrlToken) result.urlToken = urlToken

        return result
    }

    override fun toJson(writer: JsonWriter, value_: GetDashboardSolarResponse?) {
        // Null input is rejected here rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written, including null values, and the writer's own null settings decide
        // whether nulls appear.
        writer.name("SolarCardUiToShow"); intAdapter.toJson(writer, value_.solarCardUiToShowInt)
        writer.name("TodaySolarProductionData"); nullableTodaySolarProductionDataAdapter.toJson(writer, value_.todaySolarData)
        writer.name("SolarEfficiencyRating"); intAdapter.toJson(writer, value_.solarEfficiencyRatingInt)
        writer.name("ConnectSolarAccountExplainerText"); stringAdapter.toJson(writer, value_.connectSolarAccountExplainerText)
        writer.name("SolarProductionGraphData"); nullableSolarSessionSummaryAdapter.toJson(writer, value_.solarProductionGraphData)
        // This key and the PascalCase SolarCardUiToShow above are both emitted, one from the enum
        // property and one from the Int field.
        writer.name("solarCardUiToShow"); solarCardUiPermutationEnumAdapter.toJson(writer, value_.solarCardUiToShow)
        writer.name("solarEfficiencyRating"); solarEfficiencyRatingEnumAdapter.toJson(writer, value_.solarEfficiencyRating)
        writer.name("DidSeamlesslyLogin"); booleanAdapter.toJson(writer, value_.didSeamlesslyLogin)
        writer.name("ErrorMessage"); nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("Success"); booleanAtForceStringToBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("SeamlessLoginData"); nullableSeamlessLoginDataAdapter.toJson(writer, value_.seamlessLoginData)
        writer.name("SelectedCustomerPermissions"); nullableCustomerPermissionItemAdapter.toJson(writer, value_.selectedCustomerPermissions)
        // Output mirrors the options order, so a written response can be read back by fromJson
        // with the same key mapping.
        writer.name("TokenStatus"); intAdapter.toJson(writer, value_.tokenStatus)
        writer.name("TokenRedirectUrl"); nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    /**
     * Labels the adapter in Moshi debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetDashboardSolarResponse)"
}
