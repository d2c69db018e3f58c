/*
 * Builds the water feature card list, where each row's card type picks a holder class.
 * getItemCount and getItemViewType both ask waterDelegate, so that delegate defines which cards
 * exist and in what order. onCreateViewHolder turns the int view type back into a
 * FeatureCardTypeEnum and builds a holder. Each holder gets the shared outer card frame, an inner
 * view for its type and the delegate for its type. Binding and attach events are passed straight
 * to the holder, which fills itself from its position.
 */
package com.lorvirio.alarmmobile.android.feature.water.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FeatureCardLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.SetupInstructionsViewBinding
import com.lorvirio.alarmmobile.android.databinding.WaterUsageFeatureCardLayoutBinding
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum.WATER_CALIBRATION_SETUP
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum.WATER_SENSORS
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum.WATER_USAGE
import com.lorvirio.alarmmobile.android.feature.featurecards.businessobject.FeatureCardTypeEnum.WATER_VALVE
import com.lorvirio.alarmmobile.android.feature.featurecards.ui.view.holder.BaseFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterMeterCalibrationSetupViewHolder
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterSensorsFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterUsageFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.feature.water.ui.view.holder.WaterValveFeatureCardViewHolder
import com.lorvirio.alarmmobile.android.util.inflateLayout
import com.lorvirio.alarmmobile.presentation.controller.DialogShower

class WaterFeatureCardsRecyclerAdapter(
    private val dialogShower: DialogShower,
    private val waterDelegate: WaterFeatureCardAdapterDelegate,
    private val waterUsageDelegate: WaterUsageFeatureCardAdapterDelegate,
    private val waterValveDelegate: WaterValveFeatureCardAdapterDelegate,
    private val waterCalibrationDelegate: WaterMeterCalibrationAdapterDelegate
) : RecyclerView.Adapter<BaseFeatureCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeatureCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The generic card frame is inflated once per holder of any type, and only its root is
        // passed on. attachToParent is false because RecyclerView adds the item view to the list
        // itself.
        val cardLayoutBinding = FeatureCardLayoutBinding.inflate(layoutInflater, parent, false)
        // viewType is the value returned by getItemViewType below, so fromInt maps it back to the
        // same card type.
        val featureCardType = FeatureCardTypeEnum.fromInt(viewType)
        // Only these four types are handled; any other card type makes creation throw
        // IllegalArgumentException.
        return when (featureCardType) {
            // Only the usage holder also receives dialogShower.
            WATER_USAGE ->
                WaterUsageFeatureCardViewHolder(
                    dialogShower,
                    cardLayoutBinding.root,
                    WaterUsageFeatureCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    waterUsageDelegate
                )

            // The valve and sensor holders take a plain view from inflateLayout, while the usage
            // and calibration holders take a generated binding.
            WATER_VALVE ->
                WaterValveFeatureCardViewHolder(
                    cardLayoutBinding.root,
                    parent.inflateLayout(R.layout.water_valve_feature_card_layout),
                    waterValveDelegate
                )

            // The sensors holder uses waterDelegate, the same delegate that supplies the item
            // count and types.
            WATER_SENSORS -> {
                WaterSensorsFeatureCardViewHolder(
                    cardLayoutBinding.root,
                    parent.inflateLayout(R.layout.water_sensors_feature_card_layout),
                    waterDelegate
                )
            }

            // The setup instructions binding is created with the list as parent but is not
            // attached to it.
            WATER_CALIBRATION_SETUP ->
                WaterMeterCalibrationSetupViewHolder(
                    cardLayoutBinding.root,
                    SetupInstructionsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    waterCalibrationDelegate
                )

            else -> throw IllegalArgumentException("Unexpected view type=$viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: BaseFeatureCardViewHolder, position: Int) {
        // The adapter passes only the position and no item, so the holder must read its data
        // through its delegate.
        viewHolder.update(position)
    }

    override fun onViewAttachedToWindow(holder: BaseFeatureCardViewHolder) {
        // A recycled view can be reattached without being rebound, so this runs on every attach
        // and not only after onBindViewHolder.
        holder.onViewAttachedToWindow()
    }

    override fun getItemCount(): Int {
        // The item count comes from waterDelegate, not from the delegates that bind usage, valve
        // or calibration cards.
        return waterDelegate.featureCardsCount
    }

    override fun getItemViewType(position: Int): Int {
        // The enum's int value is the RecyclerView view type; onCreateViewHolder reverses it with
        // fromInt.
        return waterDelegate.getFeatureCardType(position).value
    }
}
