/*
 * Declares the privacy page's two jobs: showing its message and button text, and moving to the
 * next page.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view

import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientProtectingPrivacyPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientProtectingPrivacyView : AlarmView<AmbientProtectingPrivacyPresenter> {

    fun updateMessageAndButton(screenMessage: String, buttonLabel: String)

    fun goToNextPage()
}
