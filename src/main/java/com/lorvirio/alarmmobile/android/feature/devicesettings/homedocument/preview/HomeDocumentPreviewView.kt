/*
 * Lets the presenter close the preview screen after an upload or delete.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.preview

import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface HomeDocumentPreviewView : AlarmView<HomeDocumentPreviewPresenter> {

    fun finishPreview()
}
