package com.lorvirio.alarmmobile.model.feature.enterprise

import android.os.Bundle

/**
 * Switches the app to an enterprise system group.
 */
interface SystemGroupSwitcher {

    /**
     * Makes [systemGroupId] the selected system group; [extras] as for [SystemSwitcher.switchSystem].
     */
    fun switchSystemGroup(systemGroupId: Int, extras: Bundle)
}
