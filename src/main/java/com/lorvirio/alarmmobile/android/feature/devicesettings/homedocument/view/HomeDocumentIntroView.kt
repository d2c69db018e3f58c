/*
 * Contract the intro presenter uses to control its screen: labelling the main button, opening
 * document settings and closing the screen.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.HomeDocumentIntroPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface HomeDocumentIntroView : AlarmView<HomeDocumentIntroPresenter> {
    /**
     * buttonAction runs on every tap of the main button.
     */
    fun setupButton(buttonText: String, buttonAction: () -> Unit)
    /**
     * A null or empty key starts the add flow; any other key opens that group.
     */
    fun openSettingsFramework(settingsKey: String?)
    fun finish()
}
