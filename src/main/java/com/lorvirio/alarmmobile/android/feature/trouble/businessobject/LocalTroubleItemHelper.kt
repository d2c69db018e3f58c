/*
 * Builds the list of trouble items produced on the device rather than taken from a server
 * response. At present they come only from the ambient trouble item helper, scoped through the
 * multi-system access manager.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.businessobject

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientTroubleItemHelper
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class LocalTroubleItemHelper(
    val alarmApplication: AlarmApplication,
    private val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager()
) {
    /**
     * Built on first use, so constructing this helper does not create the ambient helper; the same
     * instance serves every later call.
     */
    private val ambientTroubleItemHelper by lazy { AmbientTroubleItemHelper(alarmApplication) }

    /**
     * Each call builds a new list, so results are not shared between calls.
     */
    fun getLocalTroubleItems(): List<TroubleItem> =
        mutableListOf<TroubleItem>().apply {
            addAll(ambientTroubleItemHelper.getAmbientTroubleItems(multiSystemAccessManager))
        }
}
