/*
 * Shows a caregiver tile with a reported feeling. Construction inflates the layout into this
 * ConstraintLayout and sets the header title. update takes a model and sets the status view's
 * status, text, 24-hour flag and accessibility description, plus the header warning icon's
 * visibility. showErrorState puts the same views into a no-report state. The binding is assigned
 * only during construction, and every other method reads it.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientCareGiverFeelingTileViewBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientTileCallback
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientFeelingTileHelper.getFeelingAccessibilityText
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientFeelingTileHelper.getFeelingText
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientFeelingTileHelper.getHeaderWarningIconVisibility
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientFeelingTileHelper.wasReportedInTheLast24H
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientFeelingTileModel

class AmbientCareGiverFeelingTileView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned once in init while the view is constructed, so it is already set whenever update,
     * showErrorState or the listener setter runs.
     */
    private lateinit var ambientCareGiverFeelingTileViewBinding: AmbientCareGiverFeelingTileViewBinding

    init { init(context) }

    private fun init(context: Context) {
        // Passing true attaches the inflated layout to this view as a child, so nothing else has
        // to add it.
        ambientCareGiverFeelingTileViewBinding = AmbientCareGiverFeelingTileViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        ).apply {
            tileHeader.apply {
                tileHeaderTitle.setText(R.string.ambient_feeling)
            }
        }
    }

    fun update(feelingTileModel: AmbientFeelingTileModel) {
        ambientCareGiverFeelingTileViewBinding.feelingStatusView.update(
                feelingTileModel.feelingEvent.feelingStatus,
                getFeelingText(context, feelingTileModel),
                feelingTileModel.feelingEvent.feelingTimestamp.wasReportedInTheLast24H()
        )

        // The status view is made focusable for accessibility so the description set next is
        // announced for it.
        ambientCareGiverFeelingTileViewBinding.feelingStatusView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ambientCareGiverFeelingTileViewBinding.feelingStatusView.contentDescription =
                getFeelingAccessibilityText(context, feelingTileModel)

        ambientCareGiverFeelingTileViewBinding.apply {
            // The warning icon's visibility depends only on the feeling status, not on how recent
            // the report is.
            tileHeader.tileHeaderWarningIcon.setVisibility(
                    getHeaderWarningIconVisibility(feelingTileModel.feelingEvent.feelingStatus)
            )
        }
    }

    fun showErrorState() {
        ambientCareGiverFeelingTileViewBinding.apply {
            feelingStatusView.apply {
                // Status 0 and the no-report text are used here, with true in the slot that update
                // fills from the 24-hour check.
                update(
                        0,
                        context.resources.getString(R.string.ambient_no_report),
                        true
                )
                contentDescription = context.resources.getString(R.string.ambient_no_report)
            }
            tileHeader.apply {
                tileHeaderWarningIcon.setVisibility(GONE)
            }
        }
    }

    fun setOnHeaderClickListener(clickListener: AmbientTileCallback) {
        // Each call replaces the header's previous click listener, so only the latest callback is
        // invoked.
        ambientCareGiverFeelingTileViewBinding.tileHeader.root.setOnClickListener {
            clickListener.onFeelingTileHeaderClicked()
        }
    }
}
