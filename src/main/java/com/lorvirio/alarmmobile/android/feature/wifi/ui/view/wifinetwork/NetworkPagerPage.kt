/*
 * A pager page that lays out network presentables as a single-row grid, one column per network,
 * with even spacing between the cells. The column count is fixed from the list given at
 * construction. A later refresh with a different number of networks keeps the old column count.
 * refresh casts the generic card list and hands it to the adapter through submitList.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view.wifinetwork

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CardWifiNetworkLayoutBinding
import com.lorvirio.alarmmobile.android.feature.wifi.adapter.NetworksListAdapter
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.NetworkPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.WifiPagerPage
import unnamed.EvenGridSpacingItemDecoration

class NetworkPagerPage(
    context: Context,
    items: List<NetworkPresentable>
) : WifiPagerPage(items) {

  private val viewBinding = CardWifiNetworkLayoutBinding.inflate(
      LayoutInflater.from(context)
  )
  private var items: List<NetworkPresentable> = items

  private val networksAdapter = NetworksListAdapter(items)

  override val view: View = viewBinding.root

  init {
    viewBinding.recyclerView.apply {
      // One column per network, so three networks give a 3-span row. The first list must not be
      // empty, because GridLayoutManager rejects a span count below 1.
      val spanCount = items.size
      layoutManager = GridLayoutManager(context, spanCount)
      // The dimension is truncated to whole pixels; for example, 8.75px becomes 8.
      val decorationSize = resources.getDimension(R.dimen.wifi_card_spacing_sm).toInt()
      val itemDecoration = EvenGridSpacingItemDecoration(spanCount, decorationSize)
      addItemDecoration(itemDecoration)
      adapter = networksAdapter
    }
  }

  override fun refresh(item: List<WifiCardPresentable>) {
    // Throws ClassCastException if any element is not a NetworkPresentable.
    update(item.map { it as NetworkPresentable })
  }

  private fun update(newItems: List<NetworkPresentable>) {
    items = newItems
    networksAdapter.submitList(items)
  }

  fun setClickListeners(listener: WifiCardClickListener) {
    networksAdapter.networkListener = listener
  }
}
