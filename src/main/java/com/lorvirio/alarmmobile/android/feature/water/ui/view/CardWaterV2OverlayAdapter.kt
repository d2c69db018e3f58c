/*
 * Builds the overlay of valve action buttons for one water meter valve card and forwards taps to a
 * listener. The valve state given at construction decides which buttons getCardButtons returns.
 * buttonAtPositionClicked rebuilds that same list to find the tapped button, so positions match as
 * long as the state is unchanged. Taps reach a listener only after setListener has supplied one;
 * with none set, they are dropped.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.CardOverlay
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.android.view.CardOverlayAdapter

class CardWaterV2OverlayAdapter(
    cardOverlay: CardOverlay,
    context: Context,
    private val waterMeterValveName: String,
    private val waterMeterValveState: Int,
    private val waterMeterValveId: Int,
    private val resources: BaseResourcesCollection<ResTuple>
) : CardOverlayAdapter(cardOverlay, context) {
    private var listener: CardWaterV2ClickListener? = null

    fun setListener(listener: CardWaterV2ClickListener?) {
        this.listener = listener
    }

    /**
     * Colors and icons come from the resources collection for states 3 and 2. For example, state 2
     * yields only the open button at position 0, while state 0 or 13 yields open at 0 and close at
     * 1. Any other state returns an empty list, so there is no position to click.
     */
    override fun getCardButtons(): List<CardButton>
        {
            // 3 is the open state, 2 the closed state
            val openValve = resources.getResTuple(3)
            val openValveButton = WaterV2CardButton(
                mContext.getString(R.string.water_valve_open),
                3,
                openValve.color,
                openValve.iconHd
            )

            val closeValve = resources.getResTuple(2)
            val closeValveButton = WaterV2CardButton(
                mContext.getString(R.string.water_valve_close),
                2,
                closeValve.color,
                closeValve.iconHd
            )

            // Offer only the action that changes the current valve state
            return when (waterMeterValveState) {
                0, 13 -> listOf(openValveButton, closeValveButton)
                2 -> listOf(openValveButton)
                3 -> listOf(closeValveButton)
                else -> emptyList()
            }
        }

    override fun getContentDescription(): CharSequence =
        getTitleText().toString() + "\n" + getString(R.string.accessibility_water_options)

    override fun getTitleText(): CharSequence =
        waterMeterValveName

    override fun getCardCheckBoxes(): List<CardCheckBox> {
        return ArrayList()
    }

    override fun isDeviceInMalfunction(): Boolean = false

    override fun deviceMalfunctionText(): String = ""

    override fun buttonTitleClicked() {
        listener?.onOverlayTitleClick()
    }

    /**
     * Sends the valve id and name together with the state carried by the tapped button, not the
     * card's current state.
     */
    override fun buttonAtPositionClicked(position: Int) {
        val waterValveCardButton = getCardButtons()[position] as WaterV2CardButton

        listener?.onOverlayWaterV2ButtonClick(
            waterMeterValveId,
            waterValveCardButton.waterMeterValveState,
            waterMeterValveName
        )
    }
}
