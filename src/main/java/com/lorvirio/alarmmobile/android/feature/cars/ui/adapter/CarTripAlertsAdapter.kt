/*
 * Shows trip alerts in a RecyclerView, one row per TripAlertItem, with a single view type.
 * onCreateViewHolder inflates the row binding and wraps it in ViewHolderItem, which keeps the four
 * views. onBindViewHolder then fills those views from the item at that position, using the context
 * given to the constructor. The item list is read as given and never changed here.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.databinding.CarTripAlertItemBinding
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripAlertItem
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class CarTripAlertsAdapter(
    private val context: Context,
    private val items: List<TripAlertItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolderItem(binding: CarTripAlertItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val alertDescription: TextView = binding.alertDescription
        val alertDetail: TextView = binding.alertDetail
        val alertDate: TextView = binding.alertDate
        val alertIcon: ImageView = binding.alertIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CarTripAlertItemBinding.inflate(inflater, parent, false)
        return ViewHolderItem(binding)
    }

    /**
     * The cast to ViewHolderItem holds because onCreateViewHolder only ever creates that holder
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolderItem).apply {
            alertDescription.text = item.alertDesc

            // Null or empty details hide the detail line. The other branch sets VISIBLE again
            // because a recycled row may have been hidden by an earlier item.
            if (item.alertDetails.isNullOrEmpty()) {
                alertDetail.visibility = View.GONE
            } else {
                alertDetail.visibility = View.VISIBLE
                alertDetail.text = item.alertDetails
            }

            alertDate.text = CarUtils.getCarTroubleConditionsTimeFormatted(context, item.alertDate)
            alertIcon.setImageDrawable(ContextCompat.getDrawable(context, CarUtils.getAlertIcon(item.alertTypeId)))
            // The tint is applied on every bind, after the drawable is set, using card_text_color
            // from the common UI resources.
            BaseBrandingUtils.setImageViewTint(alertIcon, ContextCompat.getColor(context, R.color.card_text_color))
        }
    }

    private fun getItem(position: Int): TripAlertItem {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
