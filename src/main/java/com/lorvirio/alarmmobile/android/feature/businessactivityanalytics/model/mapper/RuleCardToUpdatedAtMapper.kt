/*
 * Produces the "updated at" text for a card from its timestamp. It returns null when the card is
 * not reporting, has no timestamp, or the timestamp cannot be parsed. The timestamp must carry
 * milliseconds and a literal Z. It is read as UTC and rendered through injector.dateToHourMapper
 * inside the baa_updated_at string.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.BaaInjector
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.ModelMapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RuleCardToUpdatedAtMapper(private val injector: BaaInjector) : ModelMapper<BaaRuleCard, String?> {

    override fun invoke(inputModel: BaaRuleCard): String? {
        return if (!inputModel.isReporting || inputModel.timestamp == null) {
            null
        } else {
            val unformattedDate =
                try {
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    formatter.timeZone = AlarmDateUtils.TIME_ZONE_UTC
                    // A ParseException and a null from this let both reach the ?: return null
                    // below, which exits invoke with no text.
                    inputModel.timestamp?.let { formatter.parse(it) }
                } catch (e: ParseException) {
                    null
                } ?: return null

            injector.stringsProvider.getString(R.string.baa_updated_at,
                injector.dateToHourMapper(unformattedDate))
        }
    }
}
