/*
 * Renders one water meter and valve card page from a WaterMeterValvePresentableStateAdapter.
 * setAdapter stores the adapter, and update() reads its flags and values to show, hide and fill
 * each section: water status, usage gauge, usage text, daily average pill, meter status and issue
 * glyphs, valve button and standalone valve. The standalone valve case also rewrites
 * ConstraintLayout constraints. The caller starts and stops two pulse animations, one on the meter
 * name and one on the valve views, to show that polling is in progress. Click listeners are
 * attached from the adapter's state at call time, so setAdapter must run before either listener
 * setter.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.databinding.WaterMeterValvePageViewBinding
import com.lorvirio.alarmmobile.android.util.BrandingUtils
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.android.view.AdapterView
import com.lorvirio.alarmmobile.android.view.PollingView
import com.lorvirio.alarmmobile.android.view.ShadowBorder
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation

/**
 * Callers hand it a state adapter through the AdapterView contract and call update() to redraw
 * from it.
 */
class WaterMeterValvePageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    PollingView, AdapterView<WaterMeterValvePresentableStateAdapter> {

    /**
     * Inflating with attachToParent true adds the layout as a child of this LinearLayout during
     * construction, and every view reference below comes from this binding.
     */
    private val waterMeterValvePageViewBinding = WaterMeterValvePageViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Source of all displayed state. It is null until setAdapter runs, and while it is null
     * update(), the alignment step and both click-listener setters return without changing
     * anything.
     */
    private var deviceAdapter: WaterMeterValvePresentableStateAdapter? = null

    /**
     * Kept so the matching stop call can end the animation. It is null whenever no pulse is
     * running for that part.
     */
    private var meterProgressPulseAnimation: ProgressPulseAnimation? = null
    private var valveProgressPulseAnimation: ProgressPulseAnimation? = null

    fun startPollingWaterMeter() {
        // A new animation over just the device name signals that the meter is being polled.
        meterProgressPulseAnimation = ProgressPulseAnimation(
            arrayOf(waterMeterValvePageViewBinding.waterMeterDeviceName)
        )
        meterProgressPulseAnimation?.start()
    }

    fun stopPollingWaterMeter() {
        // Calling stop(true) and then clearing the field lets a later start build a fresh
        // animation, and a second stop finds null and does nothing.
        meterProgressPulseAnimation?.stop(true)
        meterProgressPulseAnimation = null
    }

    fun startPollingWaterValve() {
        // Both valve presentations pulse together, the button glyph and label and the standalone
        // glyph and label, so whichever group update() made visible shows the activity.
        valveProgressPulseAnimation = ProgressPulseAnimation(arrayOf(
            waterMeterValvePageViewBinding.waterMeterValveButtonGlyph,
            waterMeterValvePageViewBinding.waterMeterValveButtonLabel,
            waterMeterValvePageViewBinding.waterValveGlyph,
            waterMeterValvePageViewBinding.waterValveLabel
        ))
        valveProgressPulseAnimation?.start()
    }

    fun stopPollingWaterValve() {
        valveProgressPulseAnimation?.stop(true)
        valveProgressPulseAnimation = null
    }

    override fun getView(): View {
        return this
    }

    override fun startPolling() {

    }

    override fun clearPolling() {

    }

    /**
     * Every section follows one pattern: an adapter flag sets its visibility, and its content is
     * filled only when that flag is true, so hidden sections keep whatever values they held
     * before.
     */
    override fun update() {
        val deviceAdapter = this.deviceAdapter ?: return
        // The adapter's summary text becomes the accessibility description of the whole page
        // container.
        waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout.contentDescription = deviceAdapter.contentDescription

        waterMeterValvePageViewBinding.waterStatusGroup.visibility =
            if (deviceAdapter.showWaterStatus) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterStatus) {
            waterMeterValvePageViewBinding.waterStatusType.setText(deviceAdapter.waterStatusType)
            waterMeterValvePageViewBinding.waterStatusGlyph.setImageResource(deviceAdapter.waterStatusIcon)
            waterMeterValvePageViewBinding.waterStatusGlyph.setColorFilter(
                deviceAdapter.waterStatusIconColor
            )
        }

        // The gauge group and the device name share the showWaterMeterValveView flag, but the
        // device name text is still set unconditionally further down.
        waterMeterValvePageViewBinding.waterMeterGaugeGroup.visibility =
            if (deviceAdapter.showWaterMeterValveView) View.VISIBLE else View.GONE
        waterMeterValvePageViewBinding.waterMeterDeviceName.visibility =
            if (deviceAdapter.showWaterMeterValveView) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterMeterValveView) {
            waterMeterValvePageViewBinding.waterMeterGauge.apply {
                // Adapter values are converted to Float for the gauge, so for example usage 120,
                // min 0 and max 300 become 120f, 0f and 300f.
                setCurrentValue(deviceAdapter.waterUsage.toFloat())
                setMinValue(deviceAdapter.waterUsageMin.toFloat())
                setMaxValue(deviceAdapter.waterUsageMax.toFloat())
                setFillColor(deviceAdapter.waterMeterStatusColor)

                // Average daily usage marker
                val showAverageMarker: Boolean = deviceAdapter.showAverageDailyWaterUsageOnGauge
                setShowMarkers(showAverageMarker)
                // The average is passed as the single marker value whether or not setShowMarkers
                // enabled markers.
                setMarkerValues(listOf(deviceAdapter.averageDailyWaterUsage.toFloat()))
            }
        }

        // The usage number and its unit label share one flag, so a number is never shown without
        // its unit.
        waterMeterValvePageViewBinding.waterMeterUsage.visibility = if (deviceAdapter.showWaterUsageText) View.VISIBLE else View.GONE
        waterMeterValvePageViewBinding.waterMeterVolumeUnit.visibility = if (deviceAdapter.showWaterUsageText) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterUsageText) {
            waterMeterValvePageViewBinding.waterMeterUsage.text = deviceAdapter.waterUsageText
            waterMeterValvePageViewBinding.waterMeterVolumeUnit.text = deviceAdapter.volumeUnitText
        }
        waterMeterValvePageViewBinding.waterMeterDailyAverage.visibility = if (deviceAdapter.showAverageDailyWaterUsagePill) View.VISIBLE else View.GONE
        waterMeterValvePageViewBinding.waterMeterDailyAverageGlyph.visibility = if (deviceAdapter.showAverageDailyWaterUsagePill) View.VISIBLE else View.GONE
        if (deviceAdapter.showAverageDailyWaterUsagePill) {
            waterMeterValvePageViewBinding.waterMeterDailyAverage.text = deviceAdapter.averageDailyWaterUsageText
            waterMeterValvePageViewBinding.waterMeterDailyAverageGlyph.setTint(deviceAdapter.waterMeterStatusColor)
            // A new shadow drawable is built and set as the pill glyph's background on every
            // update that shows the pill.
            waterMeterValvePageViewBinding.waterMeterDailyAverageGlyph.background = ShadowBorder().getMaterialShapeDrawableShadow(context)
        }
        waterMeterValvePageViewBinding.waterMeterStatus.visibility =
            if (deviceAdapter.showMeterWaterStatus) View.VISIBLE else View.GONE
        if (deviceAdapter.showMeterWaterStatus) {
            waterMeterValvePageViewBinding.waterMeterStatus.text = deviceAdapter.waterMeterStatus
            // Here waterMeterStatusColor is resolved as a color resource id through ContextCompat,
            // while the gauge fill and the glyph tints receive the same value unresolved.
            waterMeterValvePageViewBinding.waterMeterStatus.setTextColor(
                ContextCompat.getColor(context, deviceAdapter.waterMeterStatusColor)
            )
        }

        waterMeterValvePageViewBinding.waterMeterIssueGlyph.visibility =
            if (deviceAdapter.showWaterMeterIssueGlyph) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterMeterIssueGlyph) {
            waterMeterValvePageViewBinding.waterMeterIssueGlyph.setImageResource(
                deviceAdapter.waterMeterIssueGlyph
            )
            // The issue glyph is tinted with the meter status color, the same value used for the
            // status text.
            waterMeterValvePageViewBinding.waterMeterIssueGlyph.setTint(
                deviceAdapter.waterMeterStatusColor
            )
        }

        waterMeterValvePageViewBinding.waterMeterMalfunctionGlyph.visibility =
            if (deviceAdapter.showWaterMeterMalfunctionGlyph) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterMeterMalfunctionGlyph) {
            BrandingUtils.setHDImageViewTint(waterMeterValvePageViewBinding.waterMeterMalfunctionGlyph, deviceAdapter.malfunctionColor)
        }

        waterMeterValvePageViewBinding.waterMeterDeviceName.setText(deviceAdapter.deviceName)
        waterMeterValvePageViewBinding.waterMeterIssueTimestamp.visibility =
            if (deviceAdapter.showWaterMeterIssueTimestamp) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterMeterIssueTimestamp) {
            waterMeterValvePageViewBinding.waterMeterIssueTimestamp.text = deviceAdapter.waterMeterIssueTimestamp
        }

        waterMeterValvePageViewBinding.waterMeterValveButtonGroup.visibility =
            if (deviceAdapter.showWaterMeterValveButton) View.VISIBLE else View.GONE
        if (deviceAdapter.showWaterMeterValveButton) {
            // Button enablement follows waterValveControlEnabled, the same flag that decides
            // whether setValveButtonClickListener attaches anything.
            waterMeterValvePageViewBinding.waterMeterValveButton.setEnabledAndAlpha(deviceAdapter.waterValveControlEnabled)
            waterMeterValvePageViewBinding.waterMeterValveButtonGlyph.setImageResource(
                deviceAdapter.deviceStatusGlyph
            )
            waterMeterValvePageViewBinding.waterMeterValveButtonGlyph.setColorFilter(
                deviceAdapter.deviceStatusColor
            )
            // The adapter supplies a string resource id, which is resolved against this view's
            // context.
            waterMeterValvePageViewBinding.waterMeterValveButtonLabel.text =
                context.getString(deviceAdapter.waterMeterValveButtonLabel)
        }

        waterMeterValvePageViewBinding.waterValveStandaloneGroup.visibility =
            if (deviceAdapter.showStandaloneWaterValveView) View.VISIBLE else View.GONE
        if (deviceAdapter.showStandaloneWaterValveView) {
            waterMeterValvePageViewBinding.waterValveGlyph.setImageResource(deviceAdapter.deviceStatusGlyph)
            waterMeterValvePageViewBinding.waterValveGlyph.setColorFilter(deviceAdapter.deviceStatusColor)

            // Water valve label - this is the only view that uses HTML, so we use that here
            if (deviceAdapter is FeatureCardWaterValvePresentableStateAdapter) {

                // The smart cast lets the feature-card adapter use its
                // valveAndCapitalizedDeviceStatus format, which takes only the status color. Other
                // adapters format nameAndDeviceStatus with the device name first.
                val htmlText: String = context.getString(
                    deviceAdapter.valveAndCapitalizedDeviceStatus,
                    deviceAdapter.deviceStatusColor)
                // FROM_HTML_MODE_COMPACT parses the formatted resource, with deviceStatusColor
                // already substituted, so its markup renders as styled text.
                waterMeterValvePageViewBinding.waterValveLabel.setText(
                    Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
                )

            } else {

                val htmlText: String = context.getString(
                    deviceAdapter.nameAndDeviceStatus,
                    deviceAdapter.deviceName,
                    deviceAdapter.deviceStatusColor)
                waterMeterValvePageViewBinding.waterValveLabel.setText(
                    Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
                )
            }

            // The constraint changes run last, after visibilities are final, and only on updates
            // that show the standalone valve.
            alignForStandaloneWaterValveView()
        }
    }

    /**
     * Recenters the status glyph vertically, then pins the status type to the container's bottom
     * when a water status is shown. Otherwise it pins the valve glyph to the container's start and
     * lets the valve label wrap its content. Nothing here reverts these changes, so they stay on
     * the layout through later updates.
     */
    private fun alignForStandaloneWaterValveView() {
        val deviceAdapter = this.deviceAdapter ?: return

        val waterStatusGlyph = waterMeterValvePageViewBinding.waterStatusGlyph
        val params = waterStatusGlyph.layoutParams as ConstraintLayout.LayoutParams
        // The bias is set before cloning so the ConstraintSet copy holds 0.5. applyTo rewrites
        // each child's params from the set, so a bias set after cloning would be overwritten.
        params.verticalBias = 0.5f
        waterStatusGlyph.layoutParams = params
        val constraintLayoutConstraintSet = ConstraintSet()
        constraintLayoutConstraintSet.clone(waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout)
        if (deviceAdapter.showWaterStatus) {
            constraintLayoutConstraintSet.connect(
                waterMeterValvePageViewBinding.waterStatusType.id, ConstraintSet.BOTTOM,
                waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout.id, ConstraintSet.BOTTOM
            )
        } else {
            constraintLayoutConstraintSet.connect(
                waterMeterValvePageViewBinding.waterValveGlyph.id, ConstraintSet.START,
                waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout.id, ConstraintSet.START
            )
            constraintLayoutConstraintSet.constrainWidth(
                waterMeterValvePageViewBinding.waterValveLabel.id, ConstraintSet.WRAP_CONTENT
            )
        }
        constraintLayoutConstraintSet.applyTo(waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout)
    }

    /**
     * This only stores the adapter, and the caller must call update() for the view to reflect it.
     */
    override fun setAdapter(adapter: WaterMeterValvePresentableStateAdapter?) {
        deviceAdapter = adapter
    }

    // Sets the valve button click listener only when valve control is enabled
    fun setValveButtonClickListener(listener: CardWaterV2ClickListener, deviceId: Int) {
        // The gate is read once, at call time. If the adapter is missing or control is disabled at
        // that moment, no listener is attached, and enabling control later does not attach one.
        if (deviceAdapter == null || deviceAdapter?.waterValveControlEnabled != true) return

        // The button and its label share one handler, so a tap on either reports the same
        // deviceId.
        val setterHook = { listener.onValveButtonClick(deviceId) }
        listOf(
            waterMeterValvePageViewBinding.waterMeterValveButton,
            waterMeterValvePageViewBinding.waterMeterValveButtonLabel
        ).forEach { it.setOnClickListener { setterHook() } }
    }

    /**
     * A tap anywhere on the card body reports through onValveButtonClick too, under the same gate
     * as the valve button.
     */
    fun setCardBodyClickListener(listener: CardWaterV2ClickListener, deviceId: Int) {
        if (deviceAdapter == null || deviceAdapter?.waterValveControlEnabled != true) return

        val setterHook = { listener.onValveButtonClick(deviceId) }
        waterMeterValvePageViewBinding.waterMeterValvePageConstraintLayout.setOnClickListener { setterHook() }
    }

    companion object
}
