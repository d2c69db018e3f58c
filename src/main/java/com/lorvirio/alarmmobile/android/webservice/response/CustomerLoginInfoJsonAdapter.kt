/*
 * Converts the CustomerLoginInfo JSON object to and from its Kotlin class using Moshi. Reading
 * matches each of the eleven known keys by its index in a fixed options table. It decodes the
 * value with one of five delegate adapters built once from the Moshi instance, and records in a
 * bit mask which constructor parameters were seen. When all eleven were seen, the primary
 * constructor is called directly. Otherwise a reflective constructor that applies Kotlin defaults
 * is looked up once and cached. Writing emits the same eleven keys in the same order.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerLoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerLoginInfo>() {
    /**
     * The position of each name in this list is the index that selectName returns and that the
     * when branches in fromJson match. Adding, removing or reordering a key therefore means
     * renumbering those branches and their mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DealerBrandingResponse", "PushNotificationSettingsResponse", "WebSocketEndPoint", "WebSocketToken", "WebSocketTokenVersion", "ShouldShowWhatsNew", "ShowPrivacyScreen", "PrivacyScreenLabel", "PrivacyScreenButtonLabel", "ThirdPartyAnalyticsAuthStatus", "AlarmModeEventsFilter")

    /**
     * This is a nullable delegate, so a JSON null here becomes a null property instead of an
     * error.
     */
    private val nullableGetDealerBrandingResponseAdapter: JsonAdapter<GetDealerBrandingResponse?> = moshi.adapter(GetDealerBrandingResponse::class.java, emptySet(), "dealerBrandingResponse")

    private val nullableGetPushNotificationSettingsResponseAdapter: JsonAdapter<GetPushNotificationSettingsResponse?> = moshi.adapter(GetPushNotificationSettingsResponse::class.java, emptySet(), "pushNotificationSettingsResponse")

    /**
     * One non-null String adapter serves all six string properties. It returns null on JSON null,
     * and each caller turns that into an error naming both the property and the key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "webSocketEndPoint")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isShouldShowWhatsNew")

    /**
     * The boxed Int lookup lets a JSON null map to a null property rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "thirdPartyAnalyticsAuthStatusRaw")

    /**
     * Holds the defaults-applying constructor after its first reflective lookup. It is volatile so
     * other threads see it once stored. Two threads racing on the first lookup just store equal
     * results.
     */
    @Volatile
    private var constructorRef: Constructor<CustomerLoginInfo>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("CustomerLoginInfo").append(')') }

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. A required string or
     * boolean given as JSON null throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): CustomerLoginInfo {
        var dealerBrandingResponse: GetDealerBrandingResponse? = null
        var pushNotificationSettingsResponse: GetPushNotificationSettingsResponse? = null
        var webSocketEndPoint: String? = null
        var webSocketToken: String? = null
        var webSocketTokenVersion: String? = null
        var isShouldShowWhatsNew: Boolean = false
        var showPrivacyScreen: Boolean = false
        var privacyScreenLabel: String? = null
        var privacyScreenButtonLabel: String? = null
        var thirdPartyAnalyticsAuthStatusRaw: Int? = null
        var alarmModeEventsFilter: String? = null
        // A cleared bit marks a constructor parameter read from JSON; set bits fall back to its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dealerBrandingResponse = nullableGetDealerBrandingResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    pushNotificationSettingsResponse = nullableGetPushNotificationSettingsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    webSocketEndPoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webSocketEndPoint", "WebSocketEndPoint", reader)
                    // Bit 0x4 is skipped because the third constructor parameter, the dashboard
                    // response, has no JSON key here. The string properties therefore start at
                    // 0x8.
                    mask0 = mask0 and 0x8.inv()
                }
                3 -> {
                    webSocketToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webSocketToken", "WebSocketToken", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                4 -> {
                    webSocketTokenVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webSocketTokenVersion", "WebSocketTokenVersion", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                5 -> {
                    isShouldShowWhatsNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShouldShowWhatsNew", "ShouldShowWhatsNew", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                6 -> {
                    showPrivacyScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPrivacyScreen", "ShowPrivacyScreen", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                7 -> {
                    privacyScreenLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyScreenLabel", "PrivacyScreenLabel", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                8 -> {
                    privacyScreenButtonLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyScreenButtonLabel", "PrivacyScreenButtonLabel", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                9 -> {
                    thirdPartyAnalyticsAuthStatusRaw = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                10 -> {
                    alarmModeEventsFilter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alarmModeEventsFilter", "AlarmModeEventsFilter", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // An unknown key makes selectName return -1. Both its name and its value are
                    // consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property except the dashboard response was present
        if (mask0 == 0xfffff004.toInt()) {
            // These casts cannot fail here. A cleared bit for each string means its branch
            // assigned a non-null value.
            return CustomerLoginInfo(
                    dealerBrandingResponse = dealerBrandingResponse,
                    pushNotificationSettingsResponse = pushNotificationSettingsResponse,
                    webSocketEndPoint = webSocketEndPoint as String,
                    webSocketToken = webSocketToken as String,
                    webSocketTokenVersion = webSocketTokenVersion as String,
                    isShouldShowWhatsNew = isShouldShowWhatsNew,
                    showPrivacyScreen = showPrivacyScreen,
                    privacyScreenLabel = privacyScreenLabel as String,
                    privacyScreenButtonLabel = privacyScreenButtonLabel as String,
                    thirdPartyAnalyticsAuthStatusRaw = thirdPartyAnalyticsAuthStatusRaw,
                    alarmModeEventsFilter = alarmModeEventsFilter as String
            )
        }
        // The lookup signature is the twelve real parameters followed by an Int mask and the
        // default-constructor marker, which is the shape of Kotlin's synthetic defaults
        // constructor. Booleans and the mask must use javaPrimitiveType to match it.
        val localConstructor: Constructor<CustomerLoginInfo> = this.constructorRef
                ?: CustomerLoginInfo::class.java.getDeclaredConstructor(
                        GetDealerBrandingResponse::class.java,
                        GetPushNotificationSettingsResponse::class.java,
                        GetDashboardResponse::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Null is passed for the dashboard response and for the marker. Any parameter whose bit is
        // still set receives its declared default, so the local false or null held for an absent
        // key is ignored.
        return localConstructor.newInstance(
                dealerBrandingResponse,
                pushNotificationSettingsResponse,
                null,
                webSocketEndPoint,
                webSocketToken,
                webSocketTokenVersion,
                isShouldShowWhatsNew,
                showPrivacyScreen,
                privacyScreenLabel,
                privacyScreenButtonLabel,
                thirdPartyAnalyticsAuthStatusRaw,
                alarmModeEventsFilter,
                mask0,
                null
        )
    }

    /**
     * Writes every key in options order with the value's current properties, passing the nullable
     * ones to their adapters even when null. The dashboard response is never written, so it does
     * not survive a round trip through this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CustomerLoginInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("DealerBrandingResponse")
        nullableGetDealerBrandingResponseAdapter.toJson(writer, value_.dealerBrandingResponse)
        writer.name("PushNotificationSettingsResponse")
        nullableGetPushNotificationSettingsResponseAdapter.toJson(writer, value_.pushNotificationSettingsResponse)
        writer.name("WebSocketEndPoint")
        stringAdapter.toJson(writer, value_.webSocketEndPoint)
        writer.name("WebSocketToken")
        stringAdapter.toJson(writer, value_.webSocketToken)
        writer.name("WebSocketTokenVersion")
        stringAdapter.toJson(writer, value_.webSocketTokenVersion)
        writer.name("ShouldShowWhatsNew")
        booleanAdapter.toJson(writer, value_.isShouldShowWhatsNew)
        writer.name("ShowPrivacyScreen")
        booleanAdapter.toJson(writer, value_.showPrivacyScreen)
        writer.name("PrivacyScreenLabel")
        stringAdapter.toJson(writer, value_.privacyScreenLabel)
        writer.name("PrivacyScreenButtonLabel")
        stringAdapter.toJson(writer, value_.privacyScreenButtonLabel)
        writer.name("ThirdPartyAnalyticsAuthStatus")
        nullableIntAdapter.toJson(writer, value_.thirdPartyAnalyticsAuthStatusRaw)
        writer.name("AlarmModeEventsFilter")
        stringAdapter.toJson(writer, value_.alarmModeEventsFilter)
        writer.endObject()
    }
}
