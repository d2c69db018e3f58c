/*
 * Screen for writing a new timeline event, with a message field capped at 500 characters, a "mark
 * as important" switch and a create button. Each user action goes to the presenter, and the
 * presenter drives the screen back through the AddTimelineEventView methods: the counter, the
 * button state, the loading bar, the discard dialog and closing. The toolbar back arrow and
 * handleBackButton both send the current text to the presenter, which can then ask for the
 * confirmation dialog. The dialog's result comes back through onDialogFinished to the presenter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonTimelineAddEventFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setBackButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.AddTimelineEventPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.presenter.AddTimelineEventPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.view.AddTimelineEventView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.viewBinding

class AddTimelineEventFragment : AlarmMvpFragment<NoonlightClient, AddTimelineEventView, AddTimelineEventPresenter>(R.layout.safety_button_timeline_add_event_fragment), AddTimelineEventView {

    private val addEventViewBinding: SafetyButtonTimelineAddEventFragmentBinding by viewBinding(SafetyButtonTimelineAddEventFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEventViewBinding.apply {
            toolbar.setBackButtonAction {
                // The current text goes along with the back press so the presenter can decide
                // whether leaving needs confirmation.
                presenter.onBackButtonPressed(eventMessageInput.text.toString())
            }

            eventMessageInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

                override fun afterTextChanged(editableResult: Editable?) {
                    // Runs after every edit, with the whole current text. If editableResult were
                    // null, Kotlin's toString would give the string "null".
                    presenter?.onMessageChanged(editableResult.toString())
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            })

            // Assigning filters replaces any set on the field in its layout. The LengthFilter
            // drops typed or pasted characters past 500, which matches the maximum shown by
            // updateMessageCounter.
            eventMessageInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            // The field starts empty, so the counter starts at 0 of 500 until the first text
            // change.
            updateMessageCounter(0)
            createButton.setOnClickListener {
                // The text and the switch state are read when the button is tapped, not stored in
                // advance.
                presenter.onCreateButtonPressed(eventMessageInput.text.toString(), markAsImportantSwitch.isChecked)
            }
            TooltipCompat.setTooltipText(markAsImportantIcon, getString(R.string.safety_button_timeline_mark_as_important_tooltip))
        }
    }

    override fun updateMessageCounter(messageLength: Int) {
        // Fills the format string with the current length and the cap, for example 12 and 500.
        addEventViewBinding.eventMessageLength.text = getString(R.string.safety_button_event_message_counter, messageLength, 500)
    }

    override fun toggleActionButton(isContextEventValid: Boolean) {
        addEventViewBinding.createButton.isEnabled = isContextEventValid
    }

    override fun toggleLoadingBar(isVisible: Boolean) {
        if (isVisible) {
            showLoadingBar()
        } else {
            hideLoadingBar()
        }
    }

    override fun goToTimelineListFragment() {
        finishFragment()
    }

    override fun showCloseButtonPressedDialog(requestCode: Int) {
        // requestCode is passed to the dialog builder so that onDialogFinished gets the same code
        // back for the presenter to match.
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, requestCode)
                .message(getString(R.string.safety_button_timeline_back_action_message))
                .positiveButton(getString(R.string.safety_button_timeline_back_action_positive_button))
                .negativeButton(getString(R.string.cancel))
                .build())
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the two codes go to the presenter; the result Intent is not used.
        presenter.onDialogFinished(requestCode, resultCode)
    }

    override fun handleBackButton(): Boolean {
        presenter.onBackButtonPressed(addEventViewBinding.eventMessageInput.text.toString())
        // Returns true to report the press as handled here, leaving the outcome to the presenter.
        return true
    }

    /**
     * The presenter is built from alarmApplication; presenter calls in this class go through the
     * instance the base class keeps.
     */
    override fun createPresenter(): AddTimelineEventPresenter = AddTimelineEventPresenterImpl(alarmApplication)

    override fun isFullscreen(): Boolean = true
}
