package com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController

/**
 * Shared by the presenters of the migration pages, which all step through one flow controller.
 */
interface AppSettingsMigrationPresenterExtension {
    fun setFlowController(flowController: AppSettingsMigrationFlowController)

    fun continueButtonPressed()
}
