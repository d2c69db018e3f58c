package com.lorvirio.alarmmobile.android.feature.security.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.util.AdtArmingViewUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.view.CardFooter
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The security card's "Sensors" footer tab: its content lists the open and closed security
 * sensors under their partitions, with a "Bypass Options" button that the card handles.
 */
class SensorsSecurityCardFooter(private val context: Context, footerHeaderLayout: ViewGroup) : CardFooter {

    /**
     * Told when the footer's "Bypass Options" button is tapped.
     */
    interface BypassOptionsButtonFooterClickListener {
        fun onBypassOptionsClick()
    }

    private var bypassOptionsClickListener: BypassOptionsButtonFooterClickListener? = null

    private val sensorStatusView = SensorStatusView(context, null)

    override val header: TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(0, footerHeaderLayout.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        gravity = Gravity.CENTER
        minHeight = (48 * context.resources.displayMetrics.density).toInt()
        setText(R.string.sensors_footer_tab_title)
    }

    override val content: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(sensorStatusView)
        addView(Button(context).apply {
            setText(R.string.bypass_options_button)
            setOnClickListener { bypassOptionsClickListener?.onBypassOptionsClick() }
        })
    }

    fun setTheOnBypassOptionsClickListener(listener: BypassOptionsButtonFooterClickListener) {
        bypassOptionsClickListener = listener
    }

    override fun canOpen(): Boolean = true

    override fun onOpen() {
        // The list is filled by setupFooter; opening only shows it.
    }

    override fun activateHeader() {
        header.isSelected = true
    }

    override fun deactivateHeader() {
        header.isSelected = false
    }

    /**
     * Lists [sensors] under the partitions of [armingStateItems].
     */
    fun setupFooter(sensors: ArrayList<SensorStatusItem>, armingStateItems: List<ArmingStateItem>) {
        val uberPollingManager = (context.applicationContext as AlarmApplication).uberPollingManager
        sensorStatusView.setSensorsUI(
            AdtArmingViewUtils.getSensorStatusPresentables(sensors, uberPollingManager),
            armingStateItems,
            null
        )
    }
}
