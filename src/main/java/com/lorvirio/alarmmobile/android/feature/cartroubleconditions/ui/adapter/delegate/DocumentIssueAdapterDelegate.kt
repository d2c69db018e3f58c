/*
 * Renders car document issues as clickable rows through a composite adapter delegate.
 * createViewHolder inflates the car issue item layout, bindViewHolder hands the presentable to its
 * holder, and the holder fills in the description, the document icon and the formatted issue date.
 * A tap sends the issue id to the constructor callback. Rows match by presentable id and count as
 * changed when equality fails.
 */
package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.databinding.CarIssueItemBinding
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable.CarTroubleConditionsPresentable.CarDatedIssuePresentable.CarDocumentIssuePresentable
import com.lorvirio.alarmmobile.android.util.applySelectableBackground
import com.lorvirio.alarmmobile.commonui.R as CommonR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.BaseDateUtils

/**
 * The delegate holds one click callback, and every inner view holder reads it when a row is
 * tapped.
 */
class DocumentIssueAdapterDelegate(
    private val onIssueItemClick: (issueId: Long) -> Unit
) : AdapterDelegate<CarDocumentIssuePresentable, DocumentIssueAdapterDelegate.DocumentIssueViewHolder>(
    CarDocumentIssuePresentable::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val carIssueItemBinding = CarIssueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentIssueViewHolder(carIssueItemBinding)
    }

    override fun bindViewHolder(
        model: CarDocumentIssuePresentable,
        viewHolder: DocumentIssueViewHolder
    ) {
        viewHolder.bind(model)
    }

    override fun areItemsTheSame(
        oldItem: CarDocumentIssuePresentable,
        newItem: CarDocumentIssuePresentable
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: CarDocumentIssuePresentable,
        newItem: CarDocumentIssuePresentable
    ): Boolean = oldItem == newItem

    /**
     * Declared inner so bind can reach the delegate's onIssueItemClick.
     */
    inner class DocumentIssueViewHolder(
        private val carIssueItemBinding: CarIssueItemBinding
    ) : RecyclerView.ViewHolder(carIssueItemBinding.root) {

        fun bind(item: CarDocumentIssuePresentable) {
            // Destructuring goes by position, so these names follow the component order of the
            // issue item; reordering its properties would shift description, id and date.
            val (description, issueId, issueDate) = item.issueItem
            val context = carIssueItemBinding.root.context

            carIssueItemBinding.carIssueDescription.text = description
            carIssueItemBinding.carIssueIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icn_document))
            BaseBrandingUtils.setImageViewTint(carIssueItemBinding.carIssueIcon, ContextCompat.getColor(context, CommonR.color.card_text_color))
            // Visibility is set explicitly because the maintenance delegate hides this same view
            // in this layout.
            carIssueItemBinding.carIssueDetails.visibility = View.VISIBLE
            // The raw date string is parsed as a GMT XML date before CarUtils formats it for
            // display.
            carIssueItemBinding.carIssueDetails.text = CarUtils.getCarDocumentIssueDateFormatted(context, BaseDateUtils.parseGmtXmlDate(issueDate))
            carIssueItemBinding.root.applySelectableBackground()
            carIssueItemBinding.arrowErrorCodeDetails.visibility = View.VISIBLE
            // Each bind replaces the listener, so a recycled row always reports the id of the item
            // it now shows.
            carIssueItemBinding.root.setOnClickListener { onIssueItemClick.invoke(issueId) }
        }
    }
}
