/*
 * Declares the contract for the Skybell location page's presenter, typed with SkybellLocationView
 * and no client. The one tap it takes carries an isStaging flag.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui.SkybellLocationView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface SkybellLocationPresenter : AlarmPresenter<SkybellLocationView, AlarmNoClient> {
    fun installLocationClicked(isStaging: Boolean)
}
