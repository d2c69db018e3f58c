/*
 * A pager page that shows profile presentables as a vertical RecyclerView list with line dividers.
 * The constructor inflates the card layout, builds a ProfileListAdapter over the first list and
 * attaches a linear layout manager and a divider. Later data arrives through refresh. It casts the
 * generic card list to profiles, then update diffs the adapter's current list against the new one
 * and dispatches only the changed rows. Click handling is forwarded to the adapter by
 * setClickListeners, and takes effect only once it has been called.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view.profiles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CardWifiProfileLayoutBinding
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDividerItemDecoration
import com.lorvirio.alarmmobile.android.feature.wifi.adapter.ProfileListAdapter
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.WifiCardPresentable
import com.lorvirio.alarmmobile.android.feature.wifi.presenter.WifiCardClickListener
import com.lorvirio.alarmmobile.android.feature.wifi.ui.view.WifiPagerPage
import com.lorvirio.alarmmobile.android.feature.wifi.util.ProfilesDiffCallback

class ProfilesPagerPage(
    context: Context,
  items: List<ProfilePresentable>
) : WifiPagerPage(items) {

  private val viewBinding = CardWifiProfileLayoutBinding.inflate(
      LayoutInflater.from(context)
  )

  /**
   * The setter only stores the value. The list the adapter binds from is the adapter's own
   * profiles field.
   */
  private var items: List<ProfilePresentable> = items
    set(value) {
      field = value
    }

  private var profilesAdapter: ProfileListAdapter = ProfileListAdapter(items)

  override val view: View = viewBinding.root

  init {
    viewBinding.recyclerView.adapter = profilesAdapter
    viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    val divider = ContextCompat.getDrawable(context, R.drawable.action_sheet_line_divider)
    // If the divider drawable does not resolve, the list is shown without separators.
    if (divider != null) viewBinding.recyclerView.addItemDecoration(SimpleDividerItemDecoration(divider))
  }

  override fun refresh(item: List<WifiCardPresentable>) {
    // Throws ClassCastException if any element is not a ProfilePresentable.
    update(item.map { it as ProfilePresentable })
  }

  fun setClickListeners(listener: WifiCardClickListener) {
    profilesAdapter.profileListener = listener
  }

  private fun update(newItems: List<ProfilePresentable>) {
    // The diff must be computed against the adapter's old list before it is replaced. Done
    // afterwards, it would compare the new list with itself and report no changes.
    val diffResults = DiffUtil.calculateDiff(
        ProfilesDiffCallback(profilesAdapter.profiles, newItems)
    )
    items = newItems
    // The new list is assigned before the dispatch, so rows that rebind on the notifications read
    // the new data.
    profilesAdapter.profiles = newItems
    diffResults.dispatchUpdatesTo(profilesAdapter)
  }
}
