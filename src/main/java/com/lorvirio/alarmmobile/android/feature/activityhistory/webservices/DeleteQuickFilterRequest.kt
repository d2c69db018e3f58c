package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

/**
 * Deletes a saved quick filter, found by its id.
 */
class DeleteQuickFilterRequest(quickFilterId: Int) : QuickFilterRequest() {

    init {
        setPostData("QuickFilterId", quickFilterId.toString())
    }

    override fun getAction(): String = "DeleteQuickFilter"
}
