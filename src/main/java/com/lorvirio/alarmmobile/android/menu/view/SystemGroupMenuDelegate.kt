/*
 * Shows a grouped, searchable list of systems: a search bar above a FlexibleAdapter-backed
 * RecyclerView with sticky headers and expandable groups. onCreateView captures the container
 * first. createMenuView then inflates both views and creates the analytics logger, and
 * initSystemMenuItemsAdapter supplies the delegate that receives search text and item clicks. The
 * presenter sends data back through updateViewModel, which replaces the whole list, or
 * filteredViewModel, which filters by search text. Both rebuild items with createItems. Calls that
 * only suit the flat layout just log that they are not supported.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MsaSearchBarBinding
import com.lorvirio.alarmmobile.android.databinding.SingleSystemMenuRecyclerBinding
import com.lorvirio.alarmmobile.android.feature.enterprise.presenter.SystemSelectionMenuViewModel
import com.lorvirio.alarmmobile.android.feature.enterprise.util.MlegAnalyticsLogger
import com.lorvirio.alarmmobile.android.feature.enterprise.view.MenuIcon
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.AbstractItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.ExpandableOthersGroupItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.OtherUnitItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.OverviewItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.SummaryItem
import com.lorvirio.alarmmobile.android.feature.enterprise.view.adapter.items.UnitItem
import com.lorvirio.alarmmobile.logging.AlarmLogger
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.ArrayList
import java.util.Locale

class SystemGroupMenuDelegate : FlexibleAdapter.OnItemClickListener, SystemMenuView {

    private var recyclerView: RecyclerView? = null
    /**
     * Created once with an empty list and this delegate as click listener. It lives as long as the
     * delegate, across view recreation, because onDestroyView only detaches it.
     */
    private val flexibleAdapter = FlexibleAdapter<IFlexible<*>>(ArrayList(), this)

    private var searchView: SearchView? = null

    private var customerRecyclerContainer: LinearLayout? = null
    /**
     * Set only by initSystemMenuItemsAdapter, which must run before the first query change or item
     * click, or the lateinit access throws.
     */
    private lateinit var systemMenuItemsDelegate: SystemMenuAdapterDelegate
    /**
     * Created in createMenuView; clicks on overview or summary items need it to exist.
     */
    private lateinit var mlegAnalyticsLogger: MlegAnalyticsLogger

    override fun onCreateView(view: View) {
        customerRecyclerContainer = view.findViewById(R.id.customer_menu_recycler_container)
    }

    override fun onDestroyView() {
        customerRecyclerContainer?.removeAllViews()
        customerRecyclerContainer = null
        // Detaching the adapter unregisters the destroyed RecyclerView from the long-lived
        // flexibleAdapter.
        recyclerView?.adapter = null
        recyclerView = null
        searchView = null
    }

    override fun createMenuView() {
        // Null until onCreateView has captured the container, and again after onDestroyView.
        val context = customerRecyclerContainer?.context
        val inflater = LayoutInflater.from(context)

        val viewSearch = MsaSearchBarBinding.inflate(inflater, customerRecyclerContainer, false)
        viewSearch.root.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(p0: String?): Boolean {
                // Null text is ignored. Every other change, including clearing the field, is sent
                // to the delegate. Returning false keeps the SearchView's default handling.
                if (p0 == null) return false
                systemMenuItemsDelegate.onSearch(this@SystemGroupMenuDelegate, p0)
                return false
            }

            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
        })

        // Tapping anywhere on the collapsed bar expands it, not just its icon.
        viewSearch.root.setOnClickListener {
            viewSearch.root.isIconified = false
        }
        searchView = viewSearch.root


        val viewRecycler = SingleSystemMenuRecyclerBinding.inflate(inflater, customerRecyclerContainer, false)
        viewRecycler.root.layoutManager = object : LinearLayoutManager(context) {}
        viewRecycler.root.adapter = flexibleAdapter
        // Headers show from the start and stick to the top while scrolling, and expandable groups
        // open already expanded.
        flexibleAdapter.setDisplayHeadersAtStartUp(true)
                ?.setStickyHeaders(true)
                ?.expandItemsAtStartUp()
        recyclerView = viewRecycler.root

        // Clearing first keeps a repeated createMenuView from stacking a second search bar and
        // list.
        customerRecyclerContainer?.run {
            removeAllViews()
            addView(searchView)
            addView(recyclerView)
        }

        mlegAnalyticsLogger = MlegAnalyticsLogger()
    }

    /**
     * The locale is not used by this layout; only the delegate is kept.
     */
    override fun initSystemMenuItemsAdapter(systemMenuAdapterDelegate: SystemMenuAdapterDelegate, locale: Locale) {
        systemMenuItemsDelegate = systemMenuAdapterDelegate
    }

    override fun notifyDataSetChangedSystemMenu() {
        AlarmLogger.r("notifyDataSetChangedSystemMenu is not supported")
    }

    override fun updateSystemMenuItem(position: Int) {
        AlarmLogger.r("updateSystemMenuItem is not supported")
    }

    override fun updateViewModel(viewModel: SystemSelectionMenuViewModel) {
        val items = createItems(viewModel)
        // Replaces the whole data set, animating the change, with items rebuilt from the view
        // model.
        flexibleAdapter.updateDataSet(
                items,
                true
        )

        // Bar visibility follows the model on every update.
        searchView?.visibility = if (viewModel.showSearchBar) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun scrollToFirstHighlighted() {
        val rv = recyclerView

        // Only main items are scanned, and only AbstractItem instances can count as highlighted.
        val mainCount = flexibleAdapter.mainItemCount

        // Walks up from 0, so the highlighted item with the lowest index is the one
        // picked.
        var index = 0

        while (index < mainCount) {
            val item = flexibleAdapter.getItem(index)

            if (item is AbstractItem && item.isHighlighted) {
                if (rv != null) {
                    val highlightedIndex = index
                    // Scroll only once the running item animations have finished
                    rv.itemAnimator?.isRunning {
                        // rv is a local, so this posted scroll still runs if the field is cleared
                        // meanwhile. Example: the item at 7 scrolls to position
                        // 7.
                        rv.postDelayed({
                            rv.scrollToPosition(highlightedIndex)
                        }, 200)
                    }
                }
                // Stops after the first highlighted item even when rv is null. If the RecyclerView
                // has no item animator, the safe call skips the listener and nothing scrolls.
                break
            }

            index++
        }
    }


    /**
     * Dispatches by item type; the first matching branch wins, and other types do nothing.
     * Overview and summary items both open a group summary but log different analytics events.
     * Returning false leaves the adapter's selection state unchanged.
     */
    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = flexibleAdapter.getItem(position)
        when {
            item is OverviewItem -> {
                mlegAnalyticsLogger.logViewParentGroup()
                systemMenuItemsDelegate.onGroupSummaryClicked(this, item.id)
            }
            item is SummaryItem -> {
                mlegAnalyticsLogger.logViewGroup()
                systemMenuItemsDelegate.onGroupSummaryClicked(this, item.id)
            }
            item is OtherUnitItem -> {
                systemMenuItemsDelegate.onOtherUnitClicked(this, item.id)
            }
            item is UnitItem -> {
                // A unit's group is taken from the header it sits under.
                val groupId = item.header.id
                val unitId = item.id
                systemMenuItemsDelegate.onUnitClicked(this, unitId, groupId)
            }
        }
        return false
    }

    override fun showSystemMenuSearchBar() {
        AlarmLogger.r("showSystemMenuSearchBar is not supported")
    }

    override fun launchManageLinkedSystemsWebView() {
        AlarmLogger.r("launchManageLinkedSystemsWebView is not supported")
    }

    override fun clearSearchText() {
        // Not used on this menu design
    }

    override fun switchSystem(customerId: Int, extraData: Bundle) {
        AlarmLogger.r("switchSystem is not supported")
    }

    /**
     * Rebuilds the full item list from the model, then lets the adapter filter it by the model's
     * search text.
     */
    override fun filteredViewModel(viewModel: SystemSelectionMenuViewModel) {
        val items = createItems(viewModel)
        // Sticky headers are on only while no search text is set.
        if (viewModel.searchText.isEmpty()) {
            flexibleAdapter.setStickyHeaders(true)
        } else {
            flexibleAdapter.setStickyHeaders(false)
        }
        // Text identical to the current filter is skipped. Example: "ab" arriving twice filters
        // once, 500 ms after the first call.
        if (flexibleAdapter.hasNewFilter(viewModel.searchText)){
            flexibleAdapter.setFilter(viewModel.searchText)
            flexibleAdapter.filterItems(items, 500)
        }
    }

    /**
     * Returns an empty list when the container is gone, so updates before onCreateView or after
     * onDestroyView clear the menu. System groups come first, mapped one by one, then the optional
     * others section.
     */
    private fun createItems(model: SystemSelectionMenuViewModel): List<IFlexible<*>> {
        val items = ArrayList<IFlexible<*>>()
        val context = customerRecyclerContainer?.context ?: return items
        val groupsMapper =  GroupToExpandableItemsMapper(model, context)
        model.systemGroups.forEach { items.add(groupsMapper.invoke(it)) }

        if (model.showOtherLocations) {
            val selectedUnit = model.selectedSystemUnit
            // The header is marked selected when any unit's id matches the selected unit's id.
            // Each unit's own flag below uses equality of the whole object instead.
            val isOtherUnitSelected = model.systemUnits.any { it.id == selectedUnit?.id }
            val headerOthers = ExpandableOthersGroupItem(-1, isOtherUnitSelected)
            items.add(headerOthers)

            model.systemUnits.forEach { unitInfo ->
                val unitItem = OtherUnitItem(
                        unitInfo.id,
                        unitInfo.name,
                        unitInfo == selectedUnit,
                        if (unitInfo.isCommercial) {
                            MenuIcon.COMMERCIAL_UNIT_ICON
                        } else {
                            MenuIcon.RESIDENTIAL_UNIT_ICON
                        },
                        headerOthers
                )
                // Units become children of the others header, not top-level items.
                headerOthers.addSubItem(unitItem)
            }
        }

        return items
    }
}
