/*
 * Holds the inputs of an event history query: a customer, a date range, sets of ids filtering by
 * event type, device and user, the request source, two flags and an optional lastEventId; as a
 * data class, instances with equal values compare equal.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.webservices

import java.util.Date

data class EventHistoryRequestParams(val customerId: Int,
                                     val startDate: Date,
                                     val endDate: Date,
                                     val eventTypeFilters: HashSet<Int>,
                                     val globalDeviceFilters: HashSet<Int>,
                                     val userFilters: HashSet<Int>,
                                     val eventRequestSource: EventRequestSourceEnum,
                                     val includeFlags: Boolean,
                                     val orderByOldestFirst: Boolean,
                                     val lastEventId: Long?)
