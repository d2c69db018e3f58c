/*
 * Shows one door reader as a card-style SimpleDeviceView and keeps it in sync through a
 * DevicePresentableStateAdapter bound to that view and the given presentable. The view is drawn
 * once at construction. refresh redraws the current item, while refresh(item) swaps in a new
 * presentable first. The click listener is attached only when the adapter reports the reader as
 * enabled.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context
import android.view.View

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter
import com.lorvirio.alarmmobile.android.view.SimpleDeviceView

/**
 * A page that can be displayed in a pager view showing details of a door reader.
 *
 * This is a generic class handling readers of various types.
 */
class ReaderPagerPage<P: OpenCloseDevicePresentable<ReaderItem, BaseResourcesCollection<*>>>(context: Context?, readerItem: P,
                                                                                             cardClickListener: CardClickListener<Int>) : CardPagerPage<P> {

    private val view = SimpleDeviceView(context, SimpleDeviceView.ViewStyle.CARD)
    /**
     * Declared after the view so it can bind to it; the init block below runs after both
     * initializers and relies on them.
     */
    private val readerStateAdapter = DevicePresentableStateAdapter<SimpleDeviceView,P, Int>(view, readerItem)

    val deviceId: Int
        get() = readerStateAdapter.deviceId
    val name: CharSequence
        get() = readerStateAdapter.deviceName
    override fun getPage(): View =
        view

    init {
        // Checked only at construction; neither refresh method repeats this check.
        if (readerStateAdapter.isEnabled) {
            readerStateAdapter.setCardClickListener(cardClickListener)
        }

        readerStateAdapter.updateView()
    }

    override fun refresh() {
        readerStateAdapter.updateView()
    }

    override fun refresh(item: P) {
        readerStateAdapter.setItemAndUpdate(item)
    }
}
