package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel

/**
 * The view interface for updating Noonlight profile information.
 */
interface NoonlightSettingsUpdateView {

    /**
     * Both settings views share this, so one response handler can update either.
     */
    fun updateProfileSettings(profileModel: NoonlightProfileModel)
}
