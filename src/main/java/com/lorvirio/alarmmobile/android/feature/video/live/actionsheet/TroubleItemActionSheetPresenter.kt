/*
 * Drives the trouble-item action sheet: a single page showing the trouble item, followed by a
 * Dismiss and a Go to settings button, rendered by the trouble-item and button adapter delegates.
 * Both buttons send a positive result and dismiss the sheet, but only the settings button first
 * sets a flag. When the result intent is prepared, the device id and that flag are added, so the
 * receiver can tell which button closed the sheet.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.actionsheet

import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class TroubleItemActionSheetPresenter constructor(alarmApplication: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor, private val troubleItem: TroubleItemActionSheetItem) : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication, msaManager, requestProcessor) {

    /**
     * Kotlin runs the primary constructor, including the property initializers below, before this
     * body. The assignment therefore overrides the -1 default.
     */
    constructor(alarmApplication: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor, troubleItem: TroubleItemActionSheetItem, deviceId: Int) : this(alarmApplication, msaManager, requestProcessor, troubleItem) {
        this.deviceId = deviceId
    }

    /**
     * Stays -1 when the four-argument constructor is used, and prepareIntent then sends that -1.
     */
    private var deviceId = -1
    private var goToSettingsButtonClicked = false

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.accessibility_trouble_item_action_sheet_title, R.string.accessibility_trouble_item_info_dialog)
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        return listOf(TroubleItemActionSheetAdapterDelegate(), ActionSheetButtonAdapterDelegate())
    }

    override fun getActionSheetModels(): List<ActionSheetModel> {
        // The item list holds only troubleItem, and the buttons appear in the order Dismiss, then
        // Go to settings.
        return listOf(ActionSheetModel(listOf(troubleItem), listOf(createDismissButton(), createGoToSettingsButton())))
    }

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun getInitialPageIndex(): Int {
        return 0
    }

    override fun prepareIntent(intent: Intent, currentPage: Int?) {
        super.prepareIntent(intent, currentPage)

        // Both extras are always written. A receiver sees DEVICE_ID -1 when no device id was
        // given, and GO_TO_SETTINGS_CLICKED false when Dismiss closed the sheet.
        intent.putExtra("DEVICE_ID", deviceId)
        intent.putExtra("GO_TO_SETTINGS_CLICKED", goToSettingsButtonClicked)
    }

    /**
     * The view cast is nullable, so the click does nothing when no view is attached.
     */
    private fun createDismissButton(): ActionSheetButtonModel {
        val resources = mAlarmApplication.context
        return ActionSheetButtonModel(resources.getString(R.string.generic_dialog_dismiss),
                getButtonTextColor(resources, R.color.action_sheet_button_trouble_item_dismiss_text),
                getButtonBackgroundTint(resources, R.color.action_sheet_button_trouble_item_dismiss_background),
                true, action = { (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false) })
    }

    /**
     * The flag is set before sendPositiveResultAndDismiss, which matters if the result intent is
     * prepared during that call. Apart from the flag, both buttons return the same positive
     * result.
     */
    private fun createGoToSettingsButton(): ActionSheetButtonModel {
        val resources = mAlarmApplication.context
        return ActionSheetButtonModel(resources.getString(R.string.action_sheet_go_to_settings),
                getButtonTextColor(resources, R.color.action_sheet_button_trouble_item_settings_text),
                getButtonBackgroundTint(resources, R.color.action_sheet_button_trouble_item_settings_background),
                true, action = {
            goToSettingsButtonClicked = true
            (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
        })
    }
}
