/*
 * Builds a one-page action sheet that asks the user to confirm removing a device. The base
 * presenter asks it for a client, adapter delegates, titles and page models. The single page holds
 * RemoveDeviceItem and one OK button. Tapping OK first notifies the listener and then tells the
 * attached view to send a positive result and dismiss, so the listener runs before the sheet
 * closes.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.removedevice

import android.view.View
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
import kotlin.Pair

class RemoveDeviceActionSheetPresenter(alarmApplication: AlarmApplication, private val listener: RemoveDeviceActionSheetListener) : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication) {

    /**
     * Page 0 is the only page, since getActionSheetModels returns a list of one model.
     */
    override fun getInitialPageIndex() = 0

    /**
     * Returns a client to make calls to the API.
     */
    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Returns a list of all the AdapterDelegates used to display data in this ActionSheet.
     */
    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        // Each item type in the models needs a delegate here: RemoveDeviceItemAdapterDelegate
        // renders RemoveDeviceItem and ActionSheetButtonAdapterDelegate renders the OK button.
        return listOf(
                RemoveDeviceItemAdapterDelegate(),
                ActionSheetButtonAdapterDelegate()
        )
    }


    /**
     * Pairs two string resource ids for accessibility, the action sheet title first and the dialog
     * text second.
     */
    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.video_settings_device_overview_remove_device_action_sheet_title, R.string.video_settings_device_overview_remove_device_dialog)
    }

    override fun getActionSheetTitle() = R.string.video_settings_device_overview_remove_device_title

    override fun getActionSheetModels(): List<ActionSheetModel> {
        return listOf(
                ActionSheetModel(
                        listOf(
                                RemoveDeviceItem
                        ),
                        listOf(
                                createOKButton()
                        )
                )
        )
    }

    private fun createOKButton(): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        val title = context.getString(R.string.okay)
        val textColor = getButtonTextColor(context, R.color.action_sheet_button_primary_text)
        val backgroundColor = getButtonBackgroundTint(context, R.color.action_sheet_button_primary_background)
        // The trailing Unit makes the lambda return Unit whatever the safe call yields; if the
        // view is null, the listener still fires but nothing is dismissed.
        val onClick = {
            listener.onRemoveDeviceConfirmed()
            (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
            Unit
        }
        return ActionSheetButtonModel(title, textColor, backgroundColor, true, action = onClick)
    }
}
