/*
 * Presents a WaterMeterValvePageView as a CardPagerPage, paired with a
 * WaterMeterValvePresentableStateAdapter built from that view and the presentable. Both refresh
 * calls redraw through the state adapter, and listener setup passes the state adapter's deviceId
 * to the view.
 */
package com.lorvirio.alarmmobile.android.feature.water.ui.view

import android.content.Context
import android.view.View
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.water.presentable.WaterMeterValvePresentable

class WaterMeterValvePagerPage(context: Context, private val presentable: WaterMeterValvePresentable) : CardPagerPage<WaterMeterValvePresentable> {

    private val view = WaterMeterValvePageView(context)
    override fun getPage(): View {
        return view
    }

    /**
     * This must stay below view, because Kotlin runs property initializers in declaration order
     * and the view has to exist when the state adapter is built from it.
     */
    private val waterMeterValveStateAdapter: WaterMeterValvePresentableStateAdapter = WaterMeterValvePresentableStateAdapter(view, presentable)

    override fun refresh() {
        waterMeterValveStateAdapter.updateView()
    }

    override fun refresh(item: WaterMeterValvePresentable) {
        waterMeterValveStateAdapter.setItemAndUpdate(item)
    }

    /**
     * Both setters go through the view's gate, so listeners attach only if the view already holds
     * an adapter with valve control enabled.
     */
    fun setValveButtonClickListener(listener: CardWaterV2ClickListener) {
        view.setValveButtonClickListener(listener, waterMeterValveStateAdapter.deviceId)
        view.setCardBodyClickListener(listener, waterMeterValveStateAdapter.deviceId)
    }
}
