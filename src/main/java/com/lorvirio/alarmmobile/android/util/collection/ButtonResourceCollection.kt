package com.lorvirio.alarmmobile.android.util.collection

import com.lorvirio.alarmmobile.android.util.CommandControlResTuple

/**
 * The command buttons of a device (open/close, arm/disarm...), keyed by button position.
 */
open class ButtonResourceCollection(capacity: Int) : BaseResourcesCollection<CommandControlResTuple>(capacity)
