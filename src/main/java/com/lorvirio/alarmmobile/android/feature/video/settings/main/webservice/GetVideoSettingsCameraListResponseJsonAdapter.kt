/*
 * Maps the camera-list response between JSON and GetVideoSettingsCameraListResponse with Moshi.
 * Each JSON key is matched by its index in a fixed options table. The matching value is read with
 * a child adapter built once in the constructor. Only CameraList goes to the constructor. If it is
 * missing, a default-argument constructor found by reflection is used. The other seven fields are
 * set on the new instance afterwards, so absent keys keep the class's own defaults.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice

import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsDeviceItemDataModel
import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean
import com.lorvirio.alarmmobile.model.shared.permissions.CustomerPermissionItem
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetVideoSettingsCameraListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetVideoSettingsCameraListResponse>() {
    /**
     * The order here fixes the index that selectName returns, so it must match the branches in
     * fromJson. TokenRedirectUrl is the key that fills the urlToken property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CameraList",
            "DidSeamlesslyLogin", "ErrorMessage", "Success", "SeamlessLoginData",
            "SelectedCustomerPermissions", "TokenStatus", "TokenRedirectUrl")

    private val listOfVideoSettingsDeviceItemDataModelAdapter:
            JsonAdapter<List<VideoSettingsDeviceItemDataModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            VideoSettingsDeviceItemDataModel::class.java), kotlin.collections.emptySet(),
            "cameras")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(),
            "didSeamlesslyLogin")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "errorMessage")

    /**
     * Success is read through the adapter registered for the ForceStringToBoolean qualifier.
     * DidSeamlesslyLogin uses the plain Boolean adapter instead.
     */
    private val booleanAtForceStringToBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java,
            kotlin.collections.setOf(ForceStringToBoolean()), "isSuccess")

    private val nullableSeamlessLoginDataAdapter: JsonAdapter<SeamlessLoginData?> =
            moshi.adapter(SeamlessLoginData::class.java, kotlin.collections.emptySet(),
            "seamlessLoginData")

    private val nullableCustomerPermissionItemAdapter: JsonAdapter<CustomerPermissionItem?> =
            moshi.adapter(CustomerPermissionItem::class.java, kotlin.collections.emptySet(),
            "selectedCustomerPermissions")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "tokenStatus")

    /**
     * The reflected constructor is cached after its first lookup. Volatile makes the cached value
     * visible across threads. Two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetVideoSettingsCameraListResponse>? = null

    override fun fromJson(reader: JsonReader): GetVideoSettingsCameraListResponse? {
        // Bit 0 of mask0 stays set while cameras still needs its default value. All bits start set
        // (-1).
        var mask0 = -1
        // These flags record that a nullable key appeared at all. An explicit JSON null can then
        // replace the default, while an absent key leaves the default alone.
        var errorMessage0: Boolean = false
        var seamlessLoginData0: Boolean = false
        var selectedCustomerPermissions0: Boolean = false
        var urlToken0: Boolean = false
        reader.beginObject()
        var cameras: List<VideoSettingsDeviceItemDataModel>? = null
        var didSeamlesslyLogin: Boolean? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        var seamlessLoginData: SeamlessLoginData? = null
        var selectedCustomerPermissions: CustomerPermissionItem? = null
        var tokenStatus: Int? = null
        var urlToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    cameras = listOfVideoSettingsDeviceItemDataModelAdapter.fromJson(reader)
                    // A present but null CameraList is rejected rather than replaced by a default.
                    if (cameras == null) {
                        throw Util.unexpectedNull("cameras", "CameraList", reader)
                    }
                    // -1 and -2 clears only bit 0, leaving 0xFFFFFFFE.
                    mask0 = mask0 and -2
                }
                1 -> didSeamlesslyLogin = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("didSeamlesslyLogin", "DidSeamlesslyLogin",
                                reader)
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    errorMessage0 = true
                }
                3 -> isSuccess = booleanAtForceStringToBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSuccess", "Success", reader)
                4 -> {
                    seamlessLoginData = nullableSeamlessLoginDataAdapter.fromJson(reader)
                    seamlessLoginData0 = true
                }
                5 -> {
                    selectedCustomerPermissions = nullableCustomerPermissionItemAdapter.fromJson(
                            reader)
                    selectedCustomerPermissions0 = true
                }
                6 -> tokenStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tokenStatus", "TokenStatus", reader)
                7 -> {
                    urlToken = nullableStringAdapter.fromJson(reader)
                    urlToken0 = true
                }
                -1 -> {
                    // An unknown key gives -1, and both its name and its value are skipped so
                    // reading can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If CameraList was read, mask0 is 0xFFFFFFFE and the normal constructor gets the list
        // directly. If it was never seen, mask0 is still -1 and the else branch runs.
        val localInstance = if (mask0 == 0xFFFFFFFE.toInt()) {
            GetVideoSettingsCameraListResponse(
                cameras as List<VideoSettingsDeviceItemDataModel>
            )
        } else {
            // This constructor takes the parameters plus an Int bit mask and a marker. Kotlin uses
            // it to fill parameters whose mask bit is set with their default values, here cameras.
            val localConstructor: Constructor<GetVideoSettingsCameraListResponse> =
                    this.constructorRef ?: GetVideoSettingsCameraListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(cameras,
                mask0, null)
        }

        // Non-null fields use ?: so that a missing key keeps the value the constructor set.
        // Nullable fields rely on their flags instead.
        with(localInstance) {
            this.didSeamlesslyLogin = didSeamlesslyLogin ?: this.didSeamlesslyLogin
            if (errorMessage0) {
                this.errorMessage = errorMessage
            }
            this.isSuccess = isSuccess ?: this.isSuccess
            if (seamlessLoginData0) {
                this.seamlessLoginData = seamlessLoginData
            }
            if (selectedCustomerPermissions0) {
                this.selectedCustomerPermissions = selectedCustomerPermissions
            }
            this.tokenStatus = tokenStatus ?: this.tokenStatus
            if (urlToken0) {
                this.urlToken = urlToken
            }
        }
        return localInstance
    }

    /**
     * A null value cannot be written directly and throws. Wrapping the adapter with nullSafe()
     * handles null.
     */
    override fun toJson(writer: JsonWriter, value_: GetVideoSettingsCameraListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written in this fixed order. Null nullable values are written
        // as JSON null.
        writer.beginObject()
        writer.name("CameraList")
        listOfVideoSettingsDeviceItemDataModelAdapter.toJson(writer, value_.cameras)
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
        // urlToken is written back under TokenRedirectUrl, so fromJson reads it into the same
        // property.
        writer.name("TokenRedirectUrl")
        nullableStringAdapter.toJson(writer, value_.urlToken)
        writer.endObject()
    }

    /**
     * The 56 is only the StringBuilder's starting capacity.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("GetVideoSettingsCameraListResponse")
        append(')')
    }
}
