/*
 * Drives the device status history info action sheet, which has a single page holding one
 * informational item and an optional learn more button. The history info adapter delegate renders
 * the item, and the shared button delegate renders the button. The button appears only when the
 * user's permissions pass the knowledge base check. Tapping it first notifies the listener, then
 * asks the attached view to dismiss with a positive result.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.historyinfo

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.permission.ViewKnowledgeBasePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class DeviceStatusHistoryInfoActionSheetPresenter(
    alarmApplication: AlarmApplication,
    private val listener: DeviceStatusHistoryInfoActionSheetListener,
) : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication) {

    override fun getInitialPageIndex() = 0

    /**
     * The client gets this presenter as its callback target, along with the shared request
     * processor.
     */
    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Title and dialog string resources used for accessibility.
     */
    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(
            R.string.video_settings_device_status_history_info_action_sheet_title,
            R.string.video_settings_device_status_history_info_dialog,
        )
    }

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        return listOf(
            DeviceStatusHistoryInfoItemAdapterDelegate(),
            ActionSheetButtonAdapterDelegate(),
        )
    }

    override fun getActionSheetTitle() = R.string.video_settings_device_status_history_info_title

    override fun getActionSheetModels(): List<ActionSheetModel> {
        // Checked on every call that builds the models, so the button reflects the current
        // permissions.
        val hasLearnMorePermission =
            mMsaManager.hasSufficientPermissions(ViewKnowledgeBasePermissionChecker())

        // A single ActionSheetModel means a single page, which is why the initial page index is
        // zero.
        return listOf(
            ActionSheetModel(
                listOf(DeviceStatusHistoryInfoItem),
                if (hasLearnMorePermission) listOf(createLearnMoreButton()) else emptyList(),
            )
        )
    }

    /**
     * The listener runs before dismissal; if no view is attached, the safe call skips the dismiss
     * but the listener still fires.
     */
    private fun createLearnMoreButton() = with(mAlarmApplication.context) {
        ActionSheetButtonModel(
            text = getString(R.string.message_learn_more),
            textColor = getButtonTextColor(this, R.color.action_sheet_button_primary_text),
            backgroundColor = getButtonBackgroundTint(this, R.color.action_sheet_button_primary_background),
            action = {
                listener.onLearnMoreClicked()
                (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
            },
        )
    }

}
