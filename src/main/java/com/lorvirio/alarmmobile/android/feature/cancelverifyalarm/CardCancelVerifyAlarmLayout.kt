/*
 * Shows a dashboard card where the user holds a cancel or verify button to act on an alarm, or
 * sees a message or polling state instead. init binds the views and asks the presenter to set up.
 * The presenter then calls back one of setUpButtonsLayout, setUpMessageLayout or setUpPollLayout,
 * which switch sub-layouts through showHideLayout. A touch on a button goes to the presenter. The
 * onButtonClickAction callbacks start or reset a 2-second progress animation, and
 * onButtonLongPressAnimationEnd opens the feature screen only when the bar is full. The lateinit
 * views require init first, and the animator requires setUpButtonsLayout first.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CancelVerifyContentBinding
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen.CancelVerifyAlarmFeatureScreen
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.util.CountdownAnimator
import com.lorvirio.alarmmobile.android.util.ProgressListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

import java.util.Date

/**
 * The card is built only in code with these three arguments, not the standard view constructors,
 * so lint's ViewConstructor warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class CardCancelVerifyAlarmLayout(
    mainActivity: MainActivity,
    application: AlarmApplication,
    dashboardCard: CancelVerifyAlarmDashboardCard
) : AlarmMvpCardLayout<AlarmClient, CardCancelVerifyAlarmView, CardCancelVerifyAlarmPresenter, CancelVerifyAlarmDashboardCard>(
    mainActivity,
    application,
    dashboardCard
),
    CardCancelVerifyAlarmView {

    companion object {}

    override val contentLayoutResource = R.layout.cancel_verify_content

    private lateinit var progressBar: ProgressBar
    private lateinit var cancelButton: Button
    private lateinit var verifyButton: Button
    private lateinit var cancelVerifyContentBinding: CancelVerifyContentBinding
    /**
     * Set only through setOuterMostParentView; showHideView uses a safe call, so hiding works
     * before a parent is attached.
     */
    private var outerMostParentView: View? = null
    /**
     * Assigned in setUpButtonsLayout. setColorFilterAndAnimate and onButtonClickActionUpCancel
     * throw UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var progressBarAnimator: CountdownAnimator

    override fun init(content: View) {
        // The local binding shadows the field until it is stored below; every other method reads
        // the field, so it must be set before presenter.setupCalled runs.
        val cancelVerifyContentBinding = CancelVerifyContentBinding.bind(content)
        progressBar = cancelVerifyContentBinding.cardCancelVerifyAlarmProgressBar
        cancelButton = cancelVerifyContentBinding.mainButtonsWithTimerLayout.cancelVerifyAlarmCancel
        verifyButton =
            cancelVerifyContentBinding.mainButtonsWithTimerLayout.cancelVerifyAlarmVerify
        this.cancelVerifyContentBinding = cancelVerifyContentBinding

        presenter.setupCalled()
    }

    /**
     * Both refresh paths end in presenter.updateCalled, so the presenter rechecks state whichever
     * one the dashboard uses.
     */
    override fun doRefresh() {
        super.doRefresh()
        presenter.updateCalled()
    }

    // The dashboard draws the card once it is on screen, when its presenter has the card as its
    // view (init runs before that, so setupCalled's update had no view to draw).
    override fun doRefreshCard() {
        super.doRefreshCard()
        presenter.updateCalled()
    }

    override fun hideView() {
        showHideView(false)
    }

    override fun showView() {
        showHideView(true)
    }

    private fun showHideView(shouldShow: Boolean) {
        // Posted to the UI thread so callers off the main thread can still change visibility; the
        // root and the outer parent always get the same value.
        mainActivity.runOnUiThread {

            cancelVerifyContentBinding.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
            outerMostParentView?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    override fun setUpButtonsLayout() {
        showHideLayout(CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.BUTTONS)
        // The layout is switched before the timer starts, so timer text goes into a visible view.
        presenter.setupTimer()

        val maxProgress = progressBar.max

        val progressListener = object : ProgressListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Float) {
                // Update the progress using the progress value
                val progress = (progress * progressBar.max).toInt()
                progressBar.progress = progress
            }

            override fun onEnd() {
                // The bar's fullness is checked later in onButtonLongPressAnimationEnd, so a hold
                // released early does not open the screen.
                presenter.onButtonLongPressAnimationEnd()
            }

            override fun onCancel() {
            }
        }

        // A new animator and listener are built on each call, and the touch listeners below can
        // start it.
        progressBarAnimator = CountdownAnimator(
            2000L, // 2 seconds
            10L, // Update every 10ms
            maxProgress,
            DecelerateInterpolator(), // Start fast, then slow down
            progressBar.context // Get the context from the progress bar
        )
        progressBarAnimator.setListener(progressListener)
        presenter.setCancelButtonVisibility()
        presenter.setVerifyButtonVisibility()

        // The lambda returns presenter.onCancelTouch's result, so the presenter decides whether
        // the touch is consumed; performClick on ACTION_UP keeps accessibility click events
        // firing.
        cancelButton.setOnTouchListener { v, event ->
            @Suppress("ClickableViewAccessibility")
            if (event.action == MotionEvent.ACTION_UP) {
                // Call performClick() to trigger accessibility events
                v.performClick()
            }
            presenter.onCancelTouch(event)
        }

        verifyButton.setOnTouchListener { v, event ->
            @Suppress("ClickableViewAccessibility")
            if (event.action == MotionEvent.ACTION_UP) {
                // Call performClick() to trigger accessibility events
                v.performClick()
            }
            presenter.onVerifyTouch(event)
        }

        cancelVerifyContentBinding.root.visibility = View.VISIBLE

    }

    override fun setUpMessageLayout(messageToShow: String, isConfirmed: Boolean, cardHideDateUTC: Date) {
        showHideLayout(CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.MESSAGE)
        // Confirmed messages use confirm_alarm and others use false_alarm; the colour is applied
        // to the matched parts of the text.
        val messageColor = ContextCompat.getColor(
            context,
            if (isConfirmed) R.color.confirm_alarm else R.color.false_alarm
        )
        cancelVerifyContentBinding.messageLayout.eventMessage.text =
            StringUtils.setForegroundTextToPatternMatchingText(
                messageToShow,
                messageColor
            )

        cancelVerifyContentBinding.messageLayout.closeButton.setOnClickListener {
            presenter.registerButtonCloseCardClick()
        }
        val millisToHideCard = BaseDateUtils.getMilliSecondsFromFutureDate(cardHideDateUTC)
        // Hides the card when cardHideDateUTC arrives. The ticks do nothing, and a delay of zero
        // or less makes CountDownTimer call onFinish at once on start.
        object : CountDownTimer(millisToHideCard, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hideView()
            }
        }.start()
        cancelVerifyContentBinding.root.visibility = View.VISIBLE
    }

    override fun updateTimerText(minutesAndSeconds: String) {
        cancelVerifyContentBinding.mainButtonsWithTimerLayout.timerText.text = minutesAndSeconds
    }

    /**
     * Exactly one of the message, polling and buttons sub-layouts is visible; the progress bar
     * shows for buttons and polling but not for message.
     */
    private fun showHideLayout(layoutTypeEnum: CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum) {
        val messageLayout = cancelVerifyContentBinding.messageLayout.root
        if (layoutTypeEnum == CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.MESSAGE) {
            messageLayout.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        } else {
            messageLayout.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }

        val pollingLayout = cancelVerifyContentBinding.pollingLayout.root
        pollingLayout.visibility =
            if (layoutTypeEnum == CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.POLLING) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val buttonsWithTimerLayout = cancelVerifyContentBinding.mainButtonsWithTimerLayout.root
        buttonsWithTimerLayout.visibility =
            if (layoutTypeEnum == CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.BUTTONS) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }

    override fun setUpPollLayout(isConfirmed: Boolean) {
        showHideLayout(CardCancelVerifyAlarmPresenterImpl.LayoutTypeEnum.POLLING)
        cancelVerifyContentBinding.pollingLayout.pollingCloseButtonImage.setOnClickListener {
            presenter.registerButtonCloseCardClick()
        }
        val color =
            if (isConfirmed) R.color.confirm_alarm else R.color.false_alarm

        // In polling the bar is drawn full and tinted by outcome instead of being animated.
        progressBar.progress = progressBar.max
        progressBar.progressDrawable.setColorFilter(
            ContextCompat.getColor(context, color),
            PorterDuff.Mode.ADD
        )
        cancelVerifyContentBinding.root.visibility = View.VISIBLE
    }

    override fun createPresenter(): CardCancelVerifyAlarmPresenter = CardCancelVerifyAlarmPresenterImpl(alarmApplication)

    override fun onButtonLongPressAnimationEnd(cancelVerifyFeatureScreenEnum: CancelVerifyFeatureScreenEnum) {
        // Only a bar that reached its max counts as a finished hold. Resetting it to 0 first means
        // a repeat call does not attach the screen twice.
        if (progressBar.progress == progressBar.max) {
            progressBar.progress = 0
            mainActivity.attachFragment(
                CancelVerifyAlarmFeatureScreen.newInstance(cancelVerifyFeatureScreenEnum, false),
                true,
                true
            )
        }
    }

    /**
     * Pressing cancel dims the verify button and tints the bar false_alarm; pressing verify does
     * the opposite with confirm_alarm.
     */
    override fun onButtonClickActionDownCancel() {
        setColorFilterAndAnimate(
            verifyButton,
            ContextCompat.getColor(context, R.color.false_alarm)
        )
    }


    override fun onButtonClickActionDownVerify() {
        setColorFilterAndAnimate(
            cancelButton,
            ContextCompat.getColor(context, R.color.confirm_alarm)
        )
    }

    private fun setColorFilterAndAnimate(
        button: Button,
        color: Int
    ) {

        button.setBackgroundColor(
            ContextCompat.getColor(
                viewContext, com.lorvirio.alarmmobile.commonui.R.color.black_20
            )
        )
        progressBar.progressDrawable.setColorFilter(
            color,
            PorterDuff.Mode.ADD
        )
        // Starts filling the bar from its current progress, which onButtonClickActionUpCancel
        // leaves at 0.
        progressBarAnimator.start()
    }

    /**
     * Handles any release. Both buttons get their colours back and the animation is stopped.
     */
    override fun onButtonClickActionUpCancel() {
        // The presenter is called before the bar resets, so its progress still holds the value
        // reached during the hold.
        presenter.onButtonLongPressAnimationEnd()
        cancelButton.setBackgroundColor(
            ContextCompat.getColor(
                viewContext, R.color.false_alarm
            )
        )
        verifyButton.setBackgroundColor(
            ContextCompat.getColor(
                viewContext, R.color.confirm_alarm
            )
        )
        progressBar.progress = 0
        progressBarAnimator.cancel()

    }

    override fun <T : BaseRequest<*>?> onNoConnection(request: T) {
        // Intentionally empty
    }

    override fun showCancelButton() {
        cancelButton.visibility = View.VISIBLE
    }

    override fun showVerifyButton() {
        verifyButton.visibility = View.VISIBLE
    }

    override fun hideCancelButton() {
        cancelButton.visibility = View.GONE
    }

    override fun hideVerifyButton() {
        verifyButton.visibility = View.GONE
    }

    override fun usesCardOverlay(): Boolean {
        return false
    }

    override fun shouldHideCardShadow(): Boolean {
        return true
    }

    /**
     * Copies the card's current visibility to the new parent, so a card already hidden stays
     * hidden; it needs init to have run for the binding.
     */
    fun setOuterMostParentView(outerMostParentView: View) {
        this.outerMostParentView = outerMostParentView
        outerMostParentView.visibility =
            if (cancelVerifyContentBinding.root.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun shouldRefreshCard(): Boolean {
        return true
    }

    override fun shouldShowHeaderArrow(): Boolean {
        return false
    }

    override fun shouldShowCardHeader(): Boolean {
        return false
    }
}
