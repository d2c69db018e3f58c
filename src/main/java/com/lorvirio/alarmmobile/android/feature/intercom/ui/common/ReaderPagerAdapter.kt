/*
 * Adapts a list of reader presentables for a pager by building one ReaderPagerPage per item
 * through createPageForItem.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.common

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.common.view.BaseCardAdapter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.listener.CardClickListener
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection

/**
 * Adapt a list of presentables into pages that can be shown by a pager view.
 */
class ReaderPagerAdapter<P : OpenCloseDevicePresentable<ReaderItem, BaseResourcesCollection<*>>>(readerItems: List<P>, private val clickListener: CardClickListener<Int>)
    : BaseCardAdapter<ReaderPagerPage<P>, P>(readerItems) {

    override fun createPageForItem(context: Context, item: P): ReaderPagerPage<P> {
        // Every page gets the same listener given to this adapter, so card clicks from all readers
        // reach one handler.
        return ReaderPagerPage(context, item, clickListener)
    }
}
