/*
 * Shows the safety panic button screen, forwards every user action (hold, release, PIN typing,
 * menu, back) to a presenter, and draws whichever state the presenter asks for: ready, active or
 * PIN entry. The PIN state starts a countdown once, and its ticks and finish go back to the
 * presenter. The back arrow, title, footer, bottom navigation and fullscreen mode all follow the
 * single presenter flag `shouldShowFullScreenMode`. When the view is destroyed, the button
 * animation stops and the countdown is cancelled.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.NoonlightButtonFragmentBinding
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.location.NoonlightLocationUpdatesManager
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightButtonPresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter.NoonlightButtonPresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightButtonView
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightButtonNavDestination
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.SafetyButtonPinPasswordTransformationMethod
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightPanicButton
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions.showKeyboard
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.listener.InputFieldTextChangedListener
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.R as CommonR

/**
 * Implements `NoonlightButtonView`, so the presenter built in `createPresenter` drives this
 * fragment through the show, update and navigation methods below.
 */
class NoonlightButtonFragment : AlarmMvpFragment<NoonlightClient, NoonlightButtonView, NoonlightButtonPresenter>(R.layout.noonlight_button_fragment), NoonlightButtonView {

    private val noonlightButtonViewBinding by viewBinding(NoonlightButtonFragmentBinding::bind)
    /**
     * Null means no countdown exists. Only `onDestroyView` resets it, so at most one timer is
     * created per view lifetime.
     */
    private var enterPinCountDownTimer: EnterPinCountDownTimer? = null
    /**
     * Read once when the fragment instance is created, and used by `onViewCreated` to choose
     * between the two layouts.
     */
    private var isSafetyButtonEventHistoryEnabled = DebugFeatureFlags.safetyButtonEventHistory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noonlightButtonViewBinding.apply {
            // Hide unused button UI and listener based on default vs experiment settings
            if (isSafetyButtonEventHistoryEnabled) {
                timelineAndGuidelineButtons.root.visibility = View.VISIBLE
                timelineAndGuidelineButtons.guideButton.setOnClickListener {
                    presenter.onHowToUseClicked()
                }
                timelineAndGuidelineButtons.timelineButton.setOnClickListener {
                    presenter.onTimelineClicked()
                }
            } else {
                howToUseNoonlightContainer.visibility = View.VISIBLE
                howToUseNoonlightContainer.setOnClickListener {
                    presenter.onHowToUseClicked()
                }
                // If the fragment has no context, the `let` yields null and the container's
                // background is cleared.
                noonlightButtonContainer.background = context?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.noonlight_ready_button_background
                    )
                }
            }

            // Holding the button reports a push and lifting the finger reports a release. The
            // presenter decides what each means.
            noonlightPanicButton.setListener(object : NoonlightPanicButton.OnActiveButtonTouchListener {
                override fun onHold() {
                    presenter.onNoonlightButtonPushed()
                }

                override fun onRelease() {
                    presenter.onNoonlightButtonReleased()
                }
            })

            // Only allow 4 characters to be typed so there's no need to check or display length
            enterPinEditText.apply {
                filters = arrayOf(InputFilter.LengthFilter(4))
                // Masks the typed PIN digits on screen.
                transformationMethod = SafetyButtonPinPasswordTransformationMethod()
                // Each change to the field's text goes to the presenter, which judges the PIN as
                // it is typed.
                addTextChangedListener(InputFieldTextChangedListener {
                    presenter.onPinDigitEntered(it)
                })
            }
        }
    }

    /**
     * All five chrome overrides read the same presenter flag, so they always switch together.
     * `showActiveButtonState` asks the activity to re-read them.
     */
    override fun showBackArrow(): Boolean = !presenter.shouldShowFullScreenMode()

    override fun isFullscreen(): Boolean = presenter.shouldShowFullScreenMode()

    override fun hasTitle(): Boolean = !presenter.shouldShowFullScreenMode()

    override fun hidesFooter(): Boolean = presenter.shouldShowFullScreenMode()

    override fun showBottomNavigationView(): Boolean = !presenter.shouldShowFullScreenMode()

    override fun getTitleResource(): Int = R.string.noonlight_card_title

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        initializeMenuGlyphButton(
            menu,
            R.id.settings_menu_item,
            R.string.noonlight_settings,
            R.string.noonlight_settings,
            GlyphConstants.COG
        ) { presenter.onSettingClicked() }
    }

    /**
     * The animation stops and the timer is cancelled before `super`, so no tick or finish reaches
     * the presenter once the view is gone. Clearing the field lets a recreated view start a new
     * countdown.
     */
    override fun onDestroyView() {
        noonlightButtonViewBinding.noonlightPanicButton.stopButtonAnimation()
        enterPinCountDownTimer?.cancel()
        enterPinCountDownTimer = null
        super.onDestroyView()
    }

    /**
     * Resets the background and the button to inactive and hides the PIN views. It leaves the
     * visibility of the timeline and how-to controls as it finds it.
     */
    override fun showReadyButtonState() {
        noonlightButtonViewBinding.apply {
            root.setBackgroundResource(CommonR.color.gray_10)
            noonlightPanicButton.apply {
                visibility = View.VISIBLE
                updateState(false)
            }
            updateEnterPinView(false)
        }
    }

    override fun showActiveButtonState() {
        noonlightButtonViewBinding.apply {
            // Both the active and PIN states use the accent background and hide the timeline and
            // how-to controls.
            root.setBackgroundResource(R.color.adc_accent_blue)
            timelineAndGuidelineButtons.root.visibility = View.GONE
            howToUseNoonlightContainer.visibility = View.GONE
            noonlightPanicButton.apply {
                visibility = View.VISIBLE
                updateState(true)
                startButtonAnimation()
            }
        }

        // Makes the activity re-query this fragment's chrome overrides, which follow the
        // presenter's fullscreen flag.
        alarmActivity.updateForFragmentProperties(this)
    }

    override fun showEnterPinState(enterPinCountDownTime: Long) {
        noonlightButtonViewBinding.apply {
            root.setBackgroundResource(R.color.adc_accent_blue)
            timelineAndGuidelineButtons.root.visibility = View.GONE
            howToUseNoonlightContainer.visibility = View.GONE
            // The panic button is hidden so the PIN views take its place.
            noonlightPanicButton.visibility = View.GONE
            updateEnterPinView(true)
            enterPinEditText.apply {
                // The keyboard opens 100 ms later, after the field has just been made visible,
                // rather than in the same pass.
                postDelayed({
                    showKeyboard()
                }, 100L)
            }
        }

        // Guards against restarting the countdown. For example, a first call with 30000 starts a
        // 30-second timer, and later calls, whatever time they pass, keep that timer running.
        if (enterPinCountDownTimer == null) {
            enterPinCountDownTimer = EnterPinCountDownTimer(presenter, enterPinCountDownTime)
            enterPinCountDownTimer?.start()
        }
    }

    override fun showEnterPinView() {
        noonlightButtonViewBinding.enterPinTextView.setText(R.string.noonlight_enter_pin_if_safe)
    }

    override fun showIncorrectPinView() {
        noonlightButtonViewBinding.enterPinTextView.setText(R.string.noonlight_incorrect_pin)
    }

    /**
     * Only sets the bar's value. The scale of `progress` comes from the presenter.
     */
    override fun updateEnterPinCountDownTimerView(progress: Int) {
        // Progress is set in 100 ms timer ticks, so the bar's maximum must use the same unit.
        noonlightButtonViewBinding.enterPinProgressBar.progress = progress
    }

    override fun clearEnterPinInput(delayMillis: Long) {
        noonlightButtonViewBinding.enterPinEditText.apply {
            // The clear is posted with a delay, so the field keeps its text for `delayMillis`
            // before it is emptied.
            postDelayed({
                setText("")
            }, delayMillis)
        }
    }

    override fun goToNextFragment(navDestination: NoonlightButtonNavDestination) {
        // The destination object supplies the fragment instance to open.
        startNewFragment(navDestination.getFragmentInstance(), true)
    }

    override fun goToDashboard() {
        finishFragment()
    }

    override fun stopLocationUpdates() {
        // Stops the application-wide location service through its singleton manager, not through
        // this fragment's state.
        NoonlightLocationUpdatesManager.getInstance(alarmApplication).stopLocationService()
    }

    override fun showHistory(): Boolean = false

    override fun createPresenter(): NoonlightButtonPresenter {
        return NoonlightButtonPresenterImpl(alarmApplication)
    }

    override fun usesAndroidPermissionDelegate(): Boolean = true

    /**
     * The presenter decides whether the back press is consumed.
     */
    override fun handleBackButton(): Boolean = presenter.handleBackButton()

    /**
     * One flag shows or hides all four PIN views together, so they are never partly visible.
     */
    private fun updateEnterPinView(showEnterPinView: Boolean) {
        noonlightButtonViewBinding.apply {
            enterPinTextView.visibility = if (showEnterPinView) View.VISIBLE else View.GONE
            enterPinProgressBar.visibility = if (showEnterPinView) View.VISIBLE else View.GONE
            enterPinEditText.visibility = if (showEnterPinView) View.VISIBLE else View.GONE
            inactivePinView.visibility = if (showEnterPinView) View.VISIBLE else View.GONE
        }
    }

    // Ticks every 100 ms so the progress bar updates smoothly
    private class EnterPinCountDownTimer(private val presenter: NoonlightButtonPresenter, countdownDuration: Long) :
        CountDownTimer(countdownDuration, 100L) {

        override fun onTick(millisUntilFinished: Long) {
            presenter.onCountDownTimerTick(millisUntilFinished)
        }

        override fun onFinish() {
            presenter.onCountDownTimerFinished()
        }
    }

    companion object
}
