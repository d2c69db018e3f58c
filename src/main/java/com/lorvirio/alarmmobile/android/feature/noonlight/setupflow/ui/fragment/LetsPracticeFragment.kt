/*
 * Lets the user practise holding the panic button before finishing setup. Holding and releasing
 * the button are reported to a presenter. The presenter calls back into this view to switch from
 * the ready layout to the active one, to swap the hold hint for a release hint, or to move on to
 * the next screen. Entering the active state also starts a three-second timer on alarmApplication
 * whose expiry goes to the presenter. Timing therefore lives here while the decisions stay in the
 * presenter.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupLetsPracticeFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.LetsPracticePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.presenter.LetsPracticePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightPanicButton
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.setCloseButtonAction
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.view.LetsPracticeView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

internal class LetsPracticeFragment :
    AlarmMvpFragment<
        AlarmNoClient,
        LetsPracticeView,
        LetsPracticePresenter
        >(
        R.layout.noonlight_setup_lets_practice_fragment
    ),
    LetsPracticeView {

    private val letsPracticeViewBinding by viewBinding(
        NoonlightSetupLetsPracticeFragmentBinding::bind
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(letsPracticeViewBinding) {
            toolbar.setCloseButtonAction { activity?.finish() }
            // The panic button reports hold and release through this listener rather than through
            // plain click events.
            noonlightPanicButton.setListener(object : NoonlightPanicButton.OnActiveButtonTouchListener {
                override fun onHold() {
                    presenter.onNoonlightButtonPressed()
                }

                override fun onRelease() {
                    presenter.onNoonlightButtonReleased()
                }
            })
        }
    }

    override fun onDestroyView() {
        // Stops the animation while the binding still refers to this view, before the base class
        // tears the view down.
        letsPracticeViewBinding.noonlightPanicButton.stopButtonAnimation()
        super.onDestroyView()
    }

    override fun showActiveState() {
        with(letsPracticeViewBinding) {
            readyStateGroup.visibility = View.GONE
            activeStateGroup.visibility = View.VISIBLE
            // The release hint stays hidden until the presenter calls showReleaseButtonText.
            noonlightReleaseText.visibility = View.GONE

            noonlightPanicButton.updateState(true)
            noonlightPanicButton.startButtonAnimation()
        }
        // The timer is started from here, so the three seconds are counted from when the active
        // state is shown, not from the first touch.
        startHoldTimer()
    }

    override fun showReleaseButtonText() {
        with(letsPracticeViewBinding) {
            noonlightHoldText.visibility = View.GONE
            noonlightReleaseText.visibility = View.VISIBLE
        }
    }

    override fun goToWhatHappensNextFragment() {
        startNewFragment(
            WhatHappensNextFragment(),
            true
        )
    }

    // Notifies the presenter once the button has been held for 3 seconds
    private fun startHoldTimer() {
        alarmApplication.postDelayed(
            { presenter.onHoldTimerFinished() },
            3000L
        )
    }

    override fun createPresenter(): LetsPracticePresenter =
        LetsPracticePresenterImpl(alarmApplication)
}
