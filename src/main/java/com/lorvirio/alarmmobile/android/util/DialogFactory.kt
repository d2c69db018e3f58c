package com.lorvirio.alarmmobile.android.util

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.AlarmMobile
import com.lorvirio.alarmmobile.android.R
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ClipQualityFeedbackEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs.SubmitDonationClipsDialog
import com.lorvirio.alarmmobile.android.feature.video.savedclips.dialogs.ThankYouOverlayDialog
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.fragment.dialog.ArmingStateItemPollDialog
import com.lorvirio.alarmmobile.android.fragment.dialog.DoorbellAssociatedItemDialog
import com.lorvirio.alarmmobile.android.fragment.dialog.MultiStateItemPollDialog
import com.lorvirio.alarmmobile.android.fragment.dialog.DatePickerDialog
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.fragment.dialog.GenericDialogInfo
import com.lorvirio.alarmmobile.android.fragment.dialog.ThermostatScheduleChoiceItem
import com.lorvirio.alarmmobile.android.fragment.dialog.TimePickerDialog
import com.lorvirio.alarmmobile.android.util.datetime.FilterDateDialogModel
import com.lorvirio.alarmmobile.android.util.datetime.FilterTimeDialogModel
import com.lorvirio.alarmmobile.android.webservice.response.DoorbellRecoveryInfo
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import android.content.res.Resources
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AnimatedImageImageSensorDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageSensorCameraItem
import com.lorvirio.alarmmobile.android.feature.imagesensor.util.ImageSensorUtils
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.android.feature.geoservices.GeoServicesFeature
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoServicesDialogInfo
import com.lorvirio.alarmmobile.android.feature.geoservices.util.GeoUtils
import com.lorvirio.alarmmobile.android.feature.places.model.AddPlacesErrorDialogModel

/**
 * Builds the app's recurring dialogs. Each dialog sends its result to its listener under the
 * request code given here; the positive button reports 1 and the negative 0, with the extra
 * arguments passed in coming back under "extra_args".
 */
object DialogFactory {

    /**
     * Request code of the first camera recovery dialog; its result carries the recovery info
     * under DOORBELL_RECOVERY_INFO.
     */
    private const val INITIAL_CAMERA_RECOVERY_REQUEST_CODE = 301

    private const val DOORBELL_RECOVERY_INFO = "DOORBELL_RECOVERY_INFO"

    /**
     * Offers the system's notification settings, so that alarm notifications come through Do Not
     * Disturb (positive: the settings, negative: not now).
     */
    @JvmStatic
    fun buildSureKeepDeviceDialog(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        buildGenericDialog(listener, requestCode, R.string.app_setting_migration_keep_old_device_confirm,
            R.string.app_setting_migration_keep_old_device_confirm_yes, R.string.cancel)

    @JvmStatic
    fun buildOverrideDNDRequestDialog(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        buildGenericDialog(listener, requestCode, R.string.override_dnd_request_message,
            R.string.override_dnd_request_settings, R.string.override_dnd_request_not_now)

    /**
     * The service reported an outage: its [message], dismissed with one button.
     */
    @JvmStatic
    fun buildOutageMessageDialog(listener: DialogListener, message: String): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, -1)
            .message(message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

    @JvmStatic
    fun buildGenericDialog(
        listener: DialogListener,
        requestCode: Int,
        @StringRes messageResId: Int,
        @StringRes positiveButtonResId: Int,
        @StringRes negativeButtonResId: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(messageResId)
            .positiveButton(positiveButtonResId)
            .negativeButton(negativeButtonResId)
            .build()

    /**
     * A titled question with a confirming and a cancelling button, answered to
     * [dialogInfo]'s listener under its request code.
     */
    @JvmStatic
    fun buildGenericDialogWithTitle(
        dialogInfo: GenericDialogInfo,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes positiveButtonResId: Int,
        @StringRes negativeButtonResId: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogInfo.listener, dialogInfo.requestCode)
            .title(titleResId)
            .message(messageResId)
            .positiveButton(positiveButtonResId)
            .negativeButton(negativeButtonResId)
            .build()

    /**
     * The start or stop of system test mode ([isTestModeOn] tells which was sent) did not reach
     * the monitoring station: retry (result 1) or give up (result 0).
     */
    @JvmStatic
    fun buildTurnOnOffSystemFailureDialog(listener: DialogListener, requestCode: Int, isTestModeOn: Boolean): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(if (isTestModeOn) R.string.cs_test_mode_start else R.string.cs_test_mode_stop)
            .message(R.string.cs_test_mode_failure)
            .positiveButton(R.string.cs_test_mode_retry)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * Asks to confirm a system reminder's action, with the reminder's confirmation text; confirm
     * answers 1.
     */
    @JvmStatic
    fun buildSystemReminderConfirmationDialog(listener: DialogListener, requestCode: Int, systemReminderItem: SystemReminderItem): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(systemReminderItem.headerText)
            .message(systemReminderItem.confirmationBodyText)
            .positiveButton(R.string.text_confirm)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * Asks whether to dismiss a system test reminder; dismiss answers 1.
     */
    @JvmStatic
    fun buildSystemReminderDismissTestDialog(listener: DialogListener, requestCode: Int, systemReminderItem: SystemReminderItem): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(systemReminderItem.headerText)
            .message(R.string.system_reminders_dismiss_test)
            .positiveButton(R.string.system_reminders_dismiss_button)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * Asks whether to dismiss the results of a system test; dismiss answers 1.
     */
    @JvmStatic
    fun buildSystemReminderDismissTestResultsDialog(listener: DialogListener, requestCode: Int, systemReminderItem: SystemReminderItem): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(systemReminderItem.headerText)
            .message(R.string.system_reminders_dismiss_test_results)
            .positiveButton(R.string.system_reminders_dismiss_button)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * A message the user can only dismiss by tapping outside it or going back.
     */
    @JvmStatic
    fun buildGenericDialogWithoutButtons(
        listener: DialogListener,
        requestCode: Int,
        @StringRes messageResId: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(messageResId)
            .build()

    /**
     * Asks to confirm a device command; the command's details travel in [extras].
     */
    @JvmStatic
    fun buildCommandConfirmationDialog(
        dialogInfo: GenericDialogInfo,
        message: String,
        extras: Bundle,
        @StringRes positiveButtonResId: Int,
        @StringRes negativeButtonResId: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(dialogInfo.listener, dialogInfo.requestCode)
            .message(message)
            .positiveButton(positiveButtonResId)
            .negativeButton(negativeButtonResId)
            .extraArgs(extras)
            .build()

    /**
     * A message shown while work runs; it can't be cancelled, and its caller closes it when the
     * work is done.
     */
    @JvmStatic
    fun buildProgressDialog(tag: String?, requestCode: Int, message: String): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(tag, requestCode)
            .message(message)
            .cancelable(false)
            .build()

    /**
     * Asks to record a clip now; [args] carries the chosen camera back to the listener.
     */
    @JvmStatic
    fun buildRecordNowDialog(listener: DialogListener, requestCode: Int, args: Bundle): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(R.string.dialog_record_now_message)
            .positiveButton(R.string.dialog_record_now_positive)
            .negativeButton(R.string.cancel)
            .extraArgs(args)
            .build()

    /**
     * Explains why a denied [permission] is needed; the positive button leads to the app's
     * settings.
     */
    @JvmStatic
    fun buildPermissionsRationaleDialog(
        context: Context,
        listener: DialogListener,
        requestCode: Int,
        permission: String
    ): AlarmDialogFragmentNew {
        val messageResId = if (permission == Manifest.permission.RECORD_AUDIO) {
            R.string.permissions_rationale_microphone
        } else {
            R.string.permissions_rationale_generic
        }
        return AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(context.getString(messageResId))
            .positiveButton(R.string.open_settings)
            .negativeButton(R.string.cancel)
            .build()
    }

    @JvmStatic
    fun buildGoToPermissionSettingsDialogFragment(
        listener: DialogListener,
        requestCode: Int,
        @StringRes messageResId: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(messageResId)
            .positiveButton(R.string.dialog_go_to_settings)
            .negativeButton(R.string.cancel)
            .build()

    /**
     * Offers to fix a camera that can't be reached; the recovery info comes back under
     * DOORBELL_RECOVERY_INFO.
     */
    @JvmStatic
    fun buildInitialCameraRecoveryDialog(
        listener: DialogListener,
        recoveryInfo: DoorbellRecoveryInfo
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, INITIAL_CAMERA_RECOVERY_REQUEST_CODE)
            .message(recoveryInfo.messageSummary ?: "")
            .positiveButton(R.string.camera_recovery_dialog_positive)
            .negativeButton(R.string.cancel)
            .extraArgs(BundleUtils.newBundle(DOORBELL_RECOVERY_INFO, recoveryInfo))
            .build()

    /**
     * Asks whether the phone is on the camera's Wi-Fi network [ssid]; [args] comes back with the
     * result.
     */
    @JvmStatic
    fun buildConfirmWifiNetworkDialog(
        listener: DialogListener,
        requestCode: Int,
        context: Context,
        ssid: String?,
        args: Bundle
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(context.getString(R.string.confirm_wifi_network_dialog_message, ssid ?: ""))
            .positiveButton(R.string.confirm_wifi_network_dialog_positive)
            .negativeButton(R.string.cancel)
            .extraArgs(args)
            .build()

    @JvmStatic
    fun buildNotOnWifiDialog(
        listener: DialogListener,
        requestCode: Int,
        header: String?,
        summary: String?
    ): AlarmDialogFragmentNew = buildTitledMessageDialog(listener, requestCode, header, summary)

    @JvmStatic
    fun buildFailedToRetrieveNetworkInfoDialog(
        listener: DialogListener,
        requestCode: Int,
        header: String?,
        summary: String?
    ): AlarmDialogFragmentNew = buildTitledMessageDialog(listener, requestCode, header, summary)

    @JvmStatic
    fun buildAdvancedCameraRecoveryDialog(
        listener: DialogListener,
        requestCode: Int,
        header: String?,
        message: String?
    ): AlarmDialogFragmentNew = buildTitledMessageDialog(listener, requestCode, header, message)

    @JvmStatic
    fun buildEmptyMacWarningDialogFragment(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(R.string.empty_mac_warning_message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

    @JvmStatic
    fun buildInvalidMacWarningDialogFragment(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(R.string.invalid_mac_warning_message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

    /**
     * Reports characters a field can't hold; [message] names them.
     */
    @JvmStatic
    fun buildInvalidCharactersDialog(
        listener: DialogListener,
        requestCode: Int,
        @StringRes titleResId: Int,
        message: String
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(titleResId)
            .message(message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

    @JvmStatic
    fun buildDeleteDialog(
        listener: DialogListener,
        @StringRes titleResId: Int,
        message: String,
        requestCode: Int
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(titleResId)
            .message(message)
            .positiveButton(R.string.dialog_delete)
            .negativeButton(R.string.cancel)
            .build()

    @JvmStatic
    fun buildDonationClipsWelcomeDialog(tag: String?, requestCode: Int): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(tag, requestCode)
            .title(R.string.donation_clips_welcome_title)
            .message(R.string.donation_clips_welcome_message)
            .positiveButton(R.string.generic_dialog_dismiss)
            .build()

    /**
     * Asks to submit [clipCount] saved clips, with the customer's view of their quality and a
     * comment; those come back in "extra_args" under CLIP_QUALITY_FEEDBACK and
     * CLIP_QUALITY_COMMENTS.
     */
    @JvmStatic
    fun buildSubmitDonationClipsDialog(
        tag: String?,
        requestCode: Int,
        clipCount: Int,
        clipQualityFeedbackEnum: ClipQualityFeedbackEnum,
        clipQualityComments: String
    ): AlarmDialogFragmentNew =
        SubmitDonationClipsDialog.newInstance(tag.orEmpty(), requestCode, clipCount, clipQualityFeedbackEnum, clipQualityComments)

    /**
     * The image sensors that take pictures on request, to check the ones to peek in with: the positive button peeks in
     * now (result 1), the negative one at the next motion (result 0); the checked sensors come back under
     * "selected_multi_choice_items", one entry per listed sensor. [cameraIndex] is the sensor checked at the start (-1:
     * none).
     */
    @JvmStatic
    fun buildImageSensorPeekInDialog(
        fragment: DialogListener,
        resources: Resources,
        imageSensorCameraList: ArrayList<ImageSensorCameraItem>,
        cameraIndex: Int
    ): AlarmDialogFragmentNew {
        val cameras = ImageSensorUtils.getPeekableCameras(imageSensorCameraList)
        val dialog = AlarmDialogFragmentNew.Builder(fragment, AnimatedImageImageSensorDashboardCardDelegate.DIALOG_DURATION_OPTIONS)
            .title(resources.getString(R.string.image_sensor_peek_in))
            .positiveButton(R.string.peek_in_now)
            .negativeButton(R.string.peek_in_next_motion)
            .neutralButton(R.string.generic_dialog_cancel_button_negative)
            .cancelable(false)
            .build() as AlarmDialogFragmentNew
        dialog.requireArguments().apply {
            putCharSequenceArray(BaseAlarmDialogFragment.MULTI_CHOICE_ITEMS, cameras.map { it.deviceDescription }.toTypedArray())
            putBooleanArray(BaseAlarmDialogFragment.SELECTED_MULTI_CHOICE_ITEMS, BooleanArray(cameras.size) { it == cameraIndex })
        }
        return dialog
    }

    @JvmStatic
    fun buildThankYouDialogFragment(): AlarmDialogFragmentNew = ThankYouOverlayDialog.newInstance()

    /**
     * Lists the schedule types to choose from; tapping one closes the dialog and sends the chosen
     * item back under "selected_single_choice_item" in "extra_args".
     */
    @JvmStatic
    fun buildThermostatsScheduleTypeSelectionDialog(
        listener: DialogListener,
        items: ArrayList<ThermostatScheduleChoiceItem>,
        requestCode: Int,
        args: Bundle?
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .basicSingleChoiceItems(items.map { it.getText() ?: "" })
            .singleChoiceValues(items)
            .extraArgs(args ?: Bundle())
            .build()

    @JvmStatic
    fun buildFilterDateDialog(model: FilterDateDialogModel): DatePickerDialog =
        DatePickerDialog.newInstance(
            model.tag,
            model.requestCode,
            model.minDate,
            model.maxDate,
            model.selectedDate,
            model.titleId
        )

    /**
     * A time picker for a filter; with [FilterTimeDialogModel.args] the picked time joins the
     * values already chosen (such as the date) in one result bundle.
     */
    @JvmStatic
    fun buildFilterTimeDialog(model: FilterTimeDialogModel): TimePickerDialog =
        if (model.args != null) {
            TimePickerDialog.newInstanceWithBundle(
                model.tag,
                model.requestCode,
                model.titleId,
                model.selectedTime,
                model.args,
                model.constraint
            )
        } else {
            TimePickerDialog.newInstance(
                model.tag,
                model.requestCode,
                model.titleId,
                model.selectedTime,
                model.constraint
            )
        }

    /**
     * Lets the user pick the items of type [itemType] to control from a doorbell call; the picks
     * come back under [requestCode] with [args].
     */
    @JvmStatic
    fun buildDoorbellItemDialog(
        itemType: Int,
        listener: DialogListener,
        items: ArrayList<out Parcelable>,
        requestCode: Int,
        args: Bundle,
        securityResponse: GetSecuritySystemListResponse?
    ): MultiStateItemPollDialog =
        DoorbellAssociatedItemDialog.newInstance(itemType, requestCode, listener, items, true, true, args, securityResponse)

    /**
     * Lists the partitions that are still armed; the positive button [positiveButtonResId] goes on
     * with the partitions chosen.
     */
    @JvmStatic
    fun buildMultiplePartitionsArmingDialog(
        dialogInfo: GenericDialogInfo,
        armedPartitions: ArrayList<ArmingStateItem>,
        args: Bundle,
        @StringRes positiveButtonResId: Int,
        cancelableOnTouchOutside: Boolean
    ): MultiStateItemPollDialog =
        ArmingStateItemPollDialog.newInstance(
            dialogInfo.listener,
            armedPartitions,
            dialogInfo.requestCode,
            R.string.doorbell_call_arming_dialog_select_partition,
            -1,
            -1,
            R.string.cancel,
            positiveButtonResId,
            cancelableOnTouchOutside,
            false,
            args
        )

    /**
     * Tells the user a lock command failed because the lock is not securely enrolled; the message
     * is the server's and the only button dismisses it.
     */
    @JvmStatic
    fun buildLockNotSecurelyEnrolled(listener: DialogListener, message: String, requestCode: Int): AlarmDialogFragmentNew =
        buildTitledMessageDialog(listener, requestCode, null, message)

    /**
     * Asks whether to turn geo-services on ([shouldEnable]) or off, listing the features that wait
     * for it. The choice comes back in the extra arguments under [extraKey].
     */
    @JvmStatic
    fun buildGeoServicesLocationRequestDialogFragment(
        dialogInfo: GeoServicesDialogInfo,
        shouldEnable: Boolean,
        extraKey: String,
        features: List<GeoServicesFeature>?
    ): AlarmDialogFragmentNew {
        val context = dialogInfo.context
        val message = if (shouldEnable) {
            val names = features.orEmpty().joinToString("\n") { "\u2022 " + it.description }
            context.getString(R.string.geo_services_enable_message) + if (names.isEmpty()) "" else "\n\n" + names
        } else {
            context.getString(R.string.geo_services_disable_message)
        }
        return AlarmDialogFragmentNew.Builder(dialogInfo.dialogListener, dialogInfo.requestCode)
            .title(if (shouldEnable) R.string.geo_services_enable_title else R.string.geo_services_disable_title)
            .message(message)
            .positiveButton(if (shouldEnable) R.string.geo_services_turn_on else R.string.geo_services_turn_off)
            .negativeButton(R.string.cancel)
            .extraArgs(Bundle().apply { putBoolean(extraKey, shouldEnable) })
            .build()
    }

    /** The radius entered lies outside [minRadius]..[maxRadius] (kilometers or miles). */
    @JvmStatic
    fun buildRadiusOutOfRangeDialog(
        dialogInfo: GeoServicesDialogInfo,
        isMetric: Boolean,
        minRadius: Double,
        maxRadius: Double
    ): AlarmDialogFragmentNew {
        val context = dialogInfo.context
        return AlarmDialogFragmentNew.Builder(dialogInfo.dialogListener, dialogInfo.requestCode)
            .message(
                context.getString(
                    R.string.fence_radius_out_of_range,
                    GeoUtils.getRadiusText(minRadius, isMetric, context),
                    GeoUtils.getRadiusText(maxRadius, isMetric, context)
                )
            )
            .positiveButton(R.string.okay)
            .build()
    }

    /** What is wrong with the place the user tried to save. */
    @JvmStatic
    fun buildAddPlaceErrorsDialog(model: AddPlacesErrorDialogModel): AlarmDialogFragmentNew {
        val context = model.geoServicesDialogInfo.context
        val problems = ArrayList<String>()
        if (model.placeNameError) problems.add(context.getString(R.string.place_error_name))
        if (model.radiusError) {
            problems.add(
                context.getString(
                    R.string.fence_radius_out_of_range,
                    GeoUtils.getRadiusText(model.minRadius, model.isMetric, context),
                    GeoUtils.getRadiusText(model.maxRadius, model.isMetric, context)
                )
            )
        }
        return AlarmDialogFragmentNew.Builder(model.geoServicesDialogInfo.dialogListener, model.geoServicesDialogInfo.requestCode)
            .title(if (model.forEditPlace) R.string.place_error_edit_title else R.string.place_error_add_title)
            .message(problems.joinToString("\n"))
            .positiveButton(R.string.okay)
            .build()
    }

    /** The service refused the place, with its message. */
    @JvmStatic
    fun buildAddPlaceErrorsDialog(
        listener: DialogListener,
        requestCode: Int,
        forEditPlace: Boolean,
        errorMessage: String
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(if (forEditPlace) R.string.place_error_edit_title else R.string.place_error_add_title)
            .message(errorMessage)
            .positiveButton(R.string.okay)
            .build()

    @JvmStatic
    fun buildDeletePlaceConfirmationDialog(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(R.string.place_delete_confirmation)
            .positiveButton(R.string.place_delete)
            .negativeButton(R.string.cancel)
            .build()

    /** Leave a settings screen without saving: result 1 discards the changes. */
    @JvmStatic
    fun createWarningDialog(listener: DialogListener, requestCode: Int): AlarmDialogFragmentNew =
        buildGenericDialog(listener, requestCode, R.string.setting_discard_changes_message,
            R.string.setting_discard_changes_confirm, R.string.cancel)

    /**
     * The dialog a dropdown row asks for before it is chosen (its title, text and button); result 1
     * chooses the row. [args] come back in "extra_args".
     */
    @JvmStatic
    fun createDropdownDialog(
        listener: DialogListener,
        requestCode: Int,
        args: Bundle,
        info: com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting.DropdownSettingDialogInfo
    ): AlarmDialogFragmentNew =
        AlarmDialogFragmentNew.Builder(listener, requestCode)
            .title(info.title)
            .message(info.description)
            .positiveButton(info.buttonText.ifEmpty { AlarmMobile.applicationInstance.getString(R.string.okay) })
            .negativeButton(R.string.cancel)
            .extraArgs(args)
            .build()

    /**
     * A date picker without a title, starting on [selectedDate]: result 1 sets the picked date
     * (year, month, day in "extra_args" with [args]), 2 clears the date, 0 cancels.
     */
    @JvmStatic
    fun buildNoTitleTripleButtonDateDialog(
        selectedDate: java.util.Date,
        @StringRes titleResId: Int,
        tag: String?,
        requestCode: Int,
        args: Bundle
    ): DatePickerDialog {
        val dialog = DatePickerDialog.newInstance(tag, requestCode, 0L, Long.MAX_VALUE / 2, selectedDate, titleResId)
        dialog.requireArguments().apply {
            getBundle("extra_args")?.putAll(args)
            putInt(BaseAlarmDialogFragment.NEUTRAL_BUTTON_RESOURCE_ID, R.string.setting_clear_date)
        }
        return dialog
    }

    /**
     * The rows of a multiple-choice dropdown setting, the chosen ones checked: result 1 keeps the
     * choice ("selected_multi_choice_items"); [args] come back in "extra_args".
     */
    @JvmStatic
    fun buildDropdownSettingDialog(
        dialogInfo: GenericDialogInfo,
        title: String,
        labels: List<String>,
        selected: BooleanArray,
        args: Bundle
    ): AlarmDialogFragmentNew {
        val dialog = AlarmDialogFragmentNew.Builder(dialogInfo.listener, dialogInfo.requestCode)
            .title(title)
            .positiveButton(R.string.save)
            .negativeButton(R.string.cancel)
            .extraArgs(args)
            .build() as AlarmDialogFragmentNew
        dialog.requireArguments().apply {
            putCharSequenceArray(BaseAlarmDialogFragment.MULTI_CHOICE_ITEMS, labels.toTypedArray())
            putBooleanArray(BaseAlarmDialogFragment.SELECTED_MULTI_CHOICE_ITEMS, selected)
        }
        return dialog
    }

    private fun buildTitledMessageDialog(
        listener: DialogListener,
        requestCode: Int,
        title: String?,
        message: String?
    ): AlarmDialogFragmentNew {
        val builder = AlarmDialogFragmentNew.Builder(listener, requestCode)
            .message(message ?: "")
            .positiveButton(R.string.generic_dialog_dismiss)
        if (title != null) {
            builder.title(title)
        }
        return builder.build()
    }
}
