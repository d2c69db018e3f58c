package com.lorvirio.alarmmobile.android.feature.trouble.ui.view

import com.lorvirio.alarmmobile.android.feature.trouble.presenter.CardIssuesPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The issues card.
 */
interface CardIssuesView : AlarmView<CardIssuesPresenter> {

    /** Redraws the card from the system's and the local trouble items. */
    fun updateIssues()
}
