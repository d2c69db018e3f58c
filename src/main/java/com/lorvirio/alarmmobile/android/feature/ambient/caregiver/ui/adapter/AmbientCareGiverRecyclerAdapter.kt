/*
 * Builds each row in code as a single TextView, with no layout file. Each row is filled by
 * position from the items list given at construction, which the adapter never changes.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareGiverCheckedListener
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientCareGiverItem

/**
 * The care givers the care receiver shares with, one row each: the login name, or the address
 * when the login has no name.
 */
class AmbientCareGiverRecyclerAdapter(
    private val checkedListener: AmbientCareGiverCheckedListener,
    private val items: List<AmbientCareGiverItem>
) : RecyclerView.Adapter<AmbientCareGiverRecyclerAdapter.CareGiverViewHolder>() {

    class CareGiverViewHolder(val nameText: TextView) : RecyclerView.ViewHolder(nameText)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CareGiverViewHolder {
        /**
         * 16 dp turned into pixels. At density 2.0 this gives 32 px at the sides and 16 px at the
         * top and bottom.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding / 2, padding, padding / 2)
            // Text size is in scaled pixels, so it follows the user's font size setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return CareGiverViewHolder(text)
    }

    override fun onBindViewHolder(holder: CareGiverViewHolder, position: Int) {
        val item = items[position]
        // An empty login name falls back to the email; a non-empty one is shown even when an email
        // is set.
        holder.nameText.text = item.loginName.ifEmpty { item.email }
    }

    override fun getItemCount(): Int = items.size
}
