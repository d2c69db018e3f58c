package com.lorvirio.alarmmobile.android.feature.dashboard.ui.view

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.commonui.view.controller.SnackbarController
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Helper interface that provides methods within feature modules that are regularly required by
 * dashboard card views.
 */
interface DashboardCardDelegateHelper : SnackbarController, CardDialogShower, DialogListener {

    /**
     * Show a fragment as a dialog according to the type of dialog provided.
     */
    fun showGenericFragmentDialog(type: Int)

    /**
     * Start a new fragment by adding it to backstack if needed.
     */
    fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean)

    /**
     * Return the parent base activity.
     */
    fun getAlarmActivity(): BaseAlarmFragmentActivity

    /**
     * Request a permission from the system.
     */
    fun requestPermission(requestCode: Int, permission: String)

    /**
     * Show a toast message from a background context.
     */
    fun showToastFromBackground(stringId: Int)

    /**
     * If a cached response is still valid, return it, or null otherwise.
     */
    fun <T : BaseResponse> getCachedResponse(clazz: Class<T>): T?
}
