package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.listener.TurnOnIrrigationZonesRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.TurnOnIrrigationZonesRequest
import com.lorvirio.alarmmobile.android.webservice.response.GetIrrigationDetailsResponse
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor

/**
 * Runs zones of one irrigation controller: its zones with a check box each (the given zones checked
 * at first; one zone only when the controller can't run several at once), the minutes each runs,
 * and the button that turns them on. The controller comes from the cached irrigation details.
 */
class IrrigationRunZonesFragment : AlarmFragment() {

    private val checkBoxes = LinkedHashMap<Int, CheckBox>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val controller = controller()
        val selected = arguments?.getIntegerArrayList(ZONE_IDS).orEmpty()
        controller?.zones?.forEach { zone ->
            val box = CheckBox(context).apply {
                text = zone.zoneName
                isChecked = zone.zoneId in selected
                setOnCheckedChangeListener { view, checked ->
                    // A controller that runs one zone at a time keeps one zone checked.
                    if (checked && !controller.isSupportsStartMultipleZones) {
                        checkBoxes.values.filter { it != view }.forEach { it.isChecked = false }
                    }
                }
            }
            checkBoxes[zone.zoneId] = box
            list.addView(box)
        }
        list.addView(TextView(context).apply { setText(R.string.irrigation_run_minutes) })
        val minutes = EditText(context).apply {
            id = R.id.irrigation_run_minutes
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(DEFAULT_MINUTES.toString())
        }
        list.addView(minutes)
        list.addView(Button(context).apply {
            setText(R.string.irrigation_run_zones)
            setOnClickListener { controller?.let { runZones(it, minutes.text.toString().toIntOrNull() ?: 0) } }
        })
        return ScrollView(context).apply { addView(list) }
    }

    override fun getTitleResource(): Int = R.string.irrigation_run_zones

    private fun controller(): IrrigationControllerItem? {
        val controllerId = arguments?.getInt(CONTROLLER_ID)
        return getCachedResponse(GetIrrigationDetailsResponse::class.java)
            ?.irrigationControllerList?.firstOrNull { it.id == controllerId }
    }

    /** Turns on the checked zones, each for [minutes]; with none checked or no minutes, nothing is sent. */
    private fun runZones(controller: IrrigationControllerItem, minutes: Int) {
        val zoneIds = ArrayList(checkBoxes.filterValues { it.isChecked }.keys)
        if (zoneIds.isEmpty() || minutes <= 0) return
        // Durations go in seconds, as the zones' watering lengths come back.
        val durations = ArrayList(zoneIds.map { minutes * 60 })
        val request = TurnOnIrrigationZonesRequest(selectedCustomerId, controller.id, zoneIds, durations)
        request.listener = TurnOnIrrigationZonesRequestListener(
            request, alarmApplication, controller.id, zoneIds, durations,
            if (arguments?.getBoolean(FROM_DASHBOARD) == true) "Dashboard" else "Irrigation"
        )
        RequestProcessor().queueRequest(request)
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val CONTROLLER_ID = "CONTROLLER_ID"
        private const val ZONE_IDS = "ZONE_IDS"
        private const val FROM_DASHBOARD = "FROM_DASHBOARD"
        private const val DEFAULT_MINUTES = 10

        @JvmStatic
        fun newInstance(controller: IrrigationControllerItem, zoneIds: ArrayList<Int>, fromDashboard: Boolean): IrrigationRunZonesFragment =
            IrrigationRunZonesFragment().apply {
                arguments = Bundle().apply {
                    putInt(CONTROLLER_ID, controller.id)
                    putIntegerArrayList(ZONE_IDS, zoneIds)
                    putBoolean(FROM_DASHBOARD, fromDashboard)
                }
            }
    }
}
