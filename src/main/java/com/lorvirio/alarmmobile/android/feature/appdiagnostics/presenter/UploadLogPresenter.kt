/*
 * Presenter contract for the log upload screen; the view forwards each send button click through
 * sendButtonClicked.
 */
package com.lorvirio.alarmmobile.android.feature.appdiagnostics.presenter

import com.lorvirio.alarmmobile.android.feature.appdiagnostics.client.UploadLogClient
import com.lorvirio.alarmmobile.android.feature.appdiagnostics.ui.view.UploadLogView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface UploadLogPresenter : AlarmPresenter<UploadLogView, UploadLogClient> {

    fun sendButtonClicked()
}
