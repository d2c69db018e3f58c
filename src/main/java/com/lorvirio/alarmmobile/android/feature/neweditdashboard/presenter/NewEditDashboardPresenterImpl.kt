/*
 * Keeps two snapshots of the editable cards: savedItems, fixed when the view is created, and
 * currentItems, replaced on each list change. Comparing the two decides whether the save button
 * shows. On save, currentItems are merged back into the full cached card settings and sent through
 * the client. Only a SetDashboardCardSettingsResponse closes the screen. onViewCreated must run
 * before a save; otherwise both lists are empty and every setting goes out unchanged.
 */
package com.lorvirio.alarmmobile.android.feature.neweditdashboard.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.adapter.addremove.AddRemoveDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.model.AddRemoveModel
import com.lorvirio.alarmmobile.android.adapter.addremove.model.MovableItemModel
import com.lorvirio.alarmmobile.android.feature.dashboard.util.DashboardCardCache
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.client.NewEditDashboardClient
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.client.NewEditDashboardClientImpl
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view.NewEditDashboardView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.android.webservice.response.SetDashboardCardSettingsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Lists the dashboard's cards that the user may change (those the card settings mark editable and
 * whose card the dashboard holds), shown ones first in the settings' order; keeps the save button
 * visible while the list differs from the saved settings; saves the new choice and order, keeping
 * the cards the user can't change at their places, and goes back to the dashboard once saved.
 */
class NewEditDashboardPresenterImpl(
    alarmApplication: AlarmApplication,
    multiSystemAccessManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val dashboardCardCache: DashboardCardCache
) : AlarmPresenterImpl<NewEditDashboardView, NewEditDashboardClient>(alarmApplication, multiSystemAccessManager, requestProcessor),
    NewEditDashboardPresenter {

    /**
     * The baseline for the save button, and the set of card types whose setting slots a save may
     * overwrite.
     */
    private var savedItems: List<MovableItemModel<DashboardCardListItem>> = emptyList()

    /**
     * Replaced whole by onItemsChanged; save reads it in its current order.
     */
    private var currentItems: List<MovableItemModel<DashboardCardListItem>> = emptyList()

    /**
     * This presenter is passed as the client's listener.
     */
    override fun createClient(): NewEditDashboardClient =
        NewEditDashboardClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()
        view?.createAdapters()
        view?.setUpRecyclerView()
        savedItems = editableItems()
        // Both lists start equal, so the save button stays hidden until the first real change.
        currentItems = savedItems
        view?.updateAdapterList(savedItems)
    }

    /**
     * With no cached settings response or no list in it, this yields an empty list, and so do the
     * editable items.
     */
    private fun cardSettings(): List<DashboardCardListItem> =
        mAlarmApplication.getCachedResponse(GetDashboardCardSettingsResponse::class.java)?.dashboardCardSettingsList.orEmpty()

    /**
     * sortedBy is stable. Settings A shown, B hidden and C shown come out as A, C, B. A setting
     * whose card type has no fragment in the cache is dropped.
     */
    private fun editableItems(): List<MovableItemModel<DashboardCardListItem>> =
        cardSettings().filter { it.isUserEditable }.mapNotNull { setting ->
            dashboardCardCache.getDashboardCardFragment(setting.cardType)?.let { card ->
                MovableItemModel(setting, card.cardTitleResource, card.cardTileIcon, setting.isSelected)
            }
        }.sortedBy { !it.isSelected }

    override fun onCardAddedOrRemoved(item: AddRemoveModel, addRemoveDelegate: AddRemoveDelegate) {
        // Nothing is stored here; currentItems change only when onItemsChanged reports the new
        // list.
        addRemoveDelegate.addOrRemove(item)
    }

    /**
     * The cast is unchecked: every MovableItemModel in the list is taken to carry a
     * DashboardCardListItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemsChanged(items: List<Any>) {
        // Entries that are not MovableItemModel are dropped before the comparison.
        currentItems = items.filterIsInstance<MovableItemModel<*>>().map { it as MovableItemModel<DashboardCardListItem> }
        // Compares card type and shown flag position by position, so a pure reorder counts as a
        // change. Saved [A shown, B shown] against current [B shown, A shown] shows the button,
        // and moving back to the saved order hides it again.
        if (currentItems.map { it.item.cardType to it.isSelected } == savedItems.map { it.item.cardType to it.isSelected }) {
            view?.hideButtonsFromMenu()
        } else {
            view?.showButtonsFromMenu()
        }
    }

    override fun onSaveClicked() {
        // A single iterator runs across the whole map below, so each edited card fills exactly one
        // slot, in its new order.
        val edited = currentItems.iterator()
        // The editable cards take the editable cards' places in the new order; the others stay.
        val cards = cardSettings().map { setting ->
            if (setting.isUserEditable && savedItems.any { it.item.cardType == setting.cardType } && edited.hasNext()) {
                // Settings [X fixed, A, B] with edited [B, A] give [X, B, A]. The copy keeps the
                // card's other fields but takes the shown flag from the edited row.
                edited.next().let { it.item.copy(isSelected = it.isSelected) }
            } else {
                // Non-editable settings, and editable ones left over once the edited items run
                // out, are sent as copies at their own places.
                setting.copy()
            }
        }
        // The bar stays until onUpdate or onRequestFailed hides it.
        view?.showLoadingBar()
        // Saved for the selected customer id of the application.
        client?.doSetDashboardCardSettingsRequest(cards, mAlarmApplication.selectedCustomerId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, updateParams: Bundle?) {
        super.onUpdate(response, updateParams)
        // Any other response gets only the base handling, and the screen stays open.
        if (response is SetDashboardCardSettingsResponse) {
            view?.hideLoadingBar()
            view?.hideButtonsFromMenu()
            view?.finishFragment()
        }
    }

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        super.onRequestFailed(request, e)
        // The screen stays open with the edited list and the save button still shown, so the user
        // can save again.
        view?.hideLoadingBar()
    }
}
