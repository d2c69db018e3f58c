/*
 * Screen for changing the alarm PIN. Handling of the PIN fields is delegated to
 * EditAlarmPinViewActionsImpl through Kotlin interface delegation and wired up in onViewCreated
 * with the binding, the presenter and a callback that invalidates the options menu. Invalidating
 * the menu rebuilds it through initOptionsMenu, which asks the presenter for the button's label
 * and whether it can be pressed. When the presenter asks to leave, exitPinSetupScreen closes the
 * fragment.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEditAlarmPinViewBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.core.view.SetupAlarmPinView
import com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions.EditAlarmPinViewActions
import com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions.EditAlarmPinViewActionsImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class EditAlarmPinFragment :
    AlarmMvpFragment<NoonlightClient, SetupAlarmPinView, SetupAlarmPinPresenter>(R.layout.noonlight_edit_alarm_pin_view),
    SetupAlarmPinView,
    EditAlarmPinViewActions by EditAlarmPinViewActionsImpl() {

    private val editAlarmPinViewBinding by viewBinding(NoonlightEditAlarmPinViewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs only after the view exists, because the binding delegate binds against the
        // created view.
        initEditAlarmPinViewActions(
            editAlarmPinViewBinding = editAlarmPinViewBinding,
            setupAlarmPinPresenter = getPresenter(),
            refreshMenuAction = { activity?.invalidateOptionsMenu() }
        )

    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // In the create-PIN state the button shows the update string; otherwise it shows the done
        // string.
        val actionButtonText = if (getPresenter().isCreatePinState()) getString(R.string.noonligth_update) else getString(R.string.done)
        addStringMenuItem(menu, actionButtonText).actionView?.apply {
            if (getPresenter().shouldEnableActionButton()) {
                setOnClickListener { getPresenter().onActionButtonPressed() }
            } else {
                // Clearing the listener does not make the view unclickable, so isClickable is also
                // turned off to disable the button.
                setOnClickListener(null)
                isClickable = false
            }
        }

    }

    override fun getTitleResource(): Int = R.string.noonlight_edit_alarm_pin

    override fun createPresenter(): SetupAlarmPinPresenter {
        return SetupAlarmPinPresenterImpl(alarmApplication)
    }

    override fun hasTitle(): Boolean = true

    override fun exitPinSetupScreen() {
        finishFragment()
    }

}
