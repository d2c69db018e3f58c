package com.lorvirio.alarmmobile.android.feature.actionsheet

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.ActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionDialog
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheet
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds the action sheet of a feature: a bottom sheet on phones, a dialog on tablets. Each
 * feature says in [createBundle] where the sheet's result goes (TARGET_FRAGMENT, REQUEST_CODE).
 */
abstract class ActionSheetFactory<C : AlarmClient?>(protected val application: AlarmApplication) {

    protected abstract fun createBundle(): Bundle

    fun getActionSheetDialog(actionSheetPresenter: ActionSheetPresenter<*>): DialogFragment {
        val args = createBundle()
        return if (application.isTablet) {
            ActionDialog.newInstance(actionSheetPresenter, args)
        } else {
            ActionSheet.newInstance(actionSheetPresenter, args)
        }
    }
}
