/*
 * Sends a quick filter's edited fields together with its id as post data under the EditQuickFilter
 * action, so the server can find the saved filter and replace its values.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

/**
 * Saves the changes to an existing quick filter, found by its id.
 */
class EditQuickFilterRequest(quickFilter: QuickFilterItem) : QuickFilterRequest() {

    init {
        // The id is what sets this post data apart from the create request's.
        setPostData("QuickFilterId", quickFilter.quickFilterId.toString())
        setPostData("Description", quickFilter.description)
        setPostData("DeviceTypes", quickFilter.deviceTypes)
        setPostData("EventTypes", quickFilter.eventTypes)
        setPostData("DeviceIds", quickFilter.deviceIds)
        setPostData("DaysBack", quickFilter.daysBack.toString())
        setPostData("ContactIds", quickFilter.contactIds)
        setPostData("UserTypes", quickFilter.userTypes)
    }

    override fun getAction(): String = "EditQuickFilter"
}
