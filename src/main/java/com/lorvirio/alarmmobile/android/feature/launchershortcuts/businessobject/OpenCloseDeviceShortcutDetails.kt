package com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject

import android.os.Parcel

/**
 * Business object for an app shortcut that opens or closes one device (a gate, a garage door):
 * the device and the state the shortcut commands it to.
 */
abstract class OpenCloseDeviceShortcutDetails : ShortcutDetails {

    /**
     * Constructs open/close shortcutDetails for serialization.
     */
    protected constructor(type: Int, siteId: Int, rank: Int, name: String?) : super(type, siteId, rank, name)

    /**
     * Constructs empty open/close shortcutDetails, filled by the subclass.
     */
    protected constructor() : super()

    /**
     * Constructs open/close shortcutDetails from parcel.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Constructs open/close shortcutDetails from another one for copying.
     */
    protected constructor(other: OpenCloseDeviceShortcutDetails) : super(other)

    /**
     * @return ID of the device the shortcut commands.
     */
    abstract fun getOpenCloseDeviceId(): Int

    /**
     * @return the state the shortcut commands the device to.
     */
    abstract fun getOpenCloseDeviceDesiredState(): Int
}
