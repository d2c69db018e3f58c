package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import java.util.Date

/**
 * A timeline row that heads one day of events.
 */
interface ITimelineDateHeader {

    val headerDate: Date
}
