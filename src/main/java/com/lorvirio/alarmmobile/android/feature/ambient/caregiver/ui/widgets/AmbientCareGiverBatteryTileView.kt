/*
 * Renders the caregiver battery tile as a progress bar plus a status line, with charging, pending,
 * low-battery and error variants. Each state method sets up the bar model from
 * AmbientBatteryTileHelper and a content description for accessibility. All states except error
 * then call showValidState to set which views are visible. The header's navigation arrow is tied
 * to whether a header click listener is installed, and both setOnHeaderClickListener and
 * showValidState keep it in step with that.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverBatteryTileViewBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientBatteryTileHelper

@SuppressLint("ViewConstructor")
class AmbientCareGiverBatteryTileView(context: Context) : ConstraintLayout(context) {
    private lateinit var viewBinding: AmbientCareGiverBatteryTileViewBinding

    init {
        init(context)
    }

    private fun init(context: Context) {
        viewBinding = AmbientCareGiverBatteryTileViewBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.tileHeader.tileHeaderTitle.setText(R.string.ambient_battery)
    }

    /**
     * The content description is the model's formatted value, and the status line is hidden, so
     * the only extra signal is the header warning, shown when showBatteryLow is true.
     */
    fun update(batteryLevel: Int, showBatteryLow: Boolean) {
        val batteryModel = AmbientBatteryTileHelper.getProgressBarModel(batteryLevel, context.resources)
        viewBinding.batteryProgressBar.update(batteryModel)
        viewBinding.tileContent.contentDescription = batteryModel.formattedValue
        showValidState(batteryStatusVisible = false, batteryLowWarningIcon = showBatteryLow)
    }

    /**
     * The lightning icon is set as the start drawable, and the first entry of compoundDrawables is
     * then tinted blue.
     */
    fun showChargingState(batteryLevel: Int) {
        val batteryModel = AmbientBatteryTileHelper.getProgressBarModelChargingState(batteryLevel, context.resources)

        val chargingLabel = resources.getString(R.string.ambient_charging)

        viewBinding.batteryProgressBar.update(batteryModel)
        viewBinding.batteryStatus.apply {
            text = chargingLabel
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ambient_icn_lightning, 0, 0, 0)
            compoundDrawables.firstOrNull()?.setTint(ContextCompat.getColor(context, R.color.adc_accent_blue))
        }
        showValidState(batteryStatusVisible = true)
        // Combines the formatted level and the charging label through a format string, so screen
        // readers hear both.
        viewBinding.tileContent.contentDescription =
            resources.getString(R.string.ambient_tile_content_description, batteryModel.formattedValue, chargingLabel)
    }

    /**
     * Clearing the compound drawables removes the lightning icon that an earlier charging state
     * may have left on the shared status view.
     */
    fun showPendingState() {
        viewBinding.batteryProgressBar.update(AmbientBatteryTileHelper.getProgressBarModelPendingState(context.resources))
        viewBinding.batteryStatus.apply {
            text = context.resources.getString(R.string.ambient_pending_update)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        showValidState(batteryStatusVisible = true, batteryLowWarningIcon = false)

        val noInfoText = resources.getString(R.string.ambient_pending_update)
        viewBinding.tileContent.contentDescription = noInfoText
    }

    /**
     * The status view is made INVISIBLE rather than GONE to keep its space, and the navigation
     * arrow is left as it was.
     */
    fun showErrorState() {
        viewBinding.batteryProgressBar.visibility = View.GONE
        viewBinding.batteryStatus.visibility = View.INVISIBLE
        viewBinding.noBatteryInfo.visibility = View.VISIBLE
        viewBinding.noBatteryDataIcon.visibility = View.VISIBLE

        // In error state we always show warning icon
        viewBinding.tileHeader.tileHeaderWarningIcon.visibility = View.VISIBLE

        val noInfoText = resources.getString(R.string.ambient_no_battery_info)
        viewBinding.tileContent.contentDescription = noInfoText
    }

    /**
     * The arrow depends on hasOnClickListeners, so after setOnHeaderClickListener(null) it stays
     * hidden on every later state change.
     */
    private fun showValidState(batteryStatusVisible: Boolean = false, batteryLowWarningIcon: Boolean = false) {
        viewBinding.batteryProgressBar.visibility = View.VISIBLE
        viewBinding.batteryStatus.visibility = if (batteryStatusVisible) View.VISIBLE else View.INVISIBLE
        viewBinding.noBatteryInfo.visibility = View.GONE
        viewBinding.noBatteryDataIcon.visibility = View.GONE
        viewBinding.tileHeader.tileHeaderWarningIcon.visibility = if (batteryLowWarningIcon) View.VISIBLE else View.GONE
        viewBinding.tileHeader.tileHeaderNavigationArrow.visibility = if (viewBinding.tileHeader.root.hasOnClickListeners()) View.VISIBLE else View.GONE
    }

    /**
     * A null callback passes a null listener to setOnClickListener, which removes any earlier
     * header listener and hides the arrow.
     */
    fun setOnHeaderClickListener(callback: AmbientTileCallback?) {
        viewBinding.tileHeader.tileHeaderNavigationArrow.visibility = if (callback != null) View.VISIBLE else View.GONE

        viewBinding.tileHeader.root.setOnClickListener(
            callback?.let {
                View.OnClickListener { callback.onBatteryTileHeaderClicked() }
            }
        )
    }
}
