/*
 * Presents a group of business activity analytics rule cards as one dashboard tile, backed by the
 * group's first card. Whether that card is reporting, and whether its value deviates over or
 * under, sets the tile status. That status picks the resource tuple that supplies the icon, colors
 * and status text. Tapping opens the analytics screen at the rule identifier and index last set on
 * the two public fields.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable

import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaCardGroup
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleCard
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.businessobject.BaaRuleChartType
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension.isDeviationOver
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension.isDeviationUnder
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.extension.isFirstWeek
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupIdentifier
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment.BusinessActivityAnalyticsDialogFragment
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.fragment.BusinessActivityAnalyticsFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * The first card of the group becomes the item, so an empty card list throws here.
 */
class BusinessActivityAnalyticsPresentable(
        id: Int,
        group: BaaCardGroup,
        params: PresentableParams,
) : BaseDevicePresentable<BaaRuleCard, BaseResourcesCollection<ResTuple>, Int>(
        group.cards.first(),
        params.resources,
        id,
        params.hasWritePermission(),
        params.onClickBehavior,
        params.onLongClickBehavior,
        params.onDialogFinishedBehavior,
        params.isEditable,
) {

    /**
     * These are read only when the feature screen fragment is built, so callers set them
     * beforehand; by default no rule is chosen and index 0 is shown.
     */
    var selectedRuleIdentifier: BaaCardGroupIdentifier? = null
    var selectedRuleIndex: Int = 0

    /**
     * getId reports this group id rather than the id passed to the constructor, and the dialog
     * fragment is keyed by it too.
     */
    private val itemId: Int = group.id

    override fun getId(): Int = itemId

    override fun getIconHd(): Int = tuple.iconHd

    fun getDeviceStatusColor(): Int = tuple.color

    override fun getDeviceStatusColorHd(): Int = tuple.colorHd

    override fun getDeviceDescription(): CharSequence = mItem.title

    /**
     * No status text is shown while the card is in its first week.
     */
    override fun getDeviceStatusDescription(): CharSequence =
            if (!mItem.isFirstWeek()) {
                tuple.str
            } else ""

    override fun getFeatureScreenFragment(): AlarmFragment =
            BusinessActivityAnalyticsFragment.newInstance(
                    ruleIdentifier = selectedRuleIdentifier,
                    viewIndex = selectedRuleIndex,
            )

    override fun getPresentableType(): Int = 9

    override fun isDevicePolling(): Boolean = false

    override fun getDialogFragment(id: Int, viewMetricLocation: String): DialogFragment {
        return BusinessActivityAnalyticsDialogFragment
                .newInstance(
                        itemId,
                        AdtDashboardFragment::class.java.name,
                        10,
                        viewMetricLocation,
                )
    }

    // -1: not reporting, 2: above the expected range, 0: below it, 1: within it
    override fun getDeviceStatus(): Int =
            when {
                !mItem.isReporting -> -1
                mItem.isDeviationOver() -> 2
                mItem.isDeviationUnder() -> 0
                else -> 1
            }

    fun getValue(context: Context): String {
        return when {
            // Queue wait times are formatted as durations only while reporting; a queue card that
            // is not reporting falls through to the raw value.
            BaaRuleChartType.fromInt(mItem.chartType) == BaaRuleChartType.QUEUE_WAIT_TIME && mItem.isReporting -> {
                val seconds = mItem.currentValue ?: 0
                // For example 45 seconds uses the seconds string, while 125 seconds goes through
                // the elapsed time formatter as 02:05.
                if (seconds < 60) {
                    context.getString(R.string.baa_queue_monitoring_seconds, seconds)
                } else {
                    DateUtils.formatElapsedTime(seconds.toLong())
                }
            }
            // Other chart types show the plain number, or an empty string when there is no current
            // value.
            mItem.currentValue != null -> mItem.currentValue.toString()
            else -> ""
        }
    }

    private val tuple: ResTuple
        get() {
            // Recomputed on each access from the current status, so icon, colors and status text
            // always match getDeviceStatus.
            return mResources.getResTuple(getDeviceStatus())
        }

    companion object
}
