/*
 * Shows the confirmation screen after the alarm is canceled. The description is filled in with the
 * first name from a cached profile response, and the done button is passed to the presenter. The
 * back button and back arrow skip the presenter and clear the back stack directly, the same as
 * goToDashboard.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment

import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightAlarmCanceledFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightAlarmCanceledPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightAlarmCanceledPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightAlarmCanceledView
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

class NoonlightAlarmCanceledFragment :
    AlarmMvpFragment<AlarmNoClient, NoonlightAlarmCanceledView, NoonlightAlarmCanceledPresenter>(
        R.layout.noonlight_alarm_canceled_fragment
    ), NoonlightAlarmCanceledView {

    private val alarmCanceledViewBinding by viewBinding(NoonlightAlarmCanceledFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        alarmCanceledViewBinding.noonlightAlarmCanceledDoneButton.setOnClickListener {
            presenter.onDoneButtonClicked()
        }
        // The name is read only from the cached GetNoonlightProfileResponse, with no fetch. If
        // there is no cached response, no first profile or no first name, orEmpty formats the
        // string with an empty name.
        alarmCanceledViewBinding.noonlightAlarmCanceledDescription.text = getString(
                R.string.noonlight_alarm_canceled_description_1, alarmApplication.getCachedResponse(
                    GetNoonlightProfileResponse::class.java
                )?.firstProfileOrNull?.firstName.orEmpty()
            )
    }

    override fun createPresenter(): NoonlightAlarmCanceledPresenter =
        NoonlightAlarmCanceledPresenterImpl(alarmApplication)

    override fun getTitleResource(): Int = R.string.noonlight_card_title

    override fun goToDashboard() {
        alarmActivity.clearBackStack(true)
    }

    override fun handleBackButton(): Boolean {
        // This does the same as goToDashboard without asking the presenter, and returning true
        // consumes the press.
        alarmActivity.clearBackStack(true)
        return true
    }

    override fun handleBackArrow(): Boolean {
        // The back arrow takes the same path as the hardware back button.
        alarmActivity.clearBackStack(true)
        return true
    }

    override fun hasTitle(): Boolean = true

    /**
     * Enables the arrow whose press handleBackArrow handles.
     */
    override fun showBackArrow(): Boolean = true
}
