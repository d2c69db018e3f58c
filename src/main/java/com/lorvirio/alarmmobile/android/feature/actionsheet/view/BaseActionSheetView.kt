package com.lorvirio.alarmmobile.android.feature.actionsheet.view

import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.ActionSheetPresenter
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * View for presenting a ActionSheetPresenter
 */
interface BaseActionSheetView<C: AlarmClient>: AlarmView<ActionSheetPresenter<C>> {
    /**
     * Current page index
     */
    fun getCurrentPageIndex(): Int

    /**
     * Updates the action sheets buttons
     */
    fun updateButtons(buttons: List<ActionSheetButtonModel>)

    /**
     * Shows a confirmation snackbar
     */
    fun displayConfirmationSnackbar(messageResId: Int, deviceName: String)

    /**
     * Refreshes the action sheets
     */
    fun refresh(actionSheets: List<ActionSheetModel>)

    /**
     * Starts a new fragment
     */
    fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean)

    /**
     * Sends a positive result and dismisses the action sheet
     */
    fun sendPositiveResultAndDismiss(dismissDelayed: Boolean)

    /**
     * Sends a result and dismisses the action sheet
     */
    fun sendResultAndDismiss(resultCode: Int, dismissDelayed: Boolean)

    /**
     * Dismisses the action sheet
     */
    fun dismiss()
}
