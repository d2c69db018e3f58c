/*
 * Shows the command-failure screen, whose button cancels a timed-out command. newInstance stores
 * the event id in the arguments, and the click handler reads it back. The handler passes the id
 * and the selected customer id to the presenter, which queues the request and calls
 * updateUiOnCancel. There the fragment posts a close flag as its result and finishes.
 */
package com.lorvirio.alarmmobile.android.feature.commandtimeout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.commandtimeout.client.CancelCommandClient
import com.lorvirio.alarmmobile.android.feature.commandtimeout.presenter.CancelCommandPresenter
import com.lorvirio.alarmmobile.android.feature.commandtimeout.presenter.CancelCommandPresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.view.AlarmButton
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CancelCommandFragment :
        AlarmMvpFragment<CancelCommandClient, CancelCommandView, CancelCommandPresenter>(), CancelCommandView {

    companion object {

        /*
         * Creates a fragment with the event ID in its arguments
         */

        @JvmStatic
        fun newInstance(eventId: Long): CancelCommandFragment {
            return CancelCommandFragment()
                    .apply {
                        arguments = Bundle()
                                .apply {
                                    // This key must match the one read in the click listener,
                                    // because a missing key reads back as 0.
                                    putLong("EventID", eventId)
                                }
                    }
        }
    }

    /*
     * Boilerplate required to inflate the layout
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.cancel_command_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips wiring the listener if the inflated layout has no view with this id.
        view.findViewById<AlarmButton>(R.id.cancelCommandButton)?.apply {
            setOnClickListener {
                // get the event ID
                arguments?.let {
                    // If the fragment was built without arguments, for example not through
                    // newInstance, the click does nothing.
                    onCancelButtonClick(it.getLong("EventID"))
                }
            }
        }
    }

    /**
     * Each presenter gets its own new manager and request processor.
     */
    override fun createPresenter(): CancelCommandPresenter =
            CancelCommandPresenterImpl(getAlarmApplication(),
                    MultiSystemAccessManager(),
                    RequestProcessor())

    override fun getTitleResource(): Int = R.string.command_failure_title
    override fun hasTitle(): Boolean = true
    override fun showHistory(): Boolean = false
    override fun showBackArrow(): Boolean = true

    private fun onCancelButtonClick(eventId: Long) {
        // selectedCustomerId is read when the button is clicked, not when the fragment is created.
        presenter.onCancelButtonClick(selectedCustomerId, eventId)
    }

    override fun updateUiOnCancel() {
        setFragmentResults(Bundle().apply {

            // tag the bundle as a close
            putBoolean("cancel_command_frag_close", true)
        })

        finishFragment()
    }
}
