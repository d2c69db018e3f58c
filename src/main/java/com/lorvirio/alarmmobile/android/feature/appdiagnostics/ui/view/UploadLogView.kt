/*
 * Screen operations for a view bound to UploadLogPresenter through AlarmView: toggling the send
 * button, active/inactive feature text and progress bar, and leaving the screen.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.view

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter.UploadLogPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface UploadLogView : AlarmView<UploadLogPresenter> {
    fun showSendButton()

    fun hideSendButton()

    fun showFeatureActiveText()

    fun showFeatureInactiveText()

    fun hideText()

    fun showProgressBar()

    fun hideProgressBar()

    fun returnToPreviousScreen()
}
