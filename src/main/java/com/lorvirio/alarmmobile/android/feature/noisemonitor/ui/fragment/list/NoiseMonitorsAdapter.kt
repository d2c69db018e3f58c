/*
 * Binds ready-made row presentables to view holders, which resolve their colour resources against
 * the row's context. A tap reports the row's adapter position, not the item, so the listener must
 * index the same list it gave here. Setting the list does not redraw the rows: the caller must
 * notify the adapter afterwards, as the list fragment does with notifyDataSetChanged.
 */
package com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.fragment.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.noisemonitor.ui.presentable.NoiseMonitorItemPresentable

/**
 * The rows of the noise monitors (the card's and the screen's): each shows its monitor's icon,
 * name, status and, when it has one, the time it was last activated. A tap tells [listener] the
 * row's position.
 */
class NoiseMonitorsAdapter(private val listener: ItemClickListener) :
    RecyclerView.Adapter<NoiseMonitorsAdapter.NoiseMonitorViewHolder>() {

    /** Hears which row was tapped. */
    interface ItemClickListener {
        fun onItemClicked(position: Int)
    }

    private var items: List<NoiseMonitorItemPresentable> = emptyList()

    fun setNoiseMonitorItems(items: List<NoiseMonitorItemPresentable>) {
        // Only the reference is replaced; no change is announced to the RecyclerView.
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoiseMonitorViewHolder =
        NoiseMonitorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.noise_monitor_list_item, parent, false))

    override fun onBindViewHolder(holder: NoiseMonitorViewHolder, position: Int) {
        holder.bind(items[position])
        // The listener is set on every bind. bindingAdapterPosition is read at tap time, so a row
        // moved since it was bound still reports its current position. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition) }
    }

    class NoiseMonitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.noise_monitor_icon)
        private val name: TextView = view.findViewById(R.id.noise_monitor_name)
        private val status: TextView = view.findViewById(R.id.noise_monitor_status)
        private val description: TextView = view.findViewById(R.id.noise_monitor_description)

        /**
         * Every view is set on each bind, so nothing from a recycled row's earlier item is left
         * over.
         */
        fun bind(item: NoiseMonitorItemPresentable) {
            val context = itemView.context
            icon.setImageResource(item.iconResource)
            // iconTint and statusColor are colour resource ids, turned into colour values here
            // before the drawable is tinted.
            icon.setColorFilter(ContextCompat.getColor(context, item.iconTint))
            name.text = item.name
            status.setText(item.statusResource)
            status.setTextColor(ContextCompat.getColor(context, item.statusColor))
            description.text = item.description
            // GONE rather than INVISIBLE, so a row with no activation time takes no space for that
            // line.
            description.visibility = if (item.showDescription) View.VISIBLE else View.GONE
        }
    }
}
