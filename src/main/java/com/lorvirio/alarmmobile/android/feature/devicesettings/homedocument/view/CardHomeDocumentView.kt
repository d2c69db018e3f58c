/*
 * Contract through which the card presenter pushes the two document counters to the card view.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view

import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.CardHomeDocumentPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardHomeDocumentView : AlarmView<CardHomeDocumentPresenter> {
    fun updateSummary(
        documentsCount: Int,
        expiredCount: Int
    )
}
