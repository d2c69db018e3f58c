/*
 * Builds a one-page action sheet in which the user renames a camera, starting from
 * currentCameraName. The item's callbacks feed state back here: a valid edit stores the name in
 * tempDeviceName and enables Save, and an invalid one disables it. Enabling or disabling Save
 * rebuilds the buttons on the attached view through getButtons. Both the Save button and the
 * keyboard done action pass tempDeviceName to the listener and then dismiss with a positive
 * result.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.setcameraname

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

class SetCameraNameActionSheetPresenter(
        alarmApplication: AlarmApplication,
        private val listener: SetCameraNameActionSheetListener,
        private val currentCameraName: String
) : AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication) {

    /**
     * Holds the last name that passed validation; the Save and done lambdas read it when they
     * fire, not when they are built, so they send the latest valid edit.
     */
    private var tempDeviceName: String = ""

    /**
     * save button is initially disabled, so enabled state will always start as false
     * until the user makes a valid change to the camera name
     */
    private var isSaveButtonEnabled: Boolean = false
        set(value) {
            // Rebuilding only on a real change avoids recreating the button list on every valid
            // keystroke; for example, typing two valid letters in a row sets true twice but
            // updates the view once.
            if (field != value) {
                field = value
                (view as BaseActionSheetView<AlarmNoClient>?)?.updateButtons(getButtons())
            }
        }


    override fun getInitialPageIndex() = 0

    override fun createClient() = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> {
        return listOf(
                SetCameraNameItemAdapterDelegate(),
                ActionSheetButtonAdapterDelegate()
        )
    }

    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(R.string.video_settings_device_overview_set_camera_name_action_sheet_title, R.string.video_settings_device_overview_set_camera_name_action_dialog)
    }

    override fun getActionSheetTitle() = R.string.device_name

    /**
     * The Save button's state comes from getButtons at the moment this runs, so the button starts
     * disabled until a valid edit flips isSaveButtonEnabled.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> {
        val onCameraNameChanged = { newCameraName: String ->
            tempDeviceName = newCameraName
            isSaveButtonEnabled = true
        }
        // send the result and dismiss only after the listener is called
        val onDoneAction = {
            listener.onSetCameraNameSaveClicked(tempDeviceName)
            (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
        }
        // when there's an error set isSaveButtonEnabled to false so the invalid device name can't be saved
        val onError = {
            isSaveButtonEnabled = false
        }
        return listOf(
                ActionSheetModel(
                        listOf(
                                SetCameraNameItem(currentCameraName, onCameraNameChanged, onDoneAction, onError)
                        ),
                        actionSheetButtons = getButtons()
                )
        )
    }

    /**
     * Reads isSaveButtonEnabled at call time, so the setter can pass a freshly built list to
     * updateButtons.
     */
    private fun getButtons(): List<ActionSheetButtonModel> {
        return listOf(
                createSaveButton(isSaveButtonEnabled)
        )
    }

    private fun createSaveButton(isEnabled: Boolean): ActionSheetButtonModel {
        val context = mAlarmApplication.context
        val title = context.getString(R.string.save)
        val textColor = getButtonTextColor(context, R.color.action_sheet_button_primary_text)
        val backgroundColor = getButtonBackgroundTint(context, R.color.action_sheet_button_primary_background)
        // Follows the same steps as onDoneAction: the listener is called first, then the sheet is
        // dismissed; the trailing Unit gives the lambda a Unit result.
        val onClick = {
            listener.onSetCameraNameSaveClicked(tempDeviceName)
            (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
            Unit
        }
        return ActionSheetButtonModel(title, textColor, backgroundColor, isEnabled, action = onClick)
    }
}
