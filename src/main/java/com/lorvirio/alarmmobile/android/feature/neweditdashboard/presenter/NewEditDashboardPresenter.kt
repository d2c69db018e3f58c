package com.lorvirio.alarmmobile.android.feature.neweditdashboard.presenter

import com.lorvirio.alarmmobile.android.adapter.addremove.AddRemoveDelegate
import com.lorvirio.alarmmobile.android.adapter.addremove.model.AddRemoveModel
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.client.NewEditDashboardClient
import com.lorvirio.alarmmobile.android.feature.neweditdashboard.ui.view.NewEditDashboardView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface NewEditDashboardPresenter : AlarmPresenter<NewEditDashboardView, NewEditDashboardClient> {

    /** Saves the cards as the list now shows them. */
    fun onSaveClicked()

    /** The user tapped a card's add or remove button: it moves to the other section. */
    fun onCardAddedOrRemoved(item: AddRemoveModel, addRemoveDelegate: AddRemoveDelegate)

    /** The list shown changed (a card added, removed or moved). */
    fun onItemsChanged(items: List<Any>)
}
