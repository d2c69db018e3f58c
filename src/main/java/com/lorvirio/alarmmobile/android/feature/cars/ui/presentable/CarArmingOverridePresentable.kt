/*
 * Turns a car item into a dashboard presentable by passing the params' resources, write
 * permission, click, long-click and dialog callbacks and editable flag to BaseDevicePresentable.
 * At construction, the item's arming state is used as the device status to pick one ResTuple from
 * the resources collection. Icon, status colour, status text and text colour are all read from
 * that cached tuple. Neither a dialog nor a feature screen is offered for this item.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.presentable

import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.BaseDevicePresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class CarArmingOverridePresentable(sortOrder: Int, item: CarItem, private val params: PresentableParams) : BaseDevicePresentable<CarItem, BaseResourcesCollection<*>, Int>(
    item,
    params.getResources(),
    sortOrder,
    params.hasWritePermission(),
    params.onClickBehavior,
    params.onLongClickBehavior,
    params.onDialogFinishedBehavior,
    params.isEditable
                                                                                                                                                                                                   ) {
    
    val item: CarItem
    private val resTuple: ResTuple
    
    init {
        // The item is assigned before the tuple lookup, because the device status used there is
        // read from item.armingState.
        this.item = item
        // The cast to BaseResourcesCollection<ResTuple> is unchecked. The !! fails construction
        // with a NullPointerException when the status is null. The tuple is resolved only once, so
        // later arming-state changes on the item do not update the icon or colours.
        this.resTuple = (mResources as BaseResourcesCollection<ResTuple>).getResTuple(deviceStatus!!)
    }
    
    override fun getId(): Int {
        return item.id
    }
    
    override fun getIconHd(): Int {
        return resTuple.iconHd
    }
    
    override fun getDeviceStatusColorHd(): Int {
        return resTuple.colorHd
    }
    
    override fun getDeviceDescription(): CharSequence {
        return this.item.name
    }
    
    override fun getDialogFragment(devId: Int, featureID: String): DialogFragment? {
        return null
    }
    
    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }
    
    override fun getDeviceStatusDescription(): CharSequence? {
        return resTuple.str
    }
    
    override fun getDeviceStatusDescriptionColor(): Int {
        return resTuple.colorText
    }
    
    /**
     * The arming enum's numeric value is the status that keys the resource tuple above.
     */
    override fun getDeviceStatus(): Int? = item.armingState.value
    
    override fun getPresentableType(): Int {
        return 1
    }
    
    val armingState: CarArmingStateEnum
        get() = item.armingState
    
}
