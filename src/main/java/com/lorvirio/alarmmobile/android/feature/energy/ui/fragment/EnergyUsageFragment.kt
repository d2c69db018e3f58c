/*
 * Once the view exists, requests the usage graph for a window ending now, sized to the screen, and
 * shows a progress indicator. The reply comes back through doHandleUpdate, and isUpdateRelevant
 * limits those updates to EnergyUsageImageRequest results. doHandleUpdate hides the indicator,
 * decodes the image bytes, switches the error text on or off, and rebuilds the legend rows. If the
 * view is already gone, the reply is dropped after the indicator is hidden.
 */
package com.lorvirio.alarmmobile.android.feature.energy.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.energy.businessobject.EnergyLegendListItem
import com.lorvirio.alarmmobile.android.feature.energy.webservice.request.EnergyUsageImageRequest
import com.lorvirio.alarmmobile.android.feature.energy.webservice.response.GetEnergyUsageImageResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The energy usage screen (the energy card and the drawer's Energy entry open it): the graph of the
 * energy the system used over the last [PERIOD_DAYS] days, as the service draws it for the screen's
 * width, and its legend. The [ARG_DEVICE_ID] argument names the meter; without it the graph is the
 * system's whole usage (device 0).
 */
class EnergyUsageFragment : AlarmFragment(R.layout.energy_usage_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestGraph(view)
    }

    private fun requestGraph(view: View) {
        val end = Calendar.getInstance()
        // Cloning keeps the end at now while only the start moves back. With PERIOD_DAYS at 7, the
        // start is the same clock time seven days earlier.
        val start = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -PERIOD_DAYS) }
        // Locale.US keeps the digits and layout fixed whatever the device locale. The timestamps
        // carry no zone; the time zone is passed as its own argument.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
        view.findViewById<TextView>(R.id.energy_usage_period).text =
            getString(R.string.energy_usage_period, PERIOD_DAYS)
        // The graph is requested with the full screen width and half of it; on a 1080-pixel-wide
        // screen those are 1080 and 540.
        val width = resources.displayMetrics.widthPixels
        showProgressIndicator()
        queueBaseModelRequest(
            EnergyUsageImageRequest(
                selectedCustomerId,
                arguments?.getInt(ARG_DEVICE_ID, WHOLE_SYSTEM) ?: WHOLE_SYSTEM,
                width / 2,
                width,
                MultiSystemAccessManager().getTimeZone(),
                format.format(start.time),
                format.format(end.time),
                null,
                requireContext().cacheDir,
                context
            )
        )
    }

    override fun isUpdateRelevant(className: String): Boolean =
        className == EnergyUsageImageRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        hideProgressIndicator()
        // The indicator is hidden before this check, so a reply that arrives after the view is
        // destroyed still clears it.
        val root = view ?: return
        if (response !is GetEnergyUsageImageResponse) {
            return
        }
        // decodeByteArray gives null for missing or unreadable bytes. The image is then cleared
        // and the error text shown instead.
        val graph = response.getRawBytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        root.findViewById<ImageView>(R.id.energy_usage_graph).setImageBitmap(graph)
        root.findViewById<TextView>(R.id.energy_usage_error).visibility = if (graph == null) View.VISIBLE else View.GONE
        // A null legend shows as no rows.
        showLegend(root.findViewById(R.id.energy_usage_legend), response.getLegend().orEmpty())
    }

    private fun showLegend(legendView: LinearLayout, legend: List<EnergyLegendListItem>) {
        // Clearing first keeps rows from piling up when another reply is shown.
        legendView.removeAllViews()
        legend.forEach { item ->
            val row = layoutInflater.inflate(R.layout.energy_legend_row, legendView, false)
            row.findViewById<View>(R.id.energy_legend_color).setBackgroundColor(parseColor(item.color))
            row.findViewById<TextView>(R.id.energy_legend_name).text = item.name
            row.findViewById<TextView>(R.id.energy_legend_usage).text = item.usage
            legendView.addView(row)
        }
    }

    /**
     * A colour that Color.parseColor rejects, such as "#12", shows as grey instead of failing the
     * whole legend.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.GRAY
    }

    override fun getTitleResource(): Int = R.string.menu_energy

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    companion object {
        /**
         * Public so callers can put the meter's device id in the fragment's arguments.
         */
        const val ARG_DEVICE_ID = "DeviceId"
        private const val WHOLE_SYSTEM = 0
        private const val PERIOD_DAYS = 7
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
