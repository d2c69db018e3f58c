package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

/**
 * Saves a new quick filter; the answer holds it with the id the server gave it.
 */
class CreateQuickFilterRequest(quickFilter: QuickFilterItem) : QuickFilterRequest() {

    init {
        setPostData("Description", quickFilter.description)
        setPostData("DeviceTypes", quickFilter.deviceTypes)
        setPostData("EventTypes", quickFilter.eventTypes)
        setPostData("DeviceIds", quickFilter.deviceIds)
        setPostData("DaysBack", quickFilter.daysBack.toString())
        setPostData("ContactIds", quickFilter.contactIds)
        setPostData("UserTypes", quickFilter.userTypes)
    }

    override fun getAction(): String = "CreateQuickFilter"
}
