package com.lorvirio.alarmmobile.android.feature.video.settings.section.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.settings.section.VideoSettingsSectionItem
import com.google.android.material.card.MaterialCardView

/**
 * The base class of all Video Settings section viewholders
 *
 * Handles some aspects of card related views.
 */
abstract class VideoSettingsSectionItemViewHolder<T : VideoSettingsSectionItem>(
    view: View,
    private val cardView: MaterialCardView? = null
) : RecyclerView.ViewHolder(view) {

    init {
        // This stops the card adding its own padding for rounded corners. Corners are instead set
        // per position in adjustCardOnBind.
        cardView?.setPreventCornerOverlap(false)
    }

    /**
     * A Video Settings section has a MaterialCard which contains a list of section items. Each item is essentially
     * an individual MaterialCard as well, but in our custom section design we do not allow the corners to overlap (like
     * MaterialCard normally would), so we instead have to adjust the corners of first/last items in the card manually
     * on bind.
     */
    fun adjustCardOnBind(position: Int, itemCount: Int) {
        // Holders built without a card, such as the signal-strength one, skip all corner and
        // padding changes.
        cardView ?: return

        val isFirstItem = position == 0
        // With itemCount 1, the only item is both first and last, so it gets all four corners
        // rounded and padding at top and bottom.
        val isLastItem = position == itemCount - 1

        adjustCardCorners(cardView, isFirstItem, isLastItem)
        if (supportsPaddingAdjustment()) {
            adjustVerticalPadding(cardView, isFirstItem, isLastItem)
        }
    }

    private fun adjustCardCorners(cardView: MaterialCardView, isFirstItem: Boolean, isLastItem: Boolean) {
        val cornerRadius = itemView.resources.getDimension(R.dimen.video_settings_card_corner_radius)

        // With three items, item 0 is rounded only at the top, item 1 is square, and item 2 is
        // rounded only at the bottom.
        val topCornerSize = if (isFirstItem) cornerRadius else 0f
        val bottomCornerSize = if (isLastItem) cornerRadius else 0f

        cardView.setCornerRadius(topCornerSize, bottomCornerSize)
    }

    private fun MaterialCardView.setCornerRadius(topCornerSize: Float, bottomCornerSize: Float) {
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(topCornerSize)
            .setTopRightCornerSize(topCornerSize)
            .setBottomRightCornerSize(bottomCornerSize)
            .setBottomLeftCornerSize(bottomCornerSize)
            .build()
    }

    private fun adjustVerticalPadding(cardView: MaterialCardView, isFirstItem: Boolean, isLastItem: Boolean) {
        // Padding is set on every bind, not only for the ends, so a recycled middle row drops any
        // earlier top or bottom padding. Left and right padding are kept.
        val cardPadding = itemView.resources.getDimensionPixelSize(com.lorvirio.alarmmobile.commonui.R.dimen.margin_small)
        val topPadding = if (isFirstItem) cardPadding else 0
        val bottomPadding = if (isLastItem) cardPadding else 0

        cardView.setContentPadding(cardView.contentPaddingLeft, topPadding, cardView.contentPaddingRight, bottomPadding)
    }

    /**
     * Subclasses return false to keep their own vertical content padding.
     */
    protected open fun supportsPaddingAdjustment(): Boolean = true
}
