package com.lorvirio.alarmmobile.android.feature.wellness.webservice.response

import com.lorvirio.alarmmobile.android.feature.wellness.businessobject.WellnessBehaviorItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Date

/**
 * Wrapper class for the behavior data of a GetDashboard response object.
 *
 */
class GetWellnessBehaviorResponse : BaseResponse {
    /**
     * Returns the first behavior item in the behavior list.
     * @return a WellnessBehaviorItem representing the first behavior item OR null if none was provided
     */
    val firstBehaviorItem: WellnessBehaviorItem?
        get() = behaviorList?.let { list ->
            if (list.isNotEmpty()) {
                // Both a null list and an empty list give null.
                list[0]
            } else {
                null
            }
        }
    /**
     * Gets the list of behavior items defined for this account.
     * @return a list of the behavior items for this account
     */
    var behaviorList: ArrayList<WellnessBehaviorItem>? = null

    /**
     * Gets the most recent behavior date as a date object.
     * @return the most recent behavior date as a date object or null if not set
     */
    var mostRecentBehaviorDateParsed: Date? = null
        /**
         * Only setMostRecentBehaviorDate writes this, so the parsed date always matches
         * mMostRecentBehaviorDate.
         */
        private set

    private var mMostRecentBehaviorDate: String? = null

    /**
     * Sets the most recent behavior date and parses it into a date object.
     */
    fun setMostRecentBehaviorDate(mostRecentBehaviorDate: String?) {
        mMostRecentBehaviorDate = mostRecentBehaviorDate
        // The raw string and the parsed date are set together so that the two cannot drift apart.
        mostRecentBehaviorDateParsed = BaseDateUtils.parseGmtXmlDate(mostRecentBehaviorDate)
    }

    /**
     * Default constructor.
     */
    constructor()

    /**
     * Constructor providing a GetDashboardResponse response object.
     *
     * @param dashboardResponse the GetDashboard response object
     */
    constructor(dashboardResponse: GetDashboardResponse) {
        // Only the token status, the behavior list and the most recent date are carried over. The
        // list reference is shared with the dashboard response, not copied.
        tokenStatus = dashboardResponse.tokenStatus
        behaviorList = dashboardResponse.behaviorList
        setMostRecentBehaviorDate(dashboardResponse.mostRecentBehaviorDate)
    }

    /**
     * Equality compares only behaviorList. The most recent date fields are not compared.
     */
    override fun equals(other: Any?) = if (other !is GetWellnessBehaviorResponse) {
        false
    } else {
        if (this === other) {
            true
        } else {
            behaviorList == other.behaviorList
        }
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 when behaviorList is null.
        return behaviorList.hashCode()
    }
}
