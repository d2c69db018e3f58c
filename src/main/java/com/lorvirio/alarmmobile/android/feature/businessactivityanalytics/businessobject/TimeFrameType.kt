/*
 * Time frames for requests, each with an int code. Only DAILY (0) exists.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject

enum class TimeFrameType(val value: Int) {
    DAILY(0)
}
