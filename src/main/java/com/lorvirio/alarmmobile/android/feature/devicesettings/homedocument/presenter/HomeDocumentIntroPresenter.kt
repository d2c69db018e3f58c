/*
 * Declares the intro screen presenter contract. It is typed to AlarmNoClient rather than a feature
 * client, and it adds setup to choose the button by where the intro was opened from.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentIntroFragment
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view.HomeDocumentIntroView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface HomeDocumentIntroPresenter : AlarmPresenter<HomeDocumentIntroView, AlarmNoClient> {
    fun setup(calledFrom: HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom)
}
