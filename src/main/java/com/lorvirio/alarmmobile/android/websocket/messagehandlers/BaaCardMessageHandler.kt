/*
 * Applies websocket events to a cached dashboard card response. Each message is matched to one
 * cached card group through ids in its query string. Then one of two things happens: a single rule
 * card is marked as past its threshold, or metric values are updated on one or more cards. Every
 * change depends on parsed timestamps. A card is touched only by an event strictly newer than its
 * stored timestamp, and a metric event that lands in a later hour of the day asks the delegates
 * for a full refresh instead. Results reach the model delegates through keys written into the
 * supplied Bundle, and the Boolean result says whether anything changed.
 */
package com.lorvirio.alarmmobile.android.websocket.messagehandlers

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleDeviationType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper.StringToThresholdsMapper
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.permission.BaaCardPermissionChecker
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.request.BaaDashboardCardDataRequest
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.webservices.response.BaaDashboardCardDataResponse
import com.lorvirio.alarmmobile.android.websocket.helpers.qStringMap
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Calendar

class BaaCardMessageHandler(
    alarmApplication: AlarmApplication,
    customerId: Int,
    multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    private val stringToThresholdsMapper: StringToThresholdsMapper = StringToThresholdsMapper(),
) : MessageHandler<BaaDashboardCardDataRequest, BaaDashboardCardDataResponse>(alarmApplication, customerId, multiSystemAccessManager) {
    /**
     * The 'Z' is quoted, so it is a literal character and each string is read in the formatter's
     * default time zone. Card and event timestamps both pass through this one formatter, which
     * keeps their comparisons consistent.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

    override val cacheKey: Class<BaaDashboardCardDataResponse>
        get() = BaaDashboardCardDataResponse::class.java

    override val permissionsChecker: PermissionsChecker = BaaCardPermissionChecker()

    override val request: BaaDashboardCardDataRequest
        get() = BaaDashboardCardDataRequest(customerId)

    override val requestClass: Class<BaaDashboardCardDataRequest>
        get() = BaaDashboardCardDataRequest::class.java

    /**
     * The first four codes are handled by processThresholdPassedEvent and the last four by
     * processMetricUpdateEvent, matching the branches in doProcessMessage.
     */
    override val validEventTypes: List<Int>
        get() =
            listOf(
                318,
                319,
                309,
                310,
                477,
                478,
                479,
                481,
            )

    /**
     * Returns false for any camera id.
     */
    override fun isPolling(cameraId: Int): Boolean {
        return false
    }

    /**
     * Returns true when any card in any cached group has the given camera id. A null or empty card
     * list returns false without scanning.
     */
    override fun hasCachedDeviceWithId(
        cameraId: Int,
        cachedResponse: BaaDashboardCardDataResponse,
    ): Boolean {
        val cardsList = cachedResponse.cardsList
        if (cardsList.isNullOrEmpty()) return false
        for (group in cardsList) {
            val hasCamera =
                group.cards.any { card ->
                    card.cameraId == cameraId
                }
            if (hasCamera) return true
        }
        return false
    }

    override fun doProcessMessage(
        message: SocketMessage.WebSocketMessage,
        cachedResponse: BaaDashboardCardDataResponse,
        extraDataForModelDelegates: Bundle,
    ): Boolean {
        var updatedSomething = false
        val keyVal = message.qStringMap()

        // Absent or non-numeric values become null, and which of these two ids is non-null decides
        // the group lookup below.
        val overviewRuleGroupId = keyVal["ov_ready_rule_group_id"]?.toIntOrNull()
        val scheduleId = keyVal["schedule_id"]?.toIntOrNull()
        // If neither id is usable or no cached group matches, processing ends with false before
        // any event-type dispatch.
        var groupToBeUpdated: BaaCardGroup? = getCardToBeUpdated(scheduleId, overviewRuleGroupId, cachedResponse) ?: return false

        // Update the cached response
        val group = groupToBeUpdated ?: return false

        // An event code outside both branches only logs a warning and leaves the result false.
        when (message.eventType) {
            318,
            319,
            309,
            310,
            -> {
                updatedSomething =
                    processThresholdPassedEvent(
                        group,
                        message,
                        keyVal,
                        extraDataForModelDelegates,
                    )
            }
            479,
            478,
            477,
            481,
            -> {
                updatedSomething =
                    processMetricUpdateEvent(
                        group,
                        message,
                        keyVal,
                        extraDataForModelDelegates,
                    )
            }
            else -> {
                BaseLogger.w("Unexpected event type in ${BaaCardMessageHandler::class.java.canonicalName}")
            }
        }

        return updatedSomething
    }

    /**
     * Finds the first card in the group whose chart type matches the event code and, if the event
     * is newer, sets its value and timestamp and marks it above normal. Unknown codes, a missing
     * card or an older event return false and leave the Bundle untouched.
     */
    private fun processThresholdPassedEvent(
        group: BaaCardGroup,
        message: SocketMessage.WebSocketMessage,
        keyVal: Map<String, String>,
        extraDataForModelDelegates: Bundle,
    ): Boolean {
        val chartType = getChartType(message.eventType) ?: return false
        val ruleCard = group.cards.firstOrNull { it.chartType == chartType } ?: return false
        var updatedSomething = false

        // This is the position of that same card within the group; it goes to the delegates under
        // RTU_RULE_VIEW.
        val updateView = group.cards.indexOfFirst { it.chartType == chartType }

        // Older or equal timestamps, or a card with no timestamp, skip the whole update.
        if (shouldUpdateMetric(ruleCard.timestamp, message.eventDateUtc)) {
            val ovThresholdsPassed = keyVal["ov_ready_rule_thresholds_passed"]?.toInt()
            if (ovThresholdsPassed != null) {
                ruleCard.currentValue = ovThresholdsPassed
            }
            message.eventDateUtc?.let { ruleCard.timestamp = it }
            // The deviation is set to above normal whatever currentValue now holds.
            ruleCard.deviationType = BaaRuleDeviationType.ABOVE_NORMAL.value.toString()
            updatedSomething = true

            // Pass the updated rule to the model delegates
            extraDataForModelDelegates.putParcelable("RTU_RULE_IDENTIFIER", BaaCardGroupIdentifier(id = group.id, isGroup = group.isGroup))
            extraDataForModelDelegates.putInt("RTU_RULE_VIEW", updateView)
        }

        return updatedSomething
    }

    /**
     * Walks the cards named by the event code in order and updates each newer one. Its result is
     * true only when some value was written or a full refresh was requested.
     */
    private fun processMetricUpdateEvent(
        group: BaaCardGroup,
        message: SocketMessage.WebSocketMessage,
        keyVal: Map<String, String>,
        extraDataForModelDelegates: Bundle,
    ): Boolean {
        var updatedSomething = false
        val chartTypesUpdated = getChartTypesByMetricEventType(message.eventType)
        // mapNotNull drops chart types that have no card in this group; for example, event 477 in
        // a group holding only an OCCUPANCY card yields one card.
        val ruleCards: List<BaaRuleCard> = chartTypesUpdated.mapNotNull { chartType -> group.cards.firstOrNull { it.chartType == chartType } }

        val timestamp = message.eventDateUtc
        for (card in ruleCards) {
            if (!shouldUpdateMetric(card.timestamp, message.eventDateUtc)) {
                continue
            }

            // For example, a card at 10:55 and an event at 11:02 trigger this. The loop then
            // stops, so later cards in the list are not examined or changed.
            if (shouldDoFullRefresh(card.timestamp, timestamp)) {
                // request a full refresh instead of updating the card
                extraDataForModelDelegates.putBoolean("full_refresh_needed", true)
                // Pass the updated rule to the model delegates
                extraDataForModelDelegates.putParcelable(
                    "RTU_RULE_IDENTIFIER",
                    BaaCardGroupIdentifier(id = group.id, isGroup = group.isGroup),
                )
                updatedSomething = true
                break
            }

            // When the value key is absent, the flag stays unchanged, but the timestamp and
            // deviation below are still updated.
            val newValue = getNewValueFromEvent(keyVal, card.chartType)
            if (newValue != null) {
                updateCardCurrentValue(card, newValue)
                updatedSomething = true
            }
            // Moving the timestamp forward means a repeat of this same event no longer passes
            // shouldUpdateMetric.
            timestamp?.let { card.timestamp = it }

            // only set the deviation type if there are thresholds
            if (card.thresholds != null) {
                // The deviation is recomputed from the value written just above.
                card.deviationType = getNewDeviationType(card.currentValue, card.thresholds)
            }
        }

        // Pass the updated rule to the model delegates
        extraDataForModelDelegates.putParcelable("RTU_RULE_IDENTIFIER", BaaCardGroupIdentifier(id = group.id, isGroup = group.isGroup))

        // The group identifier is put in the Bundle even when no card changed.
        return updatedSomething
    }

    /**
     * A full refresh is needed when the event is newer than the card and falls in a different hour of the day.
     */
    private fun shouldDoFullRefresh(
        cardTimestamp: String?,
        eventTimestamp: String?,
    ): Boolean {
        // A missing or unparseable timestamp on either side never triggers a refresh.
        if (cardTimestamp == null) return false
        if (eventTimestamp == null) return false
        val cardLong = parseTimestamp(cardTimestamp) ?: return false
        val eventLong = parseTimestamp(eventTimestamp) ?: return false

        val oldEventCal =
            GregorianCalendar().apply {
                timeInMillis = cardLong
            }
        val newEventCal =
            GregorianCalendar().apply {
                timeInMillis = eventLong
            }

        // An event that is equal to or older than the card never triggers a refresh.
        if (oldEventCal >= newEventCal) return false

        // Hours are read in the default time zone. For example, 10:59 and 11:01 give hours 10 and
        // 11 and return true, while 10:05 and 10:50 return false.
        return oldEventCal.get(Calendar.HOUR_OF_DAY) != newEventCal.get(Calendar.HOUR_OF_DAY)
    }

    private fun updateCardCurrentValue(
        card: BaaRuleCard,
        newValue: Int,
    ) {
        // With thresholds the event carries the new value; otherwise it is added to the current one
        if (card.thresholds != null) {
            card.currentValue = newValue
        } else {
            // For example, a current value of 5 plus a new value of 3 gives 8. A null current
            // value stays null.
            card.currentValue = card.currentValue?.plus(newValue)
        }
    }

    private fun getNewDeviationType(
        currentValue: Int?,
        thresholds: String?,
    ): String {
        // Only the first threshold produced by the mapper is compared.
        val firstThreshold = thresholds?.let { stringToThresholdsMapper(it) }?.firstOrNull()
        val deviationType =
            when {
                firstThreshold == null || currentValue == null -> BaaRuleDeviationType.NORMAL
                // For example, with a first threshold of 10, a value of 10 is ABOVE_NORMAL and 9
                // is BELOW_NORMAL. A missing threshold or value gives NORMAL.
                currentValue >= firstThreshold -> BaaRuleDeviationType.ABOVE_NORMAL
                else -> BaaRuleDeviationType.BELOW_NORMAL
            }
        return deviationType.value.toString()
    }

    // Only messages strictly newer than the stored timestamp update the metric
    private fun shouldUpdateMetric(
        existingTimeStamp: String?,
        messageTimestamp: String?,
    ): Boolean {
        if (existingTimeStamp == null) return false
        if (messageTimestamp == null) return false

        // Because a null stored timestamp returns false above, a card that has no timestamp is
        // never updated by these events.
        val dbLong = parseTimestamp(existingTimeStamp) ?: return false
        val eventLong = parseTimestamp(messageTimestamp) ?: return false

        if (eventLong <= dbLong) return false

        return true
    }

    /**
     * Gives epoch milliseconds, or null when the formatter returns no date.
     */
    private fun parseTimestamp(dateTimeString: String): Long? {
        val parsedDate = dateFormat.parse(dateTimeString)
        return parsedDate?.time
    }

    /**
     * scheduleId takes precedence and matches only non-group entries, while the overview id
     * matches only group entries. For example, schedule_id=7 with ov_ready_rule_group_id=3 looks
     * only for a non-group entry with id 7.
     */
    private fun getCardToBeUpdated(
        scheduleId: Int?,
        overviewRuleGroupId: Int?,
        cachedResponse: BaaDashboardCardDataResponse,
    ): BaaCardGroup? =
        if (scheduleId != null) {
            cachedResponse.cardsList?.firstOrNull { !it.isGroup && it.id == scheduleId }
        } else if (overviewRuleGroupId != null) {
            cachedResponse.cardsList?.firstOrNull { it.isGroup && it.id == overviewRuleGroupId }
        } else {
            null
        }

    /**
     * Maps each threshold event code to one chart type value. Any other code returns null, and
     * processThresholdPassedEvent then returns false.
     */
    private fun getChartType(eventName: Int): Int? {
        val chartType =
            when (eventName) {
                318 -> {
                    BaaRuleChartType.OCCUPANCY_THRESHOLD
                }
                319 -> {
                    BaaRuleChartType.CROWD_GATHERING
                }
                309 -> {
                    BaaRuleChartType.QUEUE_LENGTH
                }
                310 -> {
                    BaaRuleChartType.QUEUE_WAIT_TIME
                }
                else -> {
                    return null
                }
            }

        return chartType.value
    }

    /**
     * Maps each metric event code to an ordered list of chart type values, and the cards are
     * processed in that order. An unknown code gives an empty list, so no card is updated.
     */
    private fun getChartTypesByMetricEventType(eventName: Int): List<Int> {
        val chartTypes: List<BaaRuleChartType> =
            when (eventName) {
                477 -> {
                    listOf(BaaRuleChartType.OCCUPANCY_THRESHOLD, BaaRuleChartType.OCCUPANCY)
                }
                478 -> {
                    listOf(BaaRuleChartType.PEOPLE_COUNTING)
                }
                479 -> {
                    listOf(BaaRuleChartType.QUEUE_WAIT_TIME, BaaRuleChartType.QUEUE_LENGTH)
                }
                481 -> {
                    listOf(BaaRuleChartType.CROWD_GATHERING)
                }
                else -> {
                    emptyList()
                }
            }

        return chartTypes.map { it.value }
    }

    /**
     * Each chart type reads its own query-string key. A missing key or an unlisted chart type
     * gives null, so no value is written.
     */
    private fun getNewValueFromEvent(
        keyVal: Map<String, String>,
        chartType: Int,
    ): Int? =
        when (chartType) {
            BaaRuleChartType.OCCUPANCY_THRESHOLD.value -> keyVal["occupancy"]?.toInt()
            BaaRuleChartType.OCCUPANCY.value -> keyVal["enters"]?.toInt()
            BaaRuleChartType.PEOPLE_COUNTING.value -> keyVal["total"]?.toInt()
            BaaRuleChartType.CROWD_GATHERING.value -> keyVal["max_occupancy"]?.toInt()
            BaaRuleChartType.QUEUE_WAIT_TIME.value -> keyVal["avg_wait_time_seconds"]?.toInt()
            BaaRuleChartType.QUEUE_LENGTH.value -> keyVal["max_occupancy_cnt"]?.toInt()
            else -> null
        }

    companion object
}
