/*
 * Hosts the edit-home-screen screen as an MVP view. Tiles from the presenter are shown in a
 * two-column draggable grid, and tile moves and the save action are passed back to that presenter.
 * The adapter takes this fragment as its move listener, so a drag reported by the touch helper
 * ends up in onItemPositionChanged and then in the presenter. The overrides at the end turn off
 * the sliding menu and history, show a back arrow, and lock orientation while the screen is open.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.feature.editdashboard.client.EditDashboardClient
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AdtEditDashboardPresenter
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AdtEditDashboardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.editdashboard.presenter.AdtEditDashboardView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.view.OnItemMovedListener

class AdtEditDashboardFragment : AlarmMvpFragment<EditDashboardClient, AdtEditDashboardView, AdtEditDashboardPresenter>(),
    AdtEditDashboardView, OnItemMovedListener {
    private lateinit var recyclerView: RecyclerView
    /**
     * Created when the fragment is constructed, before any view exists, so showTiles only needs
     * the adapter and not the RecyclerView.
     */
    private val adapter = AdtEditDashboardDrawerAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.adt_edit_dashboard_fragment, container, false)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = AdtEditDashboardSpanSizeLookup(adapter)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Attaching the helper with a callback over the adapter is what makes tiles draggable;
        // without it the grid would only display.
        val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter))
        itemTouchHelper.attachToRecyclerView(recyclerView)

        return view
    }

    override fun createPresenter(): AdtEditDashboardPresenter {
        return AdtEditDashboardPresenterImpl(alarmApplication)
    }

    override fun showLoading() {
        showLoadingBar()
    }

    override fun hideLoading() {
        hideLoadingBar()
    }

    override fun showTiles(tilesToShow: List<TilePresentable>) {
        // Replacing the adapter's items redraws the grid; the list is cast to ArrayList for the
        // adapter's items property.
        adapter.items = (tilesToShow as ArrayList<TilePresentable>)
    }

    override fun exitScreen() {
        finishFragment()
    }

    /**
     * Forwards raw adapter positions unchanged; the presenter owns the tile order and applies the
     * move.
     */
    override fun onItemPositionChanged(fromPosition: Int, toPosition: Int) {
        presenter.onTilePositionChanged(fromPosition, toPosition)
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)

        // The Save item's action view, if present, is what receives the click; if actionView is
        // null, the safe call skips the listener.
        addStringMenuItem(menu, 100, R.string.save).actionView?.setOnClickListener {
            presenter.onSave()
        }
    }

    override fun getTitleResource(): Int = R.string.settings_edit_home_screen

    override fun allowsSlidingMenu(): Boolean {
        return false
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun locksToCurrentOrientation(): Boolean {
        return true
    }

    companion object
}
