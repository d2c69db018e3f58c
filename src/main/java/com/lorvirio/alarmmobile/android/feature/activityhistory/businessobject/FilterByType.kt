/*
 * Names the three kinds of filter: events, devices or users.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.businessobject

enum class FilterByType {
    EVENT,
    DEVICE,
    USER
}
