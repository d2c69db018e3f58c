package com.lorvirio.alarmmobile.android.feature.video.savedclips.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.businessobject.TimeFrameFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.view.SavedClipsFiltersView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import java.util.Date

/**
 * The saved clips filters screen's events: each section's changes, the date pickers and apply.
 */
interface SavedClipsFiltersPresenter : AlarmPresenter<SavedClipsFiltersView, AlarmNoClient> {

    var startDate: Date?

    var endDate: Date?

    /**
     * Restores the choices being edited from [savedInstanceState], or loads the saved filter.
     */
    fun onCreate(savedInstanceState: Bundle?)

    fun onFragmentViewCreated()

    fun onSaveInstanceState(outState: Bundle)

    fun onCameraRadioCheckedChange(isChecked: Boolean, selectedMacAddress: String)

    fun onTimeFrameCheckChanged(timeFrame: TimeFrameFilterEnum, isChecked: Boolean)

    fun onStartDateClicked()

    fun onStartTimeClicked()

    fun onEndDateClicked()

    fun onEndTimeClicked()

    fun afterTextChanged(text: String)

    fun onProtectCheckedChanged(isChecked: Boolean)

    fun onCheckChanged(isChecked: Boolean, filterOptionId: Int)

    fun onRecommendedCheckClicked()

    fun onApplyClicked()
}
