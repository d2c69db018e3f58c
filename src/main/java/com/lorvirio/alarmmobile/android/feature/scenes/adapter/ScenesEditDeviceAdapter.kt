package com.lorvirio.alarmmobile.android.feature.scenes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.holder.ScenesEditDeviceAdapterHelper
import com.lorvirio.alarmmobile.android.view.holder.ScenesViewHolder
import com.lorvirio.alarmmobile.android.webservice.response.BaseAction
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The scene editor's list of one device type: a row per device ([mItems]) with its check box and
 * command buttons. Checking a row, or pressing one of its buttons (which sets the action's desired
 * state through [updateAction]), puts the device's action in [selectedDevices]; unchecking takes
 * it out. The buttons whose state the action wants are highlighted in the helper's look.
 */
abstract class ScenesEditDeviceAdapter<T : BaseAction>(
    @JvmField protected val mAlarmApplication: AlarmApplication,
    protected val selectedDevices: HashMap<Int, BaseAction>,
    @JvmField protected val mItems: ArrayList<T>,
) : RecyclerView.Adapter<ScenesViewHolder>() {

    @JvmField
    protected var mHelper: ScenesEditDeviceAdapterHelper? = null

    abstract fun createViewHolder(itemLayout: LinearLayout): ScenesViewHolder

    abstract fun onBindScenesViewHolder(holder: ScenesViewHolder, i: Int)

    /** Sets the desired state of item [clickedItem] from its button [buttonIndex]. */
    protected abstract fun updateAction(buttonIndex: Int, holderStates: ScenesViewHolder, clickedItem: Int)

    /** Whether item [clickedItem]'s action wants the state of button [buttonIndex]. */
    protected abstract fun desiredStateEqualsCurrentState(buttonIndex: Int, clickedItem: Int): Boolean

    abstract fun getAdapterHelper(): ScenesEditDeviceAdapterHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenesViewHolder {
        if (mHelper == null) mHelper = getAdapterHelper()
        val itemLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.scenes_edit_device_item, parent, false) as LinearLayout
        return createViewHolder(itemLayout)
    }

    override fun onBindViewHolder(holder: ScenesViewHolder, position: Int) {
        onBindScenesViewHolder(holder, position)
    }

    override fun getItemCount(): Int = mItems.size

    /** Shows item [i] in [holder]: its name, whether it is in the scene, and its buttons. */
    open fun initCard(holder: ScenesViewHolder, name: String, i: Int) {
        val item = mItems[i]
        holder.deviceName.text = name
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = selectedDevices.containsKey(item.deviceId)
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selectedDevices[item.deviceId] = item else selectedDevices.remove(item.deviceId)
        }
        holder.buttons.forEachIndexed { index, button ->
            button.setOnClickListener {
                updateAction(index, holder, i)
                selectedDevices[item.deviceId] = item
                holder.checkBox.isChecked = true
                updateButtons(holder, i)
            }
        }
        updateButtons(holder, i)
    }

    private fun updateButtons(holder: ScenesViewHolder, i: Int) {
        val helper = mHelper ?: getAdapterHelper().also { mHelper = it }
        val context = holder.itemView.context
        holder.buttons.forEachIndexed { index, button ->
            val selected = selectedDevices.containsKey(mItems[i].deviceId) && desiredStateEqualsCurrentState(index, i)
            if (selected) {
                button.setBackgroundResource(helper.getButtonBackgroundOnResourceIds()[index])
            } else {
                button.background = null
            }
            val color = ContextCompat.getColor(context, if (selected) helper.getButtonColors()[index] else R.color.dark_gray)
            holder.glyphs.getOrNull(index)?.setColorFilter(color)
            holder.texts.getOrNull(index)?.setTextColor(color)
        }
    }
}
