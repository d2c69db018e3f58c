/*
 * Builds a page's views once and re-binds them whenever the item changes. The constructor inflates
 * the binding, wires the tap and draws the page; refresh(item) later swaps the held item before
 * drawing again. The tap reads the held item when it happens, so it follows the latest refresh.
 * The drawable map belongs to the caller and is handed to the helper on each refresh.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.lorvirio.alarmmobile.android.databinding.AmbientCardCareGiverUserInfoBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareReceiverViewClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientCareGiverViewHelper
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage

/**
 * One page of the caregiver's dashboard card: a care recipient's photo, name and wellness status
 * (the status line only when the card shows a single page, [showDetails]). A tap opens the
 * recipient, or confirms an unassigned device.
 */
class AmbientCareGiverCardPage(
    context: Context,
    private var item: AmbientCardPresentable,
    private val drawableCache: MutableMap<Int, Drawable>,
    private val showDetails: Boolean
) : CardPagerPage<AmbientCardPresentable> {

    private val binding = AmbientCardCareGiverUserInfoBinding.inflate(LayoutInflater.from(context))
    private var clickListener: AmbientCareReceiverViewClickListener? = null

    init {
        binding.root.setOnClickListener {
            val cardItem = item.ambientCardItem
            // Only an item with an IMEI and care receiver id -1 counts as an unassigned device.
            // Every other item opens as a care receiver, and a tap before a listener is set does
            // nothing.
            if (cardItem.imeiNumber.isNotEmpty() && cardItem.careReceiverId == -1) {
                clickListener?.onMpersDeviceViewClicked(cardItem.imeiNumber)
            } else {
                clickListener?.onCareReceiverViewClicked(cardItem)
            }
        }
        refresh()
    }

    fun setCareReceiverViewClickListener(listener: AmbientCareReceiverViewClickListener) {
        clickListener = listener
    }

    override fun getPage(): View = binding.root

    override fun refresh() {
        AmbientCareGiverViewHelper.updateSingleUserCard(binding, item.ambientCardItem, drawableCache)
        binding.wellnessStatusDescription.visibility = if (showDetails) View.VISIBLE else View.GONE
    }

    override fun refresh(item: AmbientCardPresentable) {
        // The item is stored before refresh, so both the drawing and later taps use the new item.
        this.item = item
        refresh()
    }
}
