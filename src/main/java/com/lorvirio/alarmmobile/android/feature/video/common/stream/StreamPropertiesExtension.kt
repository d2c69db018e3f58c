package com.lorvirio.alarmmobile.android.feature.video.common.stream

import com.lorvirio.alarmmobile.core.util.BaseDateUtils

import java.util.Calendar
import java.util.Date

/**
 * Calculates the number of seconds between [proxyTokenExpirationTimeUtc] and [currentTimeUtc].
 *
 * @param proxyTokenExpirationTimeUtc The date to use for calculating token duration, in GMT XML date format.
 * @param currentTimeUtc The date to calculate the duration from. Defaults to the current time if omitted.
 *
 * @return The number of seconds between [currentTimeUtc] and [proxyTokenExpirationTimeUtc].
 */
fun getTokenDurationSeconds(proxyTokenExpirationTimeUtc: String, currentTimeUtc: Date = BaseDateUtils.getCurrentTimeUtc()): Long =
    (BaseDateUtils.parseGmtXmlDate(proxyTokenExpirationTimeUtc).time - currentTimeUtc.time) / 1000

/**
 * Determines whether the endpoint token should be refreshed. Decreases the endpoint token duration by five minutes to ensure requests are valid
 * upon refreshing the endpoint token.
 *
 * @param proxyTokenExpirationTimeUtc The date to use for calculating token duration, in GMT XML date format.
 * @param currentTimeUtc The date to calculate the duration from. Defaults to the current time if omitted.
 *
 * @return Boolean value indicating whether the endpoint token should be refreshed.
 */
fun shouldRefreshStreamProxyToken(proxyTokenExpirationTimeUtc: String, currentTimeUtc: Date = BaseDateUtils.getCurrentTimeUtc()): Boolean {
    // The refresh window opens five minutes before expiry. A token expiring at 10:00 gives a
    // ceiling of 9:55, so a current time of 9:56 asks for a refresh and 9:50 does not.
    val durationCeiling = BaseDateUtils.addDate(BaseDateUtils.parseGmtXmlDate(proxyTokenExpirationTimeUtc), Calendar.MINUTE, -5)
    return BaseDateUtils.isDateABeforeDateB(durationCeiling, currentTimeUtc)
}
