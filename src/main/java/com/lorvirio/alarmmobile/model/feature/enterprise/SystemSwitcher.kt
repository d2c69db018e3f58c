package com.lorvirio.alarmmobile.model.feature.enterprise

import android.os.Bundle

/**
 * Switches the app to another of the login's systems (customers).
 */
interface SystemSwitcher {

    /**
     * Makes [customerId] the selected system. [extras] says where the switch came from
     * (KEY_SWITCHING_SYSTEM_FROM) and what to open once it is done (KEY_SWITCHING_SYSTEM_INTENT).
     */
    fun switchSystem(customerId: Int, extras: Bundle)
}
