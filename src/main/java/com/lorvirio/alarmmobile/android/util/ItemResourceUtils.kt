/*
 * The getters below hand out one shared resource collection per kind of device, all cached in one
 * map under a string key, or for arming states a key paired with a flag. Each getter passes its
 * key and a constructor lambda to instance, which builds the collection on the first miss only.
 * clearSingletonInstances empties the map, so the next calls rebuild. Both the lookup and the
 * clear are synchronized on this object, so a clear cannot interleave with a lookup or a creation.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.ReaderItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.cars.util.CarArmingItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone.DroneResourcesCollection
import com.lorvirio.alarmmobile.android.feature.fogshield.util.FogShieldDeviceItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.garage.util.GarageDoorItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.gates.util.AdtGateItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.intercom.ui.common.IntercomReaderItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.AdtLightItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper.AdtLightGroupItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.locks.util.AdtLockItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingOptionCheckBoxResourcesCollection
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingStateItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.security.util.AdtSecurityDetailsArmingButtonResourcesCollection
import com.lorvirio.alarmmobile.android.feature.security.util.AdtSecurityFragmentArmingButtonResourcesCollection
import com.lorvirio.alarmmobile.android.feature.shades.util.ShadeItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.video.doorbell.wrapper.DoorbellCustomIconResourceCollection
import com.lorvirio.alarmmobile.android.feature.video.doorbell.wrapper.DoorbellLightGroupResourcesCollection
import com.lorvirio.alarmmobile.android.feature.water.util.SumpPumpItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.water.util.WaterMeterValveItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.water.util.WaterSensorItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.wifi.util.NetworkGroupItemResourceCollection
import com.lorvirio.alarmmobile.android.feature.wifi.util.ProfileItemResourceCollection
import com.lorvirio.alarmmobile.api.AppInstanceHolder

/**
 * The icons, colors and texts of each kind of device by state. Each collection resolves its
 * resources once, from the first context it is asked with (the app's when none is given), and is
 * shared until [clearSingletonInstances] (e.g. after the theme or language changed).
 */
object ItemResourceUtils {

    /**
     * Values are stored as Any, and each key is paired with exactly one constructor lambda in this
     * object. Two getters sharing a key would hand the caller the other getter's collection, which
     * fails with ClassCastException where the caller uses it.
     */
    private val instances = HashMap<Any, Any>()

    /**
     * The cast to T is unchecked because of erasure, and it matches only because a key never maps
     * to a collection of another type.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T : Any> instance(key: Any, context: Context?, create: (Context) -> T): T {
        // getOrPut runs create only when the key is absent, so a later call's context is ignored:
        // getLockResources(activityA) then getLockResources(activityB) both return the collection
        // built from activityA.
        return instances.getOrPut(key) {
            create(context ?: AppInstanceHolder().appInstance.context)
        } as T
    }

    /**
     * This is synchronized on the same monitor as instance, so a clear waits for a running
     * creation to finish, and a lookup never sees a half-cleared map.
     */
    @JvmStatic
    @Synchronized
    fun clearSingletonInstances() {
        // Collections already handed out stay with their holders and keep the resources they
        // resolved. Only later getter calls build fresh ones, from the context given in that call.
        instances.clear()
    }

    /**
     * Each getter uses its own string key, and its return type is inferred from the lambda. A new
     * kind of device needs a key that no other getter uses.
     */
    @JvmStatic
    fun getGarageResources(context: Context?) =
        instance("garage", context) { GarageDoorItemResourcesCollection(it) }

    @JvmStatic
    fun getLockResources(context: Context?) =
        instance("lock", context) { AdtLockItemResourcesCollection(it) }

    /**
     * Arming states; panels that report through an EBS communicator label their states differently.
     */
    @JvmStatic
    fun getArmingResources(context: Context?, isPanelEbsCommunicator: Boolean) =
        instance("arming" to isPanelEbsCommunicator, context) {
            // The key is a Pair, whose equality compares both parts. So ("arming", true) and
            // ("arming", false) are cached as two separate collections that can exist at once, and
            // each one is built with its own flag.
            AdtArmingStateItemResourcesCollection(it, isPanelEbsCommunicator)
        }

    @JvmStatic
    fun getArmingButtonResources(context: Context?) =
        instance("armingButton", context) { AdtSecurityFragmentArmingButtonResourcesCollection(it) }

    @JvmStatic
    fun getAdtSecurityArmingButtonResources(context: Context?) =
        instance("securityArmingButton", context) { AdtSecurityDetailsArmingButtonResourcesCollection(it) }

    @JvmStatic
    fun getArmingOptionResources(context: Context?) =
        instance("armingOption", context) { AdtArmingOptionCheckBoxResourcesCollection(it) }

    @JvmStatic
    fun getCarArmingResources(context: Context?) =
        instance("carArming", context) { CarArmingItemResourcesCollection(it) }

    @JvmStatic
    fun getGateResources(context: Context?) =
        instance("gate", context) { AdtGateItemResourcesCollection(it) }

    @JvmStatic
    fun getReaderResources(context: Context?) =
        instance("reader", context) { ReaderItemResourcesCollection(it) }

    @JvmStatic
    fun getIntercomReaderResources(context: Context?) =
        instance("intercomReader", context) { IntercomReaderItemResourcesCollection(it) }

    @JvmStatic
    fun getWaterMeterValveResources(context: Context?) =
        instance("waterMeterValve", context) { WaterMeterValveItemResourcesCollection(it) }

    @JvmStatic
    fun getWaterSensorResources(context: Context?) =
        instance("waterSensor", context) { WaterSensorItemResourcesCollection(it) }

    @JvmStatic
    fun getSumpPumpResources(context: Context?) =
        instance("sumpPump", context) { SumpPumpItemResourcesCollection(it) }

    @JvmStatic
    fun getFogShieldResources(context: Context?) =
        instance("fogShield", context) { FogShieldDeviceItemResourcesCollection(it) }

    @JvmStatic
    fun getDoorbellLightResources(context: Context?) =
        instance("doorbellLight", context) { DoorbellLightGroupResourcesCollection(it) }

    @JvmStatic
    fun getDoorbellCustomIconLightResources(context: Context?) =
        instance("doorbellCustomIconLight", context) { DoorbellCustomIconResourceCollection(it) }

    @JvmStatic
    fun getLightResources(context: Context?) =
        instance("light", context) { AdtLightItemResourcesCollection(it) }

    @JvmStatic
    fun getLightGroupResources(context: Context?) =
        instance("lightGroup", context) { AdtLightGroupItemResourcesCollection(it) }

    @JvmStatic
    fun getShadeResources(context: Context?) =
        instance("shade", context) { ShadeItemResourcesCollection(it) }

    @JvmStatic
    fun getThermostatResources(context: Context?) =
        instance("thermostat", context) { ThermostatItemResourceCollection(it) }

    @JvmStatic
    fun getDroneResources(context: Context?) =
        instance("drone", context) { DroneResourcesCollection(it) }

    @JvmStatic
    fun getNetworkGroupResources(context: Context?) =
        instance("networkGroup", context) { NetworkGroupItemResourceCollection(it) }

    @JvmStatic
    fun getProfileResources(context: Context?) =
        instance("profile", context) { ProfileItemResourceCollection(it) }
}
