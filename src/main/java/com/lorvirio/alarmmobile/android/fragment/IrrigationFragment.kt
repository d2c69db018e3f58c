/*
 * Builds the irrigation screen in code as a vertical list inside a scroll view and redraws it with
 * showControllers whenever it has irrigation details. onStart draws the cached details, if any,
 * then queues a new details request, whose response comes back through doHandleUpdate and draws
 * the list again. Each controller gets a heading numbered from one, a line per zone, the rain
 * delay expiry while one runs, and, for users with the run-zones permission, the buttons from
 * addCommands that open the run-zones screen or queue stop and rain delay requests.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.permission.IrrigationRunZonesPermissionsChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.IrrigationUtils
import com.lorvirio.alarmmobile.android.webservice.listener.SetIrrigationRainDelayRequestListener
import com.lorvirio.alarmmobile.android.webservice.listener.StopIrrigationWateringRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.GetIrrigationDetailsRequest
import com.lorvirio.alarmmobile.android.webservice.request.SetIrrigationRainDelayRequest
import com.lorvirio.alarmmobile.android.webservice.request.StopIrrigationWateringRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The irrigation screen: each controller's zones (watering now or when last watered) and, for users
 * who may run zones, its commands: run zones, stop watering, and a rain delay of a day or its
 * cancellation. It shows the cached details at once and asks for fresh ones.
 */
class IrrigationFragment : AlarmFragment() {

    /**
     * Set in onCreateView; showControllers does nothing while it is null, so details arriving
     * before the view exists draw nothing.
     */
    private var controllersContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        controllersContainer = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onStart() {
        super.onStart()
        // The cached details show until the fresh response redraws the list.
        getCachedResponse(GetIrrigationDetailsResponse::class.java)?.let { showControllers(it) }
        queueBaseModelRequest(GetIrrigationDetailsRequest(selectedCustomerId))
    }

    override fun getTitleResource(): Int = R.string.menu_irrigation

    /**
     * Only the details request counts as relevant here; the stop and rain delay requests below are
     * queued with their own listeners instead.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        className == GetIrrigationDetailsRequest::class.java.canonicalName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        if (response is GetIrrigationDetailsResponse) {
            showControllers(response)
        }
    }

    private fun showControllers(response: GetIrrigationDetailsResponse) {
        val container = controllersContainer ?: return
        // Clearing first makes each response replace the whole list rather than add to it.
        container.removeAllViews()
        // Checked once per draw, so a permission change shows only when the list is next drawn.
        val canRun = hasSufficientPermissions(IrrigationRunZonesPermissionsChecker())
        response.irrigationControllerList.forEachIndexed { index, controller ->
            container.addView(text(getString(R.string.irrigation_controller_name, index + 1)))
            controller.zones.forEach { zone ->
                val state = when {
                    zone.isCurrentlyWatering -> getString(R.string.irrigation_watering_now)
                    zone.waterEndTimeUtcParsed != null -> getString(R.string.irrigation_last_watered) + " " +
                        IrrigationUtils.getLastWateredText(requireContext(), zone.waterEndTimeUtcParsed, true)
                    else -> ""
                }
                // With an empty state the text would end in a colon and space, which trimEnd
                // strips, so a zone named Front with no state shows as "Front".
                container.addView(text("${zone.zoneName}: $state".trimEnd(' ', ':')))
            }
            // The expiry line needs all three: rain delay support, an active delay and a parsed
            // end time.
            if (controller.isSupportsRainDelay && controller.isRainDelayEnabled && controller.rainDelayEndTimeUtcParsed != null) {
                container.addView(text(IrrigationUtils.getRainDelayExpiryText(
                    requireContext(), controller.rainDelayEndTimeUtcParsed, controller.isShowRainDelayDaysOnly)))
            }
            // Commands go after the controller's zone lines, so they sit under the controller they
            // act on.
            if (canRun) addCommands(container, controller)
        }
    }

    private fun addCommands(container: LinearLayout, controller: IrrigationControllerItem) {
        // A controller with no zones gets no run button, since first() would throw on an empty
        // list.
        if (controller.zones.isNotEmpty()) {
            container.addView(button(R.string.irrigation_run_zones) {
                // The run-zones screen opens with only the first zone pre-selected and is marked
                // as not started from the dashboard.
                val zoneIds = ArrayList(listOf(controller.zones.first().zoneId))
                (activity as? MainActivity)?.attachFragment(IrrigationRunZonesFragment.newInstance(controller, zoneIds, false), true, false)
            })
        }
        // Stop is offered only while at least one zone is watering.
        if (controller.zones.any { it.isCurrentlyWatering }) {
            container.addView(button(R.string.irrigation_stop_watering) {
                val request = StopIrrigationWateringRequest(selectedCustomerId, controller.id)
                request.listener = StopIrrigationWateringRequestListener(request, alarmApplication, controller.id, "Irrigation")
                RequestProcessor().queueRequest(request)
            })
        }
        if (controller.isSupportsRainDelay) {
            // An active delay is cancelled by sending 0; otherwise one day is asked for, 86400
            // seconds, and the label below matches the same choice.
            val duration = if (controller.isRainDelayEnabled) 0 else ONE_DAY_SECONDS
            val label = if (controller.isRainDelayEnabled) R.string.irrigation_cancel_rain_delay else R.string.irrigation_rain_delay_one_day
            container.addView(button(label) {
                val request = SetIrrigationRainDelayRequest(selectedCustomerId, controller.id, duration)
                request.listener = SetIrrigationRainDelayRequestListener(request, alarmApplication, controller.id, duration, "Irrigation")
                RequestProcessor().queueRequest(request)
            })
        }
    }

    private fun text(value: String) = TextView(requireContext()).apply { text = value }

    private fun button(label: Int, onClick: () -> Unit) = Button(requireContext()).apply {
        setText(label)
        setOnClickListener { onClick() }
    }

    private companion object {
        /** Rain delays are sent in seconds. */
        const val ONE_DAY_SECONDS = 86400
    }
}
