/*
 * Picks the resource tuple for a device's state dialog from the dialog type, then selects the
 * entry for the device's current status. Each branch loads one resource collection from the
 * context and calls getResTuple with deviceStatus. The arming and light branches first add a
 * fallback or an icon check. Any dialog type not listed throws IllegalArgumentException, so
 * callers may pass only the handled codes.
 */
package com.lorvirio.alarmmobile.android.feature.basedevice.resourceretriever

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingStateItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

class DialogResourceRetriever {

    fun retrieveResources(item: MultiStateItem,
                          context: Context,
                          dialogType: Int,
                          deviceStatus: Int,
                          wasArmed: Boolean): ResTuple {
        return when (dialogType) {

            // arming panel
            18 -> {
                val resCollection = ArmingStateItemResourcesCollection(context, wasArmed)
                val tempResTuple = resCollection.getResTuple(deviceStatus)
                // The arming collection can return null for a status. In that case the tuple comes
                // from the general arming resources, built with the same wasArmed flag, and that
                // lookup's result is returned whatever it is.
                tempResTuple ?: ItemResourceUtils.getArmingResources(context, wasArmed).getResTuple(deviceStatus)
            }
            // lock
            21 -> ItemResourceUtils.getLockResources(context).getResTuple(deviceStatus)
            // light
            28 -> {
                // This branch requires item to be a LightItem. Any other MultiStateItem makes the
                // cast throw ClassCastException.
                val lightItem = item as LightItem
                // LIGHT and NOT_SET share the standard doorbell light resources, matching how
                // CustomIconAdapter treats NOT_SET. Every other icon uses the custom-icon set.
                if (lightItem.customIcon == BackendImagesEnum.LIGHT || 
                        lightItem.customIcon == BackendImagesEnum.NOT_SET) {
                    ItemResourceUtils.getDoorbellLightResources(context).getResTuple(deviceStatus)
                } else {
                    val resources =
                            ItemResourceUtils.getDoorbellCustomIconLightResources(context)
                    resources.getResTuple(deviceStatus)
                }
            }
            // reader
            73 -> ItemResourceUtils.getReaderResources(context).getResTuple(deviceStatus)
            // garage
            36 -> ItemResourceUtils.getGarageResources(context).getResTuple(deviceStatus)
            // intercom reader
            108 ->
                ItemResourceUtils.getIntercomReaderResources(context).getResTuple(deviceStatus)
            else -> throw IllegalArgumentException("dialogType() was overridden with an invalid DeviceTypeEnum value.")
        }
    }
}
