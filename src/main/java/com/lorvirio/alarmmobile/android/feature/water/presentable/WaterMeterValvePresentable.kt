/*
 * Turns one water meter or valve item into values for the dashboard: string and color resource
 * ids, show/hide flags and rounded usage numbers. The device status comes first. While the device
 * is polling it is the desired state, otherwise it is 13 on malfunction, otherwise the item's own
 * status. The three label getters turn that status, together with valve polling, into text. The
 * meter flags weigh the first water issue, then malfunction, then usage severity, in that order.
 * Every value is a getter that reads the polling manager and the item again on each call, so
 * results follow polling changes without a new instance.
 */
package com.lorvirio.alarmmobile.android.feature.water.presentable

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable
import com.lorvirio.alarmmobile.android.feature.water.businessobject.VolumeUnitsEnum
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterIssueItem
import com.lorvirio.alarmmobile.android.feature.water.webservice.response.WaterMeterValveItem
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.api.UberPollingManager
import kotlin.math.roundToInt

class WaterMeterValvePresentable(id: Int, uberPollingManager: UberPollingManager, item: WaterMeterValveItem, val waterStatusPresentable: WaterStatusPresentable, params: PresentableParams) :
        OpenCloseDevicePresentable<WaterMeterValveItem, BaseResourcesCollection<ResTuple>>(id, params.hasWritePermission(),
                params.onClickBehavior, params.onLongClickBehavior, params.onDialogFinishedBehavior,
                uberPollingManager, item, params.resources, params.isChecked, params.isEditable()) {

    // Device status codes: 2 closed, 3 open, 13 offline
    val valveAndStatusDescriptionResId: Int
        @StringRes
        get() {
            // Valve polling turns a settled label into an in-progress one. For example, status 2
            // while the id is in the valve polling set gives the closing label, and status 2
            // without polling gives the closed label.
            return when (deviceStatus) {
                2 -> {
                    if (isValvePolling)
                        R.string.water_meter_valve_closing_label
                    else
                        R.string.water_meter_valve_closed_label
                }
                3 -> {
                    if (isValvePolling)
                        R.string.water_meter_valve_opening_label
                    else
                        R.string.water_meter_valve_open_label
                }
                13 -> R.string.water_meter_valve_offline_label
                else -> R.string.water_meter_valve_unknown_label
            }
        }

    /**
     * This uses the same status and polling mapping as valveAndStatusDescriptionResId, with
     * capitalized labels. Keep the branches of all three label getters in step when codes change.
     */
    val valveAndCapitalizedStatusDescriptionResId: Int
        @StringRes
        get() {
            return when (deviceStatus) {
                2 -> {
                    if (isValvePolling)
                        R.string.water_valve_capitalized_closing_label
                    else
                        R.string.water_valve_capitalized_closed_label
                }
                3 -> {
                    if (isValvePolling)
                        R.string.water_valve_capitalized_opening_label
                    else
                        R.string.water_valve_capitalized_open_label
                }
                13 -> R.string.water_valve_capitalized_offline_label
                else -> R.string.water_valve_capitalized_unknown_label
            }
        }

    /**
     * This is the same mapping a third time, giving the name forms of the labels.
     */
    val nameAndStatusDescriptionResId: Int
        @StringRes
        get() {
            return when (deviceStatus) {
                2 -> {
                    if (isValvePolling)
                        R.string.water_valve_name_closing
                    else
                        R.string.water_valve_name_closed
                }
                3 -> {
                    if (isValvePolling)
                        R.string.water_valve_name_opening
                    else
                        R.string.water_valve_name_open
                }
                13 -> R.string.water_valve_name_offline
                else -> R.string.water_valve_name_unknown
            }
        }

    val requiresCalibrationSetup: Boolean get() = item.requiresCalibrationSetup

    /**
     * Only the first issue in the list is ever shown. A null or empty list means no issue.
     */
    private val waterIssue: WaterIssueItem?
        get() = item.waterIssues?.firstOrNull()

    private val hasWaterIssue: Boolean
        get() = waterIssue != null

    override fun getDesiredState(): Int? {
        return mUberPollingManager.getDesiredWaterValveState(id)
    }

    override fun getPollingIds(): Set<Int> {
        return mUberPollingManager.pollingWaterValveIds
    }

    /**
     * While polling, the target state is reported, so the labels show where the valve is heading.
     * A malfunction forces 13, so every label getter falls to its offline string.
     */
    override fun getDeviceStatus(): Int {
        return if (isDevicePolling) {
            desiredState!!
        } else {
            if (isInMalfunction) 13 else mItem.itemStatus
        }
    }

    /**
     * This checks the meter polling set, which is separate from the valve polling set that
     * getPollingIds returns.
     */
    val isMeterPolling: Boolean
        get() = mUberPollingManager.pollingWaterMeterIds.contains(id)

    val isWaterMeter: Boolean
        get() = item.isMeter

    // Usage severity codes: 0 no data, 10 normal, 20 high, 30 very high
    val waterMeterStatusColor: Int
        @ColorRes
        get() {
            // An issue outranks the malfunction glyph, which outranks severity. For example,
            // severity 30 with an open issue gives the issue color. Severity 0 (no data) and
            // unlisted codes both fall back to the normal color.
            return if (hasWaterIssue) {
                R.color.water_issue_detected
            } else if (showWaterMeterMalfunctionGlyph) {
                R.color.water_meter_offline
            } else when {
                item.waterUsageSeverity == 0 -> R.color.water_meter_normal
                item.waterUsageSeverity == 10 -> R.color.water_meter_normal
                item.waterUsageSeverity == 20 -> R.color.water_meter_high_usage
                item.waterUsageSeverity == 30 -> R.color.water_meter_high_usage_2
                else -> R.color.water_meter_normal
            }
        }

    /**
     * Usage is hidden whenever the issue or the malfunction glyph takes its place.
     */
    val showWaterUsage: Boolean
        get() = isWaterMeter && !showWaterMeterIssue && !showWaterMeterMalfunctionGlyph

    /**
     * roundToInt rounds halves upward, so 12.5 becomes 13. A malfunction forces 0 whatever the
     * item reports.
     */
    val waterUsage: Int
        get() = if (isInMalfunction) 0 else item.waterUsageToday.roundToInt()

    val showInsufficientDataStatus: Boolean
        get() = item.waterUsageSeverity == 0

    /**
     * The pill also hides when an issue exists, but the gauge marker below ignores issues. With an
     * issue and severity 20, the gauge shows the average and the pill does not.
     */
    val showAverageDailyWaterUsagePill: Boolean
        get() = isWaterMeter && !hasWaterIssue && !isInMalfunction && item.waterUsageSeverity != 0

    val showAverageDailyWaterUsageOnGauge: Boolean
        get() = isWaterMeter && !isInMalfunction && item.waterUsageSeverity != 0

    val averageDailyWaterUsage: Int
        get() = item.averageDailyWaterUsage.roundToInt()

    val dailyUsageDisplayMinimum: Double
        get() = item.dailyUsageDisplayMinimum

    val dailyUsageDisplayMaximum: Double
        get() = item.dailyUsageDisplayMaximum

    val volumeUnit: VolumeUnitsEnum
        get() = item.volumeUnit

    val showWaterMeterIssue: Boolean
        get() = isWaterMeter && hasWaterIssue

    val waterMeterIssueGlyph: Int
        get() {
            // With no issue a null icon is passed through, and the enum helper picks the image.
            return BackendImagesEnumPresentable.image(waterIssue?.icon)
        }

    val waterMeterIssueTroubleConditionType: Int
        get() {
            // This is -1 when there is no issue.
            return waterIssue?.troubleConditionType ?: -1
        }

    /**
     * An issue suppresses this glyph, so a malfunctioning meter with an issue shows only the
     * issue.
     */
    val showWaterMeterMalfunctionGlyph: Boolean
        get() = isWaterMeter && isInMalfunction && !showWaterMeterIssue

    val showWaterMeterStatusText: Boolean
        get() = isWaterMeter && (hasWaterIssue || isInMalfunction || item.waterUsageSeverity != 0)

    val waterMeterStatus: String
        get() {
            val issue = waterIssue
            // An issue without a description falls through to the malfunction text or the severity
            // text.
            return if (issue != null && issue.issueDescription != null) {
                issue.issueDescription!!
            } else if (isInMalfunction) {
                deviceStatusDescription
            } else {
                item.waterUsageSeverityDescription
            }
        }

    val waterUsageShortDescriptionResId: Int
        @StringRes
        get() {
            // Unlike the color mapping, severity 0 here gives the generic unknown string rather
            // than a normal label.
            return when (item.waterUsageSeverity) {
                10 -> R.string.water_water_usage_normal
                20 -> R.string.water_water_usage_high
                30 -> R.string.water_water_usage_high_2
                else -> R.string.unknown
            }
        }

    val showWaterMeterIssueTimestamp: Boolean
        get() = hasWaterIssue

    /**
     * This is an empty string when there is no issue. Pair it with showWaterMeterIssueTimestamp.
     */
    val waterMeterIssueTimestamp: String
        get() = waterIssue?.detectedStart ?: ""

    /**
     * This is the test the three label getters use to choose the in-progress wording.
     */
    val isValvePolling: Boolean
        get() = getPollingIds().contains(id)

    val showWaterMeterValveButton: Boolean
        get() = isWaterMeter && isValve

    val isValve: Boolean
        get() = item.isValve

    /**
     * This is true only for a valve that has no meter.
     */
    val isStandaloneWaterValve: Boolean
        get() = isValve && !isWaterMeter

    override fun getPresentableType(): Int {
        return 1
    }

    /**
     * A valve opens no dialog and no feature screen. Both getters return null.
     */
    override fun getDialogFragment(parentCollectionId: Int, viewMetricLocation: String?): DialogFragment? {
        return null
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }
}
