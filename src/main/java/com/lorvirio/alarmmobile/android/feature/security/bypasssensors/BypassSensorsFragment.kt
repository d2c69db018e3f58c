/*
 * Builds the bypass screen in code from the sensors, partitions, arming state and options stored
 * in its arguments. A checkbox is made per sensor and kept in checkBoxes by device id, and the
 * button reads them to queue the bypass request. When the screen was not opened for an immediate
 * bypass, the arming command for the same partitions is queued right after it. The screen closes
 * itself when the response it waits for comes back.
 */
package com.lorvirio.alarmmobile.android.feature.security.bypasssensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.util.deserializeArmingOptionsFromIntArray
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.BypassSensorsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SendArmingCommandForPartitionsRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.SendArmingCommandForPartitionsResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Lists the sensors that can be bypassed, each with a checkbox (checked when already bypassed).
 * Its button bypasses the checked ones; when the screen was opened to arm (selective bypass),
 * the partitions are then armed in the chosen state with the other chosen options.
 */
class BypassSensorsFragment : AlarmFragment() {

    /**
     * Device id to its checkbox. LinkedHashMap keeps the order of the sensor list, so the ids sent
     * follow the order the boxes are shown in.
     */
    private val checkBoxes = LinkedHashMap<Int, CheckBox>()

    /**
     * Read from the arguments on each use, so it needs the arguments set by newInstance.
     */
    private val isImmediateBypass: Boolean
        get() = requireArguments().getBoolean(KEY_IMMEDIATE_BYPASS)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val args = requireArguments()
        // A missing sensor list becomes empty. That shows the no-sensors text and no checkboxes,
        // but the button is still added.
        val sensors = BundleCompat.getParcelableArrayList(args, KEY_SENSORS, SensorStatusItem::class.java).orEmpty()
        // 16 dp turned into pixels: at a density of 2.0 this is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        list.addView(TextView(context).apply {
            setText(if (sensors.isEmpty()) R.string.bypass_sensors_none else R.string.bypass_sensors_description)
        })
        // Emptied before refilling, so boxes from an earlier view are not read when the button is
        // pressed.
        checkBoxes.clear()
        sensors.forEach { sensor ->
            val checkBox = CheckBox(context).apply {
                text = sensor.name
                // A sensor that is already bypassed starts checked, so its id is sent again unless
                // the user unchecks it.
                isChecked = sensor.isSensorBypassed
            }
            checkBoxes[sensor.deviceId] = checkBox
            list.addView(checkBox)
        }
        list.addView(Button(context).apply {
            // In immediate mode the button only bypasses; otherwise its text says it also arms.
            setText(if (isImmediateBypass) R.string.bypass_sensors_button else R.string.bypass_sensors_and_arm_button)
            setOnClickListener { sendBypass() }
        })
        return ScrollView(context).apply { addView(list) }
    }

    private fun sendBypass() {
        val args = requireArguments()
        val customerId = MultiSystemAccessManager().getSelectedCustomerId()
        // Only checked boxes are sent. With none checked, the bypass request still goes out with
        // an empty list.
        val sensorIds = checkBoxes.filterValues { it.isChecked }.keys.toList()
        queueBaseModelRequest(BypassSensorsRequest(customerId, sensorIds))
        if (!isImmediateBypass) {
            // The arming goes to every partition passed in, whichever sensors were checked; a
            // missing list becomes empty.
            val partitions = BundleCompat.getParcelableArrayList(args, KEY_PARTITIONS, ArmingStateItem::class.java).orEmpty()
            // SELECTIVELY_BYPASS_SENSORS is dropped because the sensors were just chosen on this
            // screen, and the other options go with the arming command. Missing options become an
            // empty array.
            val options = deserializeArmingOptionsFromIntArray(args.getIntArray(KEY_ARMING_OPTIONS) ?: IntArray(0))
                .filter { it != ArmingOptionEnum.SELECTIVELY_BYPASS_SENSORS }
            // Queued after the bypass request. The stored int is turned back into the state with
            // ArmingStateEnum.fromInt.
            queueBaseModelRequest(
                SendArmingCommandForPartitionsRequest(
                    customerId,
                    partitions.map { it.deviceId },
                    ArmingStateEnum.fromInt(args.getInt(KEY_ARMING_STATE)),
                    options
                )
            )
        }
    }

    /**
     * Only responses to the two requests this screen sends reach doHandleUpdate.
     */
    override fun isUpdateRelevant(className: String): Boolean =
        BypassSensorsRequest::class.java.canonicalName == className ||
            SendArmingCommandForPartitionsRequest::class.java.canonicalName == className

    /**
     * In arming mode the bypass response does not close the screen. isAdded stops
     * parentFragmentManager, which needs an attached fragment, from being used once the screen is
     * gone.
     */
    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        super.doHandleUpdate(response, extras)
        // Done once the last of the screen's requests came back: the bypass alone, or the arming.
        if ((isImmediateBypass || response is SendArmingCommandForPartitionsResponse) && isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun getTitleResource(): Int = R.string.bypass_sensors_title

    override fun hasTitle(): Boolean = true

    /**
     * The argument keys. newInstance writes them and the screen reads them back.
     */
    companion object {
        private const val KEY_IMMEDIATE_BYPASS = "IMMEDIATE_BYPASS"
        private const val KEY_ARMING_STATE = "ARMING_STATE"
        private const val KEY_SENSORS = "SENSORS"
        private const val KEY_PARTITIONS = "PARTITIONS"
        private const val KEY_ARMING_OPTIONS = "ARMING_OPTIONS"

        /**
         * Opened to arm [armingStateItems] in [desiredArmingState] with [armingOptions] (their
         * values) once the checked [sensors] are bypassed.
         */
        @JvmStatic
        fun newInstance(
            isImmediateBypass: Boolean,
            desiredArmingState: ArmingStateEnum,
            sensors: ArrayList<SensorStatusItem>,
            armingStateItems: ArrayList<ArmingStateItem>,
            armingOptions: IntArray
        ): BypassSensorsFragment = BypassSensorsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_IMMEDIATE_BYPASS, isImmediateBypass)
                // Stored as its value so it fits in the Bundle. The two-list overload passes
                // DISARM, which is never read there because immediate mode sends no arming
                // command.
                putInt(KEY_ARMING_STATE, desiredArmingState.value)
                putParcelableArrayList(KEY_SENSORS, sensors)
                putParcelableArrayList(KEY_PARTITIONS, armingStateItems)
                putIntArray(KEY_ARMING_OPTIONS, armingOptions)
            }
        }

        /**
         * Opened to bypass the checked [sensors] of [armingStateItems] now, without arming.
         */
        @JvmStatic
        fun newInstance(
            isImmediateBypass: Boolean,
            sensors: ArrayList<SensorStatusItem>,
            armingStateItems: ArrayList<ArmingStateItem>
        ): BypassSensorsFragment = newInstance(isImmediateBypass, ArmingStateEnum.DISARM, sensors, armingStateItems, IntArray(0))
    }
}
