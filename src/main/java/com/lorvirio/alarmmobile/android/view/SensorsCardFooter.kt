package com.lorvirio.alarmmobile.android.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable
import com.lorvirio.alarmmobile.android.feature.security.view.SensorStatusView
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem

/**
 * Card footer of the sensors that do not fit on a card: its header is a "More Sensors" tab, its
 * content the list of those sensors under their partitions.
 */
class SensorsCardFooter(context: Context, footerHeaderLayout: ViewGroup) : CardFooter {

    private val sensorStatusView = SensorStatusView(context, null)

    override val header: TextView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, footerHeaderLayout.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        minHeight = (48 * context.resources.displayMetrics.density).toInt()
        setPadding(minHeight / 2, 0, minHeight / 2, 0)
        setText(R.string.sensors_footer_more)
    }

    override val content: SensorStatusView
        get() = sensorStatusView

    private var sensors: List<SensorStatusPresentable> = emptyList()

    override fun canOpen(): Boolean = sensors.isNotEmpty()

    override fun onOpen() {
        // The list is filled by updateUi; opening only shows it.
    }

    override fun activateHeader() {
        header.isSelected = true
    }

    override fun deactivateHeader() {
        header.isSelected = false
    }

    fun updateUi(sensors: List<SensorStatusPresentable>, armingStateItems: List<ArmingStateItem>) {
        this.sensors = sensors
        sensorStatusView.setSensorsUI(sensors, armingStateItems, null)
    }
}
