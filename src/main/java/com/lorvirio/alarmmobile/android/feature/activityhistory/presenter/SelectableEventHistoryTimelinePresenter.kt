/*
 * Declares a single call that shows the action sheet for a timeline event, with an optional image
 * url.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.presenter

import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem

interface SelectableEventHistoryTimelinePresenter {

    fun showActionSheet(eventHistoryItem: EventHistoryItem, url: ImageUrl?)
}
