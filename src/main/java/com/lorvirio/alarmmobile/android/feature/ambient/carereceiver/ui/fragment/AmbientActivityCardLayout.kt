/*
 * Draws the care receiver's ambient activity dashboard card, which shows either step progress or a
 * permission prompt. The layout owns the view binding and is the view for a presenter it creates.
 * The presenter decides what to show and calls back into the content toggles and the three step
 * methods. Each step method packs its values into UpdateStepsViewData, and updateStepsView applies
 * them to the summary text, arrow icon, progress bar and accessibility description. init must run
 * before any callback, since they all read the lateinit binding.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AmbientCareReceiverCardBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientProgressBarModel
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientActivityCardPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter.AmbientActivityCardPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientActivityCardView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R as CommonUiR
import java.text.NumberFormat

/**
 * Lint flags custom views that lack the standard View constructors, and this card takes its own
 * arguments instead.
 */
@SuppressLint("ViewConstructor")
class AmbientActivityCardLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: AmbientActivityDashboardCard,
) : AlarmMvpCardLayout<AlarmNoClient, AmbientActivityCardView, AmbientActivityCardPresenter, AmbientActivityDashboardCard>(
    mainActivity,
    alarmApplication,
    dashboardCard,
), AmbientActivityCardView {

    override val contentLayoutResource: Int
        get() = R.layout.ambient_care_receiver_card

    private lateinit var ambientCareReceiverCardBinding: AmbientCareReceiverCardBinding

    override fun init(content: View) {
        ambientCareReceiverCardBinding = AmbientCareReceiverCardBinding.bind(content).apply {
            // The presenter is read with a safe call, so a click that arrives while none is
            // attached does nothing.
            permissionNeededContent.enablePermissionButton.setOnClickListener {
                presenter?.enableActivitySharingClicked()
            }
        }
    }

    override fun shouldShowHeaderArrow(): Boolean = false

    override fun usesCardOverlay(): Boolean = false

    override fun shouldRefreshCard(): Boolean {
        // The presenter makes the decision, and onAttachedToWindow uses this same check to decide
        // whether to refresh a second time.
        return presenter.shouldRefreshCard()
    }

    /**
     * The card base checks for new data before it attaches the presenter, and attaching clears what
     * the presenter last saw; so the check runs once more with the presenter attached, or the card
     * would stay empty until the next dashboard update.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (shouldRefreshCard()) {
            doRefreshCard()
        }
    }

    override fun setHeaderTalkBackActionDescription(cardHeaderView: View?) {
        cardHeaderView?.contentDescription = getString(dashboardCard.cardTitleResource)
    }

    override fun createPresenter(): AmbientActivityCardPresenterImpl = AmbientActivityCardPresenterImpl(
        application = alarmApplication,
        ambientManager = AmbientManager.getInstance(alarmApplication)
    )

    override fun showBelowDailyAverage(steps: Int, dailyAverage: Int) {
        // The arrow is turned 180 degrees so it points down, and icon and arrow share one colour:
        // 0 steps gives gray_40, while 300 steps gives the accent blue.
        val iconResId = if (steps == 0) CommonUiR.color.gray_40 else R.color.adc_accent_blue
        updateStepsView(
            UpdateStepsViewData(
                steps = steps,
                dailyAverage = dailyAverage,
                textResId = R.string.ambient_below_daily_average,
                iconColorResId = iconResId,
                rotationAngle = 180f,
                arrowColorResId = iconResId,
            )
        )
    }

    override fun showAboveDailyAverage(steps: Int) {
        // No daily average is passed, so it defaults to steps. For example, 8000 steps goes to the
        // progress bar as 8000 of 8000.
        updateStepsView(
            UpdateStepsViewData(
                steps = steps,
                textResId = R.string.ambient_above_daily_average,
                iconColorResId = R.color.ambient_circle_green_color,
                rotationAngle = 0f,
                arrowColorResId = R.color.ambient_circle_green_color,
            )
        )
    }

    override fun showNoAverage(steps: Int) {
        // No rotation angle is given, so updateStepsView hides the summary and the arrow. The
        // average is fixed at 1 instead of defaulting to steps, and the progress icon is gray only
        // when steps is 0.
        updateStepsView(
            UpdateStepsViewData(
                steps = steps,
                dailyAverage = 1,
                textResId = R.string.empty_string,
                iconColorResId = if (steps == 0) CommonUiR.color.gray_40 else R.color.ambient_circle_green_color,
            )
        )
    }

    private fun updateStepsView(data: UpdateStepsViewData) {
        with(ambientCareReceiverCardBinding.stepsContent) {
            stepsSummary.setText(data.textResId)
            // A rotation angle marks the above and below cases. It picks the arrow drawable, its
            // direction and its tint, and shows both the icon and the text.
            if (data.rotationAngle != null) {
                stepsSummaryIcon.setImageResource(R.drawable.icn_scenes_generic_1)
                stepsSummaryIcon.rotation = data.rotationAngle
                stepsSummaryIcon.setTint(data.arrowColorResId ?: CommonUiR.color.gray_40)
                stepsSummaryIcon.isVisible = true
                stepsSummary.isVisible = true
            } else {
                stepsSummaryIcon.isGone = true
                stepsSummary.isGone = true
                // Clearing the drawable removes the arrow left over from an earlier above or below
                // state.
                stepsSummaryIcon.setImageDrawable(null)
            }

            // The title is the step count formatted for the default locale; for example, 12345
            // becomes 12,345 in an English locale.
            stepsView.update(
                AmbientProgressBarModel(
                    progress = data.steps,
                    dailyAverage = data.dailyAverage,
                    progressBarIconResId = data.iconColorResId,
                    title = NumberFormat.getInstance().format(data.steps)
                )
            )

            // The whole card gets one description built from the step count and the summary text.
            // In the no-average case that text is the empty string.
            ambientCareReceiverCardBinding.root.contentDescription = getString(
                R.string.ambient_steps_card_description,
                data.steps,
                context.getText(data.textResId)
            )
        }
    }

    override fun showStepsContent() {
        // This method and showPermissionNeededContent set the same three views in opposite ways,
        // so only one of the two contents is visible.
        ambientCareReceiverCardBinding.stepsContent.root.isVisible = true
        ambientCareReceiverCardBinding.stepsContent.stepsView.isVisible = true
        ambientCareReceiverCardBinding.permissionNeededContent.root.isGone = true
    }

    override fun showPermissionNeededContent() {
        ambientCareReceiverCardBinding.stepsContent.root.isGone = true
        ambientCareReceiverCardBinding.stepsContent.stepsView.isGone = true
        ambientCareReceiverCardBinding.permissionNeededContent.root.isVisible = true
    }

    override fun goToAmbientSettings() {
        startNewFragment(AmbientSettingsFragment(), true)
    }

    override fun doRefreshCard() {
        // The base refresh runs first, then the presenter is told that a refresh happened.
        super.doRefreshCard()
        presenter.doRefreshCalled()
    }

    /**
     * dailyAverage defaults to steps and the arrow fields default to null. Leaving rotationAngle
     * null is what hides the summary row.
     */
    private data class UpdateStepsViewData(
        val steps: Int,
        val dailyAverage: Int = steps,
        @param:StringRes val textResId: Int,
        @param:ColorRes val iconColorResId: Int,
        val rotationAngle: Float? = null,
        @param:ColorRes val arrowColorResId: Int? = null,
    )
}
