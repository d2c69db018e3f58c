/*
 * Groups the dependencies that response processors share into one value object. The request
 * processor and multi-system access manager default to new instances when not passed. Equality,
 * hashing and text form are written by hand over the five constructor properties only, as a data
 * class would do.
 */
package com.lorvirio.alarmmobile.android.webservice.processing

import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.auto.AndroidAutoPreferencesAdapter
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ModelManager
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class BaseResponseProcessorConfig(
    val application: AlarmApplication,
    val modelManager: ModelManager,
    val incrementalLoadingToggles: IncrementalDashboardPreferences,
    val requestProcessor: IRequestProcessor = RequestProcessor(),
    val msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
) {
    /**
     * This property has no backing field, so every read builds a new adapter from the
     * application's context. It is left out of equals and hashCode.
     */
    val androidAutoPreferencesAdapter: AndroidAutoPreferencesAdapter get() = AndroidAutoPreferencesAdapter(application.context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResponseProcessorConfig) return false
        return application == other.application &&
            modelManager == other.modelManager &&
            incrementalLoadingToggles == other.incrementalLoadingToggles &&
            requestProcessor == other.requestProcessor &&
            msaManager == other.msaManager
    }

    /**
     * Folds the five hashes with multiplier 31 in constructor order, matching the fields equals
     * compares. Example: hashes 1,2,3,4,5 give (((1*31+2)*31+3)*31+4)*31+5 = 986115.
     */
    override fun hashCode(): Int =
        (((application.hashCode() * 31 + modelManager.hashCode()) * 31 + incrementalLoadingToggles.hashCode()) *
            31 + requestProcessor.hashCode()) * 31 + msaManager.hashCode()

    override fun toString(): String =
        "BaseResponseProcessorConfig(application=" + application + ", modelManager=" + modelManager +
            ", incrementalLoadingToggles=" + incrementalLoadingToggles + ", requestProcessor=" + requestProcessor +
            ", msaManager=" + msaManager + ")"
}
