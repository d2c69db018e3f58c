/*
 * Supplies the shared wiring for feature card rows in a RecyclerView. It looks up the title,
 * header glyph, progress bar, contents and overlay views from the inflated item view. In init it
 * places the caller's contents view and, when requested, an initially hidden card overlay.
 * Subclasses fill the card through update(position) and may react to window attachment by
 * overriding onViewAttachedToWindow.
 */
package com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.FeatureCardView
import com.lorvirio.alarmmobile.android.view.CardOverlayView
import com.lorvirio.alarmmobile.android.view.IndeterminateProgressBarView

/**
 * Base implementation of FeatureCardView used to provide a view holder for RecyclerView.Adapter.
 * Optionally hosts the given contents view and a hidden card overlay.
 */
abstract class BaseFeatureCardViewHolder(
        itemView: View,
        contents: View?,
        hasCardOverlay: Boolean
) : RecyclerView.ViewHolder(itemView),
    FeatureCardView {
    private val cardContentsContainer: ViewGroup =
            itemView.findViewById(R.id.feature_card_contents_container)
    private val cardTitle: TextView = itemView.findViewById(R.id.feature_card_title)
    protected val cardHeaderGlyphsContainer: ViewGroup =
            itemView.findViewById(R.id.feature_card_header_glyphs_container)
    protected val progressBar: IndeterminateProgressBarView =
            itemView.findViewById(R.id.feature_card_progress_bar)
    private val cardOverlayContainer: ViewGroup =
            itemView.findViewById(R.id.feature_card_overlay_container)
    /**
     * Created for every holder, even when hasCardOverlay is false; in that case it is never added
     * to the layout.
     */
    protected val cardOverlay: CardOverlay = CardOverlayView(itemView.context)

    init {
        if (contents != null) {
            cardContentsContainer.addView(contents)
        }

        if (hasCardOverlay) {
            // A generated id keeps each holder's overlay distinct, and it stays GONE until a
            // subclass shows it.
            cardOverlay.id = View.generateViewId()
            cardOverlay.visibility = View.GONE

            cardOverlayContainer.addView(cardOverlay.getView())
        }
    }

    override fun setCardTitle(text: String) {
        cardTitle.text = text
    }

    /**
     * Updates the card using [position].
     */
    abstract fun update(position: Int)

    /**
     * Hook called when the view is attached to the window.
     */
    open fun onViewAttachedToWindow() {
    }
}
