/*
 * Adapts one DroneUiModel to the device-row interface of BaseDevicePresentable. The constructor
 * passes the drone, the resource collection, the customer id and the permission and behaviour
 * settings from PresentableParams to the base class. The overrides read the id and name straight
 * from the drone, and the status text and colours from one ResTuple picked by the drone's status
 * ordinal. Every drone shares a placeholder icon and offers no dialog.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone

import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseDevicePresentable
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import com.lorvirio.alarmmobile.android.feature.drone.feature.ui.fragment.DroneFeatureFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Presentable used with drone items
 * */
class DronePresentable(
    customerId: Int,
    presentableParams: PresentableParams,
    private val droneItem: DroneUiModel
) :
    BaseDevicePresentable<DroneUiModel, BaseResourcesCollection<*>, String>(
        droneItem,
        presentableParams.resources,
        customerId,
        presentableParams.hasWritePermission(),
        presentableParams.onClickBehavior,
        presentableParams.onLongClickBehavior,
        presentableParams.onDialogFinishedBehavior,
        presentableParams.isEditable
    ) {
    /**
     * Picked once at construction by ordinal, so the row keeps the status the drone had when this
     * presentable was built; the collection needs an entry for every status ordinal.
     */
    private val resTuple: ResTuple = mResources.getResTuple(droneItem.status.ordinal)

    /**
     * Device's id
     *
     * @return device id
     */
    override fun getId(): Int {
        return droneItem.deviceId
    }

    /**
     * Icon's resource id
     *
     * @return icon's resource id
     */
    @DrawableRes
    override fun getIconHd(): Int {
        return R.drawable.icn_drone_image_placeholder
    }

    /**
     * @return status's color
     */
    override fun getDeviceStatusColorHd(): Int {
        return resTuple.colorHd
    }

    /**
     * Device's name
     *
     * @return device's name
     */
    override fun getDeviceDescription(): CharSequence {
        return droneItem.name
    }

    /**
     * @return device status description
     */
    override fun getDeviceStatusDescription(): CharSequence {
        return resTuple.str
    }

    override fun getDeviceStatusDescriptionColor(): Int {
        return resTuple.colorText
    }

    override fun getDeviceStatus(): String {
        // Reuses the localized status label as the status value, so it is display text, not a
        // code.
        return resTuple.str
    }

    override fun getFeatureScreenFragment(): AlarmFragment {
        return DroneFeatureFragment.newInstance()
    }

    override fun getDialogFragment(requestCode: Int, bundleKey: String): DialogFragment? {
        // No dialog for drone rows; both arguments are ignored.
        return null
    }

    /**
     * @return device type
     */
    override fun getPresentableType(): Int {
        return 1
    }
}
