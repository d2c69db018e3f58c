/*
 * Shows a loading row with a fixed layout and no data. Binding does nothing, and every instance
 * equals every other.
 */
package com.lorvirio.alarmmobile.android.feature.activityhistory.view.adapter.items

import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.TimelineSimpleLoadingItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

internal class TimelineSimpleLoadingItem : AbstractFlexibleItem<TimelineSimpleLoadingItem.SimpleLoadingViewHolder>() {

	override fun getLayoutRes(): Int {
		return R.layout.timeline_simple_loading_item
	}

	override fun createViewHolder(
		view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	): SimpleLoadingViewHolder {
		return SimpleLoadingViewHolder(view, adapter)
	}

	override fun equals(other: Any?): Boolean {
		// Any two loading items are equal, so the adapter cannot tell one loading row from
		// another.
		return other is TimelineSimpleLoadingItem
	}

	/**
	 * There is nothing to fill in, because the layout is static.
	 */
	override fun bindViewHolder(
		adapter: FlexibleAdapter<IFlexible<*>>,
		holder: SimpleLoadingViewHolder,
		position: Int,
		payloads: MutableList<Any>?,
	) = Unit

	override fun hashCode(): Int {
		// The constant hash matches equals, which treats all instances as the same item.
		return 0
	}

	class SimpleLoadingViewHolder(
		private var view: View,
		adapter: FlexibleAdapter<IFlexible<*>>?,
	) : FlexibleViewHolder(view, adapter) {

		@Suppress("UnusedPrivateProperty")
		private var viewBinding = TimelineSimpleLoadingItemBinding.bind(view)
	}
}
