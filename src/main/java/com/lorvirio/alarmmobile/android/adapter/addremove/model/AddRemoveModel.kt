package com.lorvirio.alarmmobile.android.adapter.addremove.model

/**
 * An item of an add/remove list: shown (selected, in the first section) or hidden (in the second).
 */
interface AddRemoveModel {

    val isSelected: Boolean

    /**
     * The same item, shown or hidden as given.
     */
    fun withSelected(selected: Boolean): AddRemoveModel
}
