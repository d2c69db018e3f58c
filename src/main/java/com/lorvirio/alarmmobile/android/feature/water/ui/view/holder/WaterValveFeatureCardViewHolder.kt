/*
 * Shows a water valve feature card. update, also run whenever the view is attached to the window,
 * asks the delegate to bind this holder, which then supplies the valve through setItem. setItem
 * points the card body's clicks at a shared listener adapter and builds a state adapter that draws
 * the body. showOverlay builds a fresh overlay adapter on every call, using the same listener
 * adapter, and hideOverlay hides the overlay again.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view.holder

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder.BaseFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.adapter.WaterValveFeatureCardAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable
import com.lorvirio.alarmmobile.android.feature.water.ui.view.CardWaterV2OverlayAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.FeatureCardWaterValvePresentableStateAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterMeterValvePageView
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterValveFeatureCardClickListenerAdapter
import com.lorvirio.alarmmobile.android.feature.water.ui.view.WaterValveFeatureCardView
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils

class WaterValveFeatureCardViewHolder(
        itemView: View,
        cardContentsView: View,
        private val delegate: WaterValveFeatureCardAdapterDelegate) : BaseFeatureCardViewHolder(itemView, cardContentsView, true), WaterValveFeatureCardView {

    private val cardBody: WaterMeterValvePageView = itemView.findViewById(R.id.water_water_valve_feature_card_body)
    /**
     * A single listener adapter, built from this holder and the delegate, serves both the card
     * body and the overlay.
     */
    private val clickListenerAdapter = WaterValveFeatureCardClickListenerAdapter(this, delegate)
    /**
     * Assigned only in setItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FeatureCardWaterValvePresentableStateAdapter

    override fun update(position: Int) {
        delegate.onBindWaterValveFeatureCardViewHolder(this, position)
    }

    override fun onViewAttachedToWindow() {
        // Rebinding on attach refreshes the card from the delegate each time it comes back on
        // screen, using the holder's current position in its adapter.
        update(bindingAdapterPosition)
    }

    override fun setItem(presentable: WaterMeterValvePresentable) {
        // The valve id is passed with the listener so clicks on the body refer to this valve.
        cardBody.setCardBodyClickListener(clickListenerAdapter, presentable.id)
        // Each bind replaces the previous state adapter, so the body reflects only the latest
        // presentable.
        adapter = FeatureCardWaterValvePresentableStateAdapter(cardBody, presentable)
        adapter.updateView()
    }

    override fun showProgressIndicator() {
        progressBar.startAnimation(false)
    }

    //// Overlay
    override fun showOverlay(waterValveName: String, waterMeterValveState: Int, waterMeterValveId: Int) {
        // This local shadows the field, and the overlay adapter is not kept: each call builds a
        // new one from the valve's name, state and id plus the valve resources.
        val adapter = CardWaterV2OverlayAdapter(
                cardOverlay,
                itemView.context,
                waterValveName,
                waterMeterValveState,
                waterMeterValveId,
                ItemResourceUtils.getWaterMeterValveResources(itemView.context))
        adapter.setListener(clickListenerAdapter)
        adapter.update()
        // Shown only after update, so the overlay already holds this valve's content when it
        // appears.
        cardOverlay.show()
    }

    override fun hideOverlay() {
        cardOverlay.hide()
    }
}
