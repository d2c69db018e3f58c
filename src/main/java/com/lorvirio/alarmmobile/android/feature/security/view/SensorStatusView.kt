package com.lorvirio.alarmmobile.android.feature.security.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SensorsRowBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.SensorViewHolder
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.util.MasterButtonClickListener
import com.lorvirio.alarmmobile.android.view.HeaderViewWithMasterButton
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

/**
 * Vertical list of partition headers, each followed by its sensor rows. Every call to setSensorsUI
 * rebuilds it from scratch.
 */
class SensorStatusView : LinearLayout {
    /**
     * Maps a device id to the row bindings of a sensor shown under more than one partition, so a
     * checkbox change can be mirrored on every copy.
     */
    private var sensorInMultiplePartitions = HashMap<Int, List<SensorsRowBinding>>()

    private var isHeaderVisible: Boolean = true
    private var showPrimaryStateText: Boolean = false
    private var showCheckBox: Boolean = false
    private var showOpenSensorsOnly: Boolean = false
    private var showPartitionsWithNoSensors: Boolean = false
    private var usesActiveInHeaderName: Boolean = false
    private var usePartitionNameWhenSinglePartition: Boolean = false
    private var canShowAllNoneButtons: Boolean = false

    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val styledAttrs = context.obtainStyledAttributes(it, R.styleable.SensorStatusView)
            val numberOfAttributes = styledAttrs.indexCount
            // Only attributes actually set in XML are returned here, so unset flags keep their
            // field defaults.
            for (i in 0 until numberOfAttributes) {
                val index = styledAttrs.getIndex(i)
                when (index) {
                    R.styleable.SensorStatusView_isHeaderVisible -> isHeaderVisible = styledAttrs.getBoolean(index, true)
                    R.styleable.SensorStatusView_showOpenSensorsOnly -> showOpenSensorsOnly = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_usesActiveInHeaderName -> usesActiveInHeaderName = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_showCheckBox -> showCheckBox = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_showPrimaryStateText -> showPrimaryStateText = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_showPartitionsWithNoSensors -> showPartitionsWithNoSensors = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_usePartitonNameWhenSinglePartition -> usePartitionNameWhenSinglePartition = styledAttrs.getBoolean(index, false)
                    R.styleable.SensorStatusView_canShowAllNoneButtons -> canShowAllNoneButtons = styledAttrs.getBoolean(index, false)
                }
            }
            // The styled attributes are released once every flag has been read.
            styledAttrs.recycle()
        }
        orientation = VERTICAL
    }

    private fun addHeader(headerTitle: String, showAllButton: Boolean, listeners: ArrayList<MasterButtonClickListener>) {
        val headerView = HeaderViewWithMasterButton(context)
        headerView.update(headerTitle, showAllButton, listeners)
        addView(headerView)
    }

    /** Reset view and add Header & Sensors in the view.
     * @param sensorStatusItems the sensors to be displayed in the view
     * @param armingStateItems the arming state items, one per partition
     * @param clickListener the callback listener associated with any interactions (checkbox, view sensor, etc) with the individual sensor row
     */
    fun setSensorsUI(sensorStatusItems: List<SensorStatusPresentable>,
                     armingStateItems: List<ArmingStateItem>,
                     clickListener: OnRecyclerViewClickListener<SensorStatusPresentable>?) {
        // Views and the multi-partition map are cleared together, so the map never holds bindings
        // of removed rows.
        this.removeAllViews()
        sensorInMultiplePartitions.clear()
        // With no sensors at all, nothing is added, not even headers or empty-partition views,
        // even when showPartitionsWithNoSensors is set.
        if (sensorStatusItems.isNotEmpty()) {
            for (armingStateResponse in armingStateItems) {
                val sensorList = ArrayList<SensorStatusPresentable>()
                // A fresh list per partition means the header's all/none button covers only that
                // partition's rows. It is handed to the header first and then filled by
                // addSensorViews.
                val allNoneButtonPrimaryStateTogglerList = ArrayList<MasterButtonClickListener>()
                // A sensor matches through its own partitionId or its partitionList, so a sensor
                // in several partitions gets one row under each.
                for (sensor in sensorStatusItems) {
                    // device status 3 is an open sensor
                    if ((sensor.partitionId == armingStateResponse.id || sensor.partitionList.contains(armingStateResponse.id)) && !(showOpenSensorsOnly && sensor.getDeviceStatus() != 3)) {
                        sensorList.add(sensor)
                    }
                }
                // The header is added before the rows so that it appears above them.
                addPartitionHeaderView(armingStateItems, armingStateResponse, sensorList, allNoneButtonPrimaryStateTogglerList)
                addSensorViews(armingStateResponse.id, sensorList, showPartitionsWithNoSensors, allNoneButtonPrimaryStateTogglerList, clickListener)
            }
        }
    }

    /** Adds the partition header when [isHeaderVisible] is true and the partition has sensors or empty partitions are shown.
     * @param armingStateResponses all arming states, used to tell whether there is only one partition
     * @param armingStateResponse the partition the header is added for
     * @param sensors the sensors shown in the partition
     * @param allNoneButtonPrimaryStateTogglerList is used to get all PrimaryStateTogglerClickListeners for the check/uncheck all button under the header
     */
    private fun addPartitionHeaderView(armingStateResponses: List<ArmingStateItem>, armingStateResponse: ArmingStateItem,
                                       sensors: List<SensorStatusPresentable>,
                                       allNoneButtonPrimaryStateTogglerList: ArrayList<MasterButtonClickListener>) {
        // arming state header
        if (isHeaderVisible && (sensors.isNotEmpty() || showPartitionsWithNoSensors)) {
            // The all/none button is shown only when the partition has rows to toggle.
            val showMasterToggleButton = sensors.isNotEmpty() && canShowAllNoneButtons
            if (armingStateResponses.size != 1) {
                // the asset has more than one partition
                addHeader(armingStateResponse.partitionName, showMasterToggleButton, allNoneButtonPrimaryStateTogglerList)
            } else {
                // There is only one partition
                if (usePartitionNameWhenSinglePartition) {
                    addHeader(armingStateResponse.partitionName, showMasterToggleButton, allNoneButtonPrimaryStateTogglerList)
                } else {
                    // With a single partition the header gets a generic title unless the partition
                    // name is requested.
                    addHeader(context.resources.getString(if (usesActiveInHeaderName) R.string.active_security_sensors else R.string.security_sensors), showMasterToggleButton, allNoneButtonPrimaryStateTogglerList)
                }
            }
        }
    }

    /** Add sensors row to single partition
     * @param partitionId the partition Id
     * @param sensors the list of sensors
     * @param showPartitionsWithNoSensors whether to show no sensor available texts
     * @param allNoneButtonPrimaryStateTogglerList is used to get all PrimaryStateTogglerClickListeners for the check/uncheck all button under the header
     * @param clickListener the callback listener associated with any interactions (checkbox, view sensor, etc) with the individual sensor row
     */
    private fun addSensorViews(partitionId: Int,
                               sensors: List<SensorStatusPresentable>,
                               showPartitionsWithNoSensors: Boolean,
                               allNoneButtonPrimaryStateTogglerList: ArrayList<MasterButtonClickListener>,
                               clickListener: OnRecyclerViewClickListener<SensorStatusPresentable>?) {
        // An empty partition with showPartitionsWithNoSensors false adds nothing, because the loop
        // below has no sensors to add.
        if (sensors.isEmpty() && showPartitionsWithNoSensors) {
            // partition contains no sensors, show empty partition view
            val emptyPartitionView = LayoutInflater.from(this.context).inflate(R.layout.empty_partition, this, false)
            // The cast fails if the empty_partition layout root is not an AlarmTextView.
            addView(emptyPartitionView as AlarmTextView)
        } else {
            for (sensor in sensors) {
                val rowView = LayoutInflater.from(this.context).inflate(R.layout.sensors_row, this, false)
                val view = SensorsRowBinding.bind(rowView)
                val sensorViewHolder = SensorViewHolder(view.root, sensor, showCheckBox, showPrimaryStateText, clickListener)
                // Each row's binding is recorded before the view is added.
                filterEnrolledSensors(sensor, partitionId, view)
                addView(sensorViewHolder.itemView)
                allNoneButtonPrimaryStateTogglerList.add(sensorViewHolder)
            }
        }
    }

    /**
     *  Add sensors to the HashMap if it belongs to multiple partitions
     *  @param sensor the sensor Presentable
     *  @param partitionId current partition Id
     *  @param view is required for callback to defined UI(Checkbox) when the sensor's state is updated
     */
    private fun filterEnrolledSensors(sensor: SensorStatusPresentable, partitionId: Int, view: SensorsRowBinding) {
        // A sensor in only one partition has a single row and is never recorded.
        if (sensor.partitionList.size > 1 && sensor.partitionList.contains(partitionId)) {
            val deviceId = sensor.getDeviceId()
            val viewList = ArrayList(listOf(view))
            if (sensorInMultiplePartitions.contains(deviceId)) {
                sensorInMultiplePartitions[deviceId]?.apply {
                    // A new list is stored with this binding appended. A sensor in partitions 1
                    // and 2 ends up with two bindings once both partitions are built.
                    sensorInMultiplePartitions[deviceId] = this + viewList
                }
            } else {
                sensorInMultiplePartitions[deviceId] = viewList
            }
        }
    }

    override fun addView(child: View) {
        // Every child, including headers and empty-partition views, is made focusable.
        child.isFocusable = true
        super.addView(child)
    }

    fun updateSensorItemsCheckedState(item: SensorStatusPresentable?) {
        if (item != null) {
            // A null item, or a sensor shown in only one partition, changes nothing. Otherwise
            // every copy of the sensor gets the same checked state.
            sensorInMultiplePartitions[item.getDeviceId()]?.map {
                it.sensorCheckBox.isChecked = item.isChecked
            }
        }
    }
}
