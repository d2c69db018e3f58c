package com.lorvirio.alarmmobile.android.feature.msa.businessobject

import com.lorvirio.alarmmobile.model.feature.enterprise.SystemInfo
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * What the toolbar's system chooser needs from the multi-system access of the login: the systems
 * to choose from, and whether there is a choice at all.
 */
class MultiSystemManagerWrapper(private val multiSystemAccessManager: IMultiSystemAccessManager) {

    /**
     * The systems of the login, in the order the chooser lists them.
     */
    fun getAvailableSystems(): List<SystemInfo> = multiSystemAccessManager.getAvailableSystems()

    /**
     * The toolbar shows the system chooser only when the login holds more than one system.
     */
    fun hasActionBarSpinner(): Boolean = multiSystemAccessManager.multipleSystemsAvailable()
}
