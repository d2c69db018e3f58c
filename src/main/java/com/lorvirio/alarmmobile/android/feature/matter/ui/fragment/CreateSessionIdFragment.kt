/*
 * Shows status text for the session-ID step of the Matter commissioning wizard while
 * CreateSessionIdPresenterImpl does the work. The fragment is a passive view: it writes whatever
 * text it is given into the shared placeholder layout and forwards step completion, together with
 * a delay, to the MatterCommissioningWizardNavigator taken from the host in onAttach. Its
 * presenter is typed with CreateSessionIdClient as the client.
 */
package com.lorvirio.alarmmobile.android.feature.matter.ui.fragment

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.MatterPlaceholderFragmentBinding
import com.lorvirio.alarmmobile.android.feature.matter.businessobject.MatterCommissioningWizardStep
import com.lorvirio.alarmmobile.android.feature.matter.client.CreateSessionIdClient
import com.lorvirio.alarmmobile.android.feature.matter.dependencyprovider.CommissioningSessionDependencyProvider
import com.lorvirio.alarmmobile.android.feature.matter.presenter.CreateSessionIdPresenterImpl
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.CreateSessionIdView
import com.lorvirio.alarmmobile.android.feature.matter.ui.view.MatterCommissioningWizardNavigator
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Commissioning wizard step that creates a session ID for the commissioning process,
 * showing placeholder text while it runs.
 */
class CreateSessionIdFragment :
    AlarmMvpFragment<CreateSessionIdClient, CreateSessionIdView, CreateSessionIdPresenterImpl>(R.layout.matter_placeholder_fragment),
    CreateSessionIdView {

    /**
     * Binding class for matter_placeholder_fragment, the layout id passed to the superclass.
     */
    private val binding: MatterPlaceholderFragmentBinding by viewBinding(MatterPlaceholderFragmentBinding::bind)

    /**
     * Assigned only when the host context implements the navigator; otherwise notifyStepCompleted
     * throws because the lateinit property was never set.
     */
    private lateinit var navigator: MatterCommissioningWizardNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatterCommissioningWizardNavigator) {
            navigator = context
        }
    }

    /**
     * The delay is passed through unchanged, and how it is applied is left to the navigator.
     */
    override fun notifyStepCompleted(
        step: MatterCommissioningWizardStep,
        delay: Long,
    ) {
        navigator.notifyStepCompleted(step, delay)
    }

    override fun setPlaceholderText(text: String) {
        // Replaces the previous text instead of appending to it, so only the latest message is
        // shown.
        binding.placeholderText.text = text
    }

    /**
     * A new presenter gets its own newly constructed access manager, request processor and session
     * dependency provider.
     */
    override fun createPresenter(): CreateSessionIdPresenterImpl =
        CreateSessionIdPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            CommissioningSessionDependencyProvider(),
        )

    companion object {
        fun newInstance(): CreateSessionIdFragment =
            CreateSessionIdFragment()
    }
}
