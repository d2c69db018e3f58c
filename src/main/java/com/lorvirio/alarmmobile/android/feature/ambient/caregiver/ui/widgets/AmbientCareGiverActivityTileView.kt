/*
 * Renders the caregiver-facing step-count tile, switching between a progress view and several
 * no-data or error layouts. Each public show or update method sets the summary text and then calls
 * one of two private visibility helpers, showValidState or showErrorState, so that only one layout
 * is visible at a time. Step figures become the progress-bar model through
 * AmbientActivityTileHelper. Header taps go to an AmbientTileCallback that can be registered at
 * any time after construction.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverActivityTileViewBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientProgressBarModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientActivityTileHelper
import com.lorvirio.alarmmobile.android.util.setTint
import java.text.NumberFormat
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

@SuppressLint("ViewConstructor")
class AmbientCareGiverActivityTileView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned during construction through init, so every public method can use it without a null
     * check.
     */
    private lateinit var ambientCareGiverActivityTileViewBinding: AmbientCareGiverActivityTileViewBinding
    /**
     * Stays null until setOnHeaderClickListener is called, so header taps before then do nothing.
     */
    private var headerClickListener: AmbientTileCallback? = null

    init {
        init(context)
    }

    /**
     * The layout is inflated straight into this ConstraintLayout (attachToRoot true), so the tile
     * needs no separate addView.
     */
    private fun init(context: Context) {
        ambientCareGiverActivityTileViewBinding = AmbientCareGiverActivityTileViewBinding.inflate(LayoutInflater.from(context), this, true)

        ambientCareGiverActivityTileViewBinding.apply {
            tileHeader.tileHeaderTitle.setText(R.string.ambient_activity)

            // The listener field is read at tap time, not captured here, so a callback registered
            // later still receives the clicks.
            tileHeader.root.setOnClickListener {
                headerClickListener?.onActivityTileHeaderClicked()
            }
        }
    }

    /**
     * The helper derives the summary text, arrow rotation, colours and icon visibility from steps
     * and goal, and this method applies them to the views.
     */
    fun update(steps: Int, goal: Int) {
        val ambientProgressBarModel = AmbientActivityTileHelper.getAmbientProgressBarModel(steps, goal)
        ambientCareGiverActivityTileViewBinding.stepsSummary.setText(ambientProgressBarModel.stepsSummaryTextResId)

        ambientCareGiverActivityTileViewBinding.stepsSummaryIcon.apply {
            rotation = ambientProgressBarModel.stepsSummaryIconRotation
            setTint(ambientProgressBarModel.stepsSummaryIconColorResId)
        }
        // The bar's maximum is the raw goal rather than a helper value, and the label uses the
        // default-locale NumberFormat, so 12345 steps is shown as "12,345" in an English locale.
        ambientCareGiverActivityTileViewBinding.stepsProgressBar.update(AmbientProgressBarModel(progressBarModelCurrentValue = ambientProgressBarModel.progressBarModelCurrentValue, progressBarModelMaxValue = goal, progressBarModelIconColorResId = ambientProgressBarModel.progressBarModelIconColorResId, formattedValue = NumberFormat.getInstance().format(ambientProgressBarModel.progressBarModelCurrentValue)))

        showValidState(ambientProgressBarModel.stepsSummaryIconVisibility)
    }

    /**
     * Shows an empty grey bar (0 of 0) with the header warning on and the trend icon hidden, so
     * the bar stays visible while the summary explains the gap.
     */
    fun showNoActivityLast24Hours() {
        ambientCareGiverActivityTileViewBinding.stepsSummary.setText(R.string.ambient_no_activity)
        ambientCareGiverActivityTileViewBinding.stepsProgressBar.update(AmbientProgressBarModel(progressBarModelCurrentValue = 0, progressBarModelMaxValue = 0, progressBarModelIconColorResId = CommonUiR.color.black_40, formattedValue = "0"))

        showValidState(stepsSummaryIconVisibility = View.GONE, tileHeaderWarningVisibility = View.VISIBLE)
    }

    /**
     * The summary is made INVISIBLE rather than GONE, so it keeps its space in the layout, and its
     * old text is left unchanged.
     */
    fun showNoStepsRecorded() {
        ambientCareGiverActivityTileViewBinding.stepsProgressBar.update(AmbientProgressBarModel(progressBarModelCurrentValue = 0, progressBarModelMaxValue = 0, progressBarModelIconColorResId = CommonUiR.color.black_40, formattedValue = "0"))

        showValidState(stepsSummaryIconVisibility = View.GONE, stepsSummaryVisibility = View.INVISIBLE, tileHeaderWarningVisibility = View.GONE)
    }

    /**
     * showErrorState keeps stepsSummary visible, so the text set here is the only message shown
     * next to the no-data icon.
     */
    fun showNoActivityInfoFound() {
        showErrorState()
        ambientCareGiverActivityTileViewBinding.stepsSummary.setText(R.string.ambient_no_activity_found)
    }

    fun showActivityNotShared() {
        showErrorState()
        ambientCareGiverActivityTileViewBinding.stepsSummary.setText(R.string.ambient_activity_not_shared)
    }

    /**
     * This does not reset the progress-bar model; showValidState must run again before the bar
     * reappears.
     */
    private fun showErrorState() {
        ambientCareGiverActivityTileViewBinding.stepsProgressBar.visibility = View.GONE
        ambientCareGiverActivityTileViewBinding.stepsSummaryIcon.visibility = View.GONE
        ambientCareGiverActivityTileViewBinding.stepsSummary.visibility = View.VISIBLE
        ambientCareGiverActivityTileViewBinding.noActivityDataIcon.visibility = View.VISIBLE
        ambientCareGiverActivityTileViewBinding.tileHeader.tileHeaderWarningIcon.visibility = View.VISIBLE
    }

    /**
     * Always shows the bar and hides noActivityDataIcon, which undoes showErrorState, and the
     * defaults match the plain update case.
     */
    private fun showValidState(stepsSummaryIconVisibility: Int = View.VISIBLE, stepsSummaryVisibility: Int = View.VISIBLE, tileHeaderWarningVisibility: Int = View.GONE) {
        ambientCareGiverActivityTileViewBinding.stepsSummaryIcon.visibility = stepsSummaryIconVisibility
        ambientCareGiverActivityTileViewBinding.stepsSummary.visibility = stepsSummaryVisibility
        ambientCareGiverActivityTileViewBinding.stepsProgressBar.visibility = View.VISIBLE
        ambientCareGiverActivityTileViewBinding.tileHeader.tileHeaderWarningIcon.visibility = tileHeaderWarningVisibility
        ambientCareGiverActivityTileViewBinding.noActivityDataIcon.visibility = View.GONE
    }

    /**
     * Replaces any earlier listener; only one callback is kept.
     */
    fun setOnHeaderClickListener(clickListener: AmbientTileCallback) {
        headerClickListener = clickListener
    }

    companion object

}
