package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientActivitySharingPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientActivitySharingView : AlarmView<AmbientActivitySharingPresenter> {

    fun goToNextPage()

    /**
     * Asks for requiredPermissions, remembering under prefKey that they were asked for.
     */
    fun requestPermissions(prefKey: String, requiredPermissions: Array<String>)
}
