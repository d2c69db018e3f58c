/*
 * Switches the PIN setup screen's views between a create-PIN state and a confirmation state.
 * initEditAlarmPinViewActions must be called first to store the binding, the presenter and the
 * menu refresh callback. Each show method then rewrites the title, text, button and field
 * visibility, and wires user input back to the presenter. Every public method ends by invoking the
 * menu refresh, so the menu follows the new screen state.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.viewactions

import android.text.Html
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEditAlarmPinViewBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.core.presenter.SetupAlarmPinPresenter
import com.lorvirio.alarmmobile.android.util.hideKeyboard

class EditAlarmPinViewActionsImpl : EditAlarmPinViewActions {
    /**
     * These are set only by initEditAlarmPinViewActions; calling any other method before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editAlarmPinViewBinding: NoonlightEditAlarmPinViewBinding
    private lateinit var setupAlarmPinPresenter: SetupAlarmPinPresenter
    private lateinit var refreshMenuAction: () -> Unit

    override fun initEditAlarmPinViewActions(
        editAlarmPinViewBinding: NoonlightEditAlarmPinViewBinding,
        setupAlarmPinPresenter: SetupAlarmPinPresenter,
        refreshMenuAction: () -> Unit
    ) {
        this.editAlarmPinViewBinding = editAlarmPinViewBinding
        this.setupAlarmPinPresenter = setupAlarmPinPresenter
        this.refreshMenuAction = refreshMenuAction
    }

    override fun showCreatePinView(pin: String) {
        editAlarmPinViewBinding.run {
            noonlightInfoTitle.setText(R.string.noonlight_create_your_pin_title_1)
            noonlightInfoText.setText(R.string.noonlight_create_your_pin_description_1)
            actionButton.apply {
                // The button starts disabled; toggleActionButton is the method here that enables
                // it again.
                setEnabled(false)
                setText(R.string.create_button)
            }
            alarmPinField.apply {
                setVisibility(View.VISIBLE)
                updateOtpText(pin)
                requestOtpFocus()
                // Each PIN edit is forwarded to the presenter.
                setOnOtpChangedAction {
                    setupAlarmPinPresenter.onPinFieldChanged(it)
                }
            }
            changePin.setVisibility(View.GONE)
        }
        // Runs after the button and field change, so the menu can match them.
        refreshMenuAction.invoke()
    }

    override fun showYouAreAllSetView(pin: String) {
        editAlarmPinViewBinding.run {
            noonlightInfoTitle.setText(R.string.noonlight_create_your_pin_title_2)
            // The pin is formatted into the string and the result is parsed as HTML, so markup in
            // the resource is rendered.
            noonlightInfoText.setText(Html.fromHtml(root.context.getString(R.string.noonlight_create_your_pin_description_2, pin), Html.FROM_HTML_MODE_LEGACY))
            actionButton.setText(R.string.done)
            alarmPinField.apply {
                // The keyboard is dismissed while the field is still visible, and the field is
                // hidden after that.
                hideKeyboard()
                setVisibility(View.GONE)
            }
            changePin.apply {
                setVisibility(View.VISIBLE)
                setOnClickListener {
                    setupAlarmPinPresenter.onChangePinButtonPressed()
                }
            }
        }
        refreshMenuAction.invoke()
    }

    override fun toggleActionButton(enabled: Boolean) {
        // Each enable change also refreshes the menu below.
        editAlarmPinViewBinding.actionButton.setEnabled(enabled)
        refreshMenuAction.invoke()
    }
}
