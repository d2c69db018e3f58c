/*
 * Shows a flat, searchable list of systems: a search bar above a RecyclerView backed by
 * SystemMenuItemAdapter, whose own Filter narrows the list. Calls must run in the order
 * onCreateView, createMenuView, then initSystemMenuItemsAdapter, because that last call attaches
 * the adapter to the RecyclerView built earlier. The presenter refreshes rows through
 * notifyDataSetChangedSystemMenu and updateSystemMenuItem. The view-model calls used by the
 * grouped layout only log that they are not supported.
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
import com.lorvirio.alarmmobile.logging.AlarmLogger
import java.util.Locale

class SystemMenuDelegate : SystemMenuView {

    private var systemMenuItemsRecyclerView: RecyclerView? = null
    private var searchView: SearchView? = null

    private var customerRecyclerContainer: LinearLayout? = null

    /**
     * Lateinit: any query change, notify or item update before initSystemMenuItemsAdapter throws.
     */
    private lateinit var systemMenuItemsAdapter: SystemMenuItemAdapter

    override fun onCreateView(view: View) {
        customerRecyclerContainer = view.findViewById(R.id.customer_menu_recycler_container)
    }

    override fun onDestroyView() {
        customerRecyclerContainer?.removeAllViews()
        customerRecyclerContainer = null
        searchView = null
        systemMenuItemsRecyclerView?.adapter = null
        systemMenuItemsRecyclerView = null
    }

    override fun createMenuView() {
        val context = customerRecyclerContainer?.context
        val inflater = LayoutInflater.from(context)

        val viewSearch = MsaSearchBarBinding.inflate(inflater, customerRecyclerContainer, false)
        viewSearch.root.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(p0: String?): Boolean {
                // Every change, null included, goes straight to the adapter's Filter.
                systemMenuItemsAdapter.filter.filter(p0)
                return false
            }

            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
        })

        viewSearch.root.setOnClickListener {
            viewSearch.root.isIconified = false
        }
        searchView = viewSearch.root


        val viewRecycler = SingleSystemMenuRecyclerBinding.inflate(inflater, customerRecyclerContainer, false)
        // No adapter is set here; initSystemMenuItemsAdapter attaches one.
        viewRecycler.root.layoutManager = LinearLayoutManager(context)
        systemMenuItemsRecyclerView = viewRecycler.root

        customerRecyclerContainer?.run {
            removeAllViews()
            addView(searchView)
            addView(systemMenuItemsRecyclerView)
        }
    }

    override fun initSystemMenuItemsAdapter(systemMenuAdapterDelegate: SystemMenuAdapterDelegate, locale: Locale) {
        systemMenuItemsAdapter = SystemMenuItemAdapter(systemMenuAdapterDelegate, locale)
        // If createMenuView has not run yet, the safe call attaches nothing. A later
        // createMenuView also builds a new RecyclerView without this adapter.
        systemMenuItemsRecyclerView?.adapter = systemMenuItemsAdapter
    }

    override fun notifyDataSetChangedSystemMenu() {
        systemMenuItemsAdapter.notifyDataSetChanged()
    }

    override fun updateSystemMenuItem(position: Int) {
        // Redraws only the row at this adapter position.
        systemMenuItemsAdapter.notifyItemChanged(position)
    }

    override fun updateViewModel(viewModel: SystemSelectionMenuViewModel) {
        AlarmLogger.r("updateViewModel is not supported")
    }

    override fun scrollToFirstHighlighted() {
        AlarmLogger.r("scrollToFirstHighlighted is not supported")
    }

    override fun showSystemMenuSearchBar() {
        // Only ever shows the bar; nothing in this class hides it.
        searchView?.visibility = View.VISIBLE
    }

    override fun clearSearchText() {
        searchView?.apply {
            // Setting the query fires onQueryTextChange, so the adapter filter reruns with the
            // cleared text. Passing false avoids a submit.
            setQuery("",false)
            clearFocus()
            isIconified = true
        }
    }

    override fun launchManageLinkedSystemsWebView() {
        AlarmLogger.r("launchManageLinkedSystemsWebView is not supported")
    }

    override fun switchSystem(customerId: Int, extraData: Bundle) {
        AlarmLogger.r("switchSystem is not supported")
    }

    override fun filteredViewModel(viewModel: SystemSelectionMenuViewModel) {
        AlarmLogger.r("filteredViewModel is not supported")
    }

}
