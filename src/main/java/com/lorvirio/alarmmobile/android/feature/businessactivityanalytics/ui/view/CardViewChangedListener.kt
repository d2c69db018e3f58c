package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier

/**
 * Told when the analytics card shows another rule group, or switches between the two rules of a
 * pair.
 */
interface CardViewChangedListener {

    fun onPageChanged(identifier: BaaCardGroupIdentifier)

    fun onViewSwitched(position: Int)
}
