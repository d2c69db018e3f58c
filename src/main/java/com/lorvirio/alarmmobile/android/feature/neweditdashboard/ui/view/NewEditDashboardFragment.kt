/*
 * Shows a screen for configuring dashboard cards. A RecyclerView lists a title, a heading for
 * shown cards and a heading for hidden cards, and the user can drag cards to reorder them or
 * toggle whether each one is shown. createAdapters builds the add/remove delegate, the composite
 * adapter and the drag helper, and setUpRecyclerView then attaches them, so it needs
 * createAdapters to have run first because its lateinit fields would otherwise throw. Adapter
 * callbacks forward to the presenter, which sends lists back through updateAdapterList and toggles
 * the save button through showButtonsFromMenu and hideButtonsFromMenu.
 */
package com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.addremove.AddRemoveDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.HeadingAdapterDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.MovableItemAdapterDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.TitleAdapterDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.model.AddRemoveModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.HeadingItemModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.TitleItemModel
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.NewEditDashboardFragmentBinding
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCacheImpl
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.client.NewEditDashboardClient
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.presenter.NewEditDashboardPresenter
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.presenter.NewEditDashboardPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.view.AlarmItemTouchHelperCallback
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class NewEditDashboardFragment : AlarmMvpFragment<NewEditDashboardClient,
    NewEditDashboardView, NewEditDashboardPresenter>(), NewEditDashboardView {

    /**
     * Built in createAdapters. The drag-handle lambda reads it only when a drag starts, so it may
     * be assigned after that lambda is created.
     */
    private lateinit var dashboardCardTouchHelper: ItemTouchHelper

    /**
     * Nullable so that onDestroyView can drop the view. The safe calls elsewhere do nothing while
     * no view exists.
     */
    private var newEditDashboardBinding: NewEditDashboardFragmentBinding? = null

    private lateinit var compositeAdapter: CompositeAdapter

    private lateinit var addRemoveDelegate: AddRemoveDelegate

    /**
     * Assigned in onCreateOptionsMenu. onPrepareOptionsMenu reads it, relying on Android creating
     * the menu before preparing it.
     */
    private lateinit var mSaveButton: MenuItem

    /**
     * Keeps the requested save-button visibility so it can be applied again each time the menu is
     * prepared.
     */
    private var showSaveButton: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        newEditDashboardBinding = NewEditDashboardFragmentBinding.inflate(inflater, container, false)

        return newEditDashboardBinding?.root
    }

    override fun showButtonsFromMenu() {
        // The flag is set before calling super, so any menu re-preparation the base class triggers
        // reads the new value.
        showSaveButton = true
        super.showButtonsFromMenu()
    }

    override fun hideButtonsFromMenu() {
        showSaveButton = false
        super.hideButtonsFromMenu()
    }

    /**
     * Method that creates options menu for the new edit fragment.
     *
     * @param menu The Menu to create the MenuItems for
     * @param inflater A MenuInflater for inflating the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Uses item id 1, with the save string as both title and content description, and always
        // shows it in the action bar. A click logs an analytics event before asking the presenter
        // to save.
        mSaveButton = initializeMenuGlyphButton(
            menu,
            1,
            R.string.save,
            R.string.save,
            GlyphConstants.CHECK,
            MenuItem.SHOW_AS_ACTION_ALWAYS
        ) {
            ADCAnalyticsUtilsActions.feature(
                "Home",
                "Edit Dashboard String",
                "Done"
            )
            presenter.onSaveClicked()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The flag decides visibility here because the item itself is recreated with the menu.
        mSaveButton.isVisible = showSaveButton
    }

    override fun createAdapters() {
        // Renders movable card rows. Toggling a card's visibility reports it to
        // onCardAddedOrRemoved, and touching the drag handle starts a drag on that row.
        val addRemoveProvider = MovableItemAdapterDelegate(
            R.string.accessibility_show_card,
            R.string.accessibility_hide_card,
            ::onCardAddedOrRemoved,
            { viewHolder ->
                dashboardCardTouchHelper.startDrag(viewHolder)
            }
        )

        // The headings are given in order: shown cards first, then hidden cards.
        addRemoveDelegate = AddRemoveDelegate.Builder()
            .setTitle(TitleItemModel(R.string.configure_dashboard))

            .setHeadings(
                HeadingItemModel(R.string.dashboard_cards),
                HeadingItemModel(R.string.hidden_cards)
            ).build()

        // Combines the row, heading and title delegates over the list that addRemoveDelegate
        // manages. Every change to the items is reported to onItemsChanged.
        compositeAdapter = CompositeAdapter.Builder()
            .add(addRemoveProvider)
            .add(HeadingAdapterDelegate())
            .add(TitleAdapterDelegate())
            .useAddRemoveDelegate(addRemoveDelegate)
            .setItemsChangedCallback(::onItemsChanged)
            .build()

        // Backed by the same addRemoveDelegate, so drag moves act on the list the adapter shows.
        val dashboardCardTouchHelperCallback = AlarmItemTouchHelperCallback(addRemoveDelegate)
        dashboardCardTouchHelper = ItemTouchHelper(dashboardCardTouchHelperCallback)
    }

    override fun setUpRecyclerView() {
        newEditDashboardBinding?.recyclerViewDashboardCards?.layoutManager = LinearLayoutManager(context)
        newEditDashboardBinding?.recyclerViewDashboardCards?.adapter = compositeAdapter
        // If the binding is already null, this passes null, which detaches the helper from any
        // RecyclerView.
        dashboardCardTouchHelper.attachToRecyclerView(newEditDashboardBinding?.recyclerViewDashboardCards)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        newEditDashboardBinding = null
    }

    override fun updateAdapterList(combinedList: List<Any>) {
        // The presenter's list mixes model types, which is why it is List<Any>. The delegate
        // places the items under the headings.
        addRemoveDelegate.updateHeadings(combinedList)
    }

    override fun createPresenter(): NewEditDashboardPresenterImpl {
        // Each presenter gets new access-manager and request-processor instances but shares the
        // DashboardCardCacheImpl object.
        return NewEditDashboardPresenterImpl(
            alarmApplication = alarmApplication,
            multiSystemAccessManager = MultiSystemAccessManager(),
            requestProcessor = RequestProcessor(),
            dashboardCardCache = DashboardCardCacheImpl
        )
    }

    private fun onCardAddedOrRemoved(item: AddRemoveModel) {
        // Passes the delegate so the presenter can act on the list directly.
        presenter.onCardAddedOrRemoved(item, addRemoveDelegate)
    }

    private fun onItemsChanged(items: List<Any>) {
        presenter.onItemsChanged(items)
    }

    override fun getTitleResource(): Int {
        return R.string.settings_edit_home_screen
    }

    override fun getMenuTitleResource(): Int {
        return R.string.menu_app_settings
    }

    override fun usesLoadingBar() = true

    /**
     * Only forwards to the base class.
     */
    override fun showLoadingBar() {
        super.showLoadingBar()
    }

    override fun hideLoadingBar() {
        super.hideLoadingBar()
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    companion object
}
