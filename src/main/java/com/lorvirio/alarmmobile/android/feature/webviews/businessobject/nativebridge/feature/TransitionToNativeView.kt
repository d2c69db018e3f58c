package com.lorvirio.alarmmobile.android.feature.webviews.businessobject.nativebridge.feature

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewEnum
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.NativeViewTransitioner
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.AppearanceSettings
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.CarLocation
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.CarSettings
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.DoorbellSettings
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.GeoServicesSettings
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Home
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.MatterInstall
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.NativeViewInterface
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.NestVideoSettings
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.PersonalSafetyLocation
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Places
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Scenes
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Shortcuts
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Thermostats
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.Video
import com.lorvirio.alarmmobile.android.feature.nativeviewtransitions.nativeviews.VideoSettings
import org.json.JSONObject

/**
 * The bridge feature that moves the app from a web view to a native view. A page sends
 * `{"nativeView": <NativeViewEnum value>, "customerId", "groupId", "deviceId", "macAddress",
 * "supportsSignalStrength"}` (ids it does not name are
 * [INVALID_ID]); [transition] builds the native view it names and hands it the transitioner.
 */
class TransitionToNativeView(private val context: Context, message: String) {

    private val json = JSONObject(message)
    private val nativeView = NativeViewEnum.fromInt(json.optInt("nativeView", NativeViewEnum.UNKNOWN.value))
    private val customerId = json.optInt("customerId", INVALID_ID)
    private val groupId = json.optInt("groupId", INVALID_ID)
    private val deviceId = json.optInt("deviceId", INVALID_ID)

    /**
     * The native view the message names, or null for one this app does not open (unsupported or
     * unknown values).
     */
    fun createNativeView(): NativeViewInterface? {
        if (!nativeView.isSupported) {
            return null
        }
        return when (nativeView) {
            NativeViewEnum.HOME -> Home(customerId, groupId)
            NativeViewEnum.THERMOSTATS -> Thermostats(customerId)
            NativeViewEnum.GEOSERVICES_SETTINGS -> GeoServicesSettings()
            NativeViewEnum.VIDEO_SETTINGS -> VideoSettings(deviceId.takeIf { it != INVALID_ID })
            NativeViewEnum.DOORBELL_SETTINGS -> DoorbellSettings(
                deviceId, json.optString("macAddress"), json.optBoolean("supportsSignalStrength")
            )
            NativeViewEnum.VIDEO -> Video(customerId)
            NativeViewEnum.NEST_VIDEO_SETTINGS -> NestVideoSettings()
            NativeViewEnum.PERSONAL_SAFETY -> PersonalSafetyLocation(customerId)
            NativeViewEnum.APPEARANCE_SETTINGS -> AppearanceSettings()
            NativeViewEnum.SHORTCUTS -> Shortcuts()
            NativeViewEnum.SCENES -> Scenes()
            NativeViewEnum.PLACES -> Places()
            NativeViewEnum.CAR_SETTINGS, NativeViewEnum.CAR_SETTINGS_V2 -> CarSettings(groupId, true, true)
            NativeViewEnum.CAR_LOCATION -> CarLocation(customerId)
            NativeViewEnum.MATTER_INSTALL -> MatterInstall(context)
            else -> null
        }
    }

    /**
     * Moves the app to the native view the message names; returns false when it names none this
     * app opens.
     */
    fun transition(transitioner: NativeViewTransitioner): Boolean {
        val view = createNativeView() ?: return false
        view.transition(transitioner)
        return true
    }

    companion object {
        /**
         * The customer or group id a bridge message carries when it names none.
         */
        const val INVALID_ID = -1
    }
}
