/*
 * Drives the step where the user creates an alarm PIN. The PIN-editing behaviour comes from
 * EditAlarmPinViewActionsImpl through Kotlin interface delegation. It is wired in onViewCreated
 * with the included view binding, the presenter, and a lambda that rebuilds the options menu. The
 * action button is made visible here and reports presses to the presenter, which ends the flow
 * through exitPinSetupScreen. The close button and the back key also finish the whole activity
 * rather than stepping back.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupCreateAlarmPinFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.core.view.SetupAlarmPinView
import com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions.EditAlarmPinViewActions
import com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions.EditAlarmPinViewActionsImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.handler.NoonlightBackPressedHandler
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class CreateAlarmPinFragment :
    AlarmMvpFragment<NoonlightClient, SetupAlarmPinView, SetupAlarmPinPresenter>(
        R.layout.noonlight_setup_create_alarm_pin_fragment
    ),
    SetupAlarmPinView,
    EditAlarmPinViewActions by EditAlarmPinViewActionsImpl() {

    private val createAlarmPinViewBinding by viewBinding(
        NoonlightSetupCreateAlarmPinFragmentBinding::bind
    )

    /**
     * Holds only the callback registered in the current start/stop cycle; it is null while the
     * fragment is stopped.
     */
    private var backPressedHandler: NoonlightBackPressedHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(createAlarmPinViewBinding) {
            toolbar.setCloseButtonAction { activity?.finish() }
            initEditAlarmPinViewActions(
                editAlarmPinViewBinding = editAlarmPinView,
                setupAlarmPinPresenter = presenter,
                refreshMenuAction = { activity?.invalidateOptionsMenu() }
            )
            editAlarmPinView.actionButton.apply {
                visibility = View.VISIBLE

                setOnClickListener { presenter.onActionButtonPressed() }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Back on this screen finishes the activity instead of returning to an earlier step. A new
        // callback is added on every onStart and removed in onStop.
        val handler = NoonlightBackPressedHandler { activity?.finish() }
        backPressedHandler = handler
        activity?.onBackPressedDispatcher?.addCallback(
            handler
        )
    }

    override fun onStop() {
        // Removing the callback in onStop pairs with each addCallback in onStart, so returning to
        // this screen does not leave several callbacks registered. Clearing the field keeps a
        // later onStop from removing the same one twice.
        backPressedHandler?.remove()
        backPressedHandler = null
        super.onStop()
    }

    override fun exitPinSetupScreen() {
        // Called by the presenter when PIN setup is done; it closes the whole setup activity, the
        // same as the close button.
        activity?.finish()
    }

    override fun createPresenter(): SetupAlarmPinPresenter =
        SetupAlarmPinPresenterImpl(alarmApplication)
}
