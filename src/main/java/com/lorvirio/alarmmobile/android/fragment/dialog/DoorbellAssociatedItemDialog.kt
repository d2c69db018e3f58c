/*
 * Configures a generic multi-state poll dialog for one kind of device, chosen by an integer type
 * code. newInstance asks makeDialogArgs for that code's title and three button labels, builds the
 * dialog through the inherited factory, then writes the code into the arguments under EXTRA_TYPE.
 * Each later override reads the code back through currentItem. It uses the code to decide which
 * request updates matter, which polling IDs to watch and which state counts as desired;
 * getMultiStateItemList instead picks the item list by the response's own type. The code must be
 * stored before any of those overrides run, because currentItem reads the arguments on every
 * access.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.accesscontrol.util.AccessControlUtils
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.BuzzOpenReaderRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.request.ReadersListRequest
import com.lorvirio.alarmmobile.android.feature.accesscontrol.webservice.response.GetReadersListResponse
import com.lorvirio.alarmmobile.android.feature.garage.webservice.request.GarageDoorsListRequest
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.request.GetButterflyMXReadersListRequest
import com.lorvirio.alarmmobile.android.feature.intercom.webservices.response.GetButterflyMXReadersListResponse
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.request.SecuritySystemListRequest
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse
import com.lorvirio.alarmmobile.core.dialog.DialogListener
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.MultiStateItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Poll dialog for choosing an item tied to a doorbell call and sending it a command. currentItem
 * is the type code (18, 21, 28, 36, 73 or 108) that selects the button labels, polling IDs,
 * desired states and which updates are relevant. It travels in the arguments, so the dialog the
 * system recreates (on rotation or restore) through the no-argument constructor keeps it.
 */
class DoorbellAssociatedItemDialog : MultiStateItemPollDialog() {

    /**
     * Not cached: requireArguments throws when the fragment has no arguments, and getInt returns 0
     * for a missing key, which matches none of the handled codes.
     */
    private val currentItem: Int
        get() = requireArguments().getInt(EXTRA_TYPE)

    companion object {
        private const val EXTRA_TYPE = "DOORBELL_ASSOCIATED_ITEM_TYPE"

        fun newInstance(
            type: Int,
            requestCode: Int,
            listener: DialogListener,
            itemList: ArrayList<out Parcelable>,
            cancelOnTouchOutside: Boolean,
            withCloseButton: Boolean,
            args: Bundle?,
            securityResponse: GetSecuritySystemListResponse?,
        ): MultiStateItemPollDialog {
            // Labels are resolved here, from the response given at creation; nothing in this class
            // recomputes them if the security state changes later.
            val dialogArgs = makeDialogArgs(type, securityResponse)
            // The -1 is passed through to the base factory unchanged. The type is added afterwards
            // in apply, which depends on the base factory having set arguments, since
            // requireArguments throws otherwise.
            return newInstance(
                DoorbellAssociatedItemDialog(),
                listener,
                itemList,
                requestCode,
                dialogArgs.titleRes,
                -1,
                dialogArgs.neutralRes,
                dialogArgs.negativeRes,
                dialogArgs.positiveRes,
                cancelOnTouchOutside,
                withCloseButton,
                args,
            ).apply { requireArguments().putInt(EXTRA_TYPE, type) }
        }

        // Maps the arming states offered by a partition to buttons: disarm goes on neutral, arm
        // stay on negative, and arm away (or plain arm) on positive. A null response or an empty
        // partition list falls back to the full set of labels.
        private fun buildDialogArgsForPartition(response: GetSecuritySystemListResponse?): DialogArgs {
            val fallbackDialogArgs = DialogArgs(
                titleRes = R.string.doorbell_call_arming_dialog_select_partition,
                neutralRes = R.string.arming_dialog_disarm,
                negativeRes = R.string.arming_button_arm_stay,
                positiveRes = R.string.arming_button_arm_away,
            )

            if (response == null) {
                BaseLogger.e("GetSecuritySystemListResponse is found to be null")
                return fallbackDialogArgs
            }

            if (response.armingStateItems.isNullOrEmpty()) {
                BaseLogger.e("ArmingStateItems list is found to be null or empty")
                return fallbackDialogArgs
            }

            // Each label starts as empty_string, so a state the partition does not offer leaves
            // its button blank. For example, options of only DISARM and ARM_AWAY give neutral
            // disarm, an empty negative and positive arm away.
            var neutralRes = R.string.empty_string
            var negativeRes = R.string.empty_string
            var positiveRes = R.string.empty_string

            // Only the first entry of armingStateItems is inspected. Any other enum state falls to
            // else and sets nothing, and a repeated state just reassigns the same label.
            for (state in response.armingStateItems.first().armingStatesWithValidOptions) {
                when (state.armingState) {
                    ArmingStateEnum.DISARM -> neutralRes = R.string.arming_dialog_disarm
                    ArmingStateEnum.ARM_STAY -> negativeRes = R.string.arming_button_arm_stay
                    ArmingStateEnum.ARM_AWAY -> {
                        // Panels with an EBS communicator use the plain 'Arm' label
                        positiveRes = if (SecurityUtils.isPanelEbsCommunicator(response)) {
                            R.string.arming_button_arm
                        } else {
                            R.string.arming_button_arm_away
                        }
                    }
                    else -> Unit
                }
            }

            return DialogArgs(
                titleRes = R.string.doorbell_call_arming_dialog_select_partition,
                neutralRes = neutralRes,
                negativeRes = negativeRes,
                positiveRes = positiveRes,
            )
        }

        // Returns the title and button labels for a type code; an unknown code yields -1 for every
        // resource.
        @Suppress("CyclomaticComplexMethod")
        private fun makeDialogArgs(type: Int, securityResponse: GetSecuritySystemListResponse?) = when (type) {
            18 -> buildDialogArgsForPartition(securityResponse)
            21 -> DialogArgs(
                titleRes = R.string.locks_select_lock,
                neutralRes = R.string.cancel,
                negativeRes = R.string.lock,
                positiveRes = R.string.unlock,
            )
            // Code 73 puts buzz open on the neutral button and lock/unlock on the other two. Code
            // 108 offers only buzz open, on the positive button, with an empty negative label.
            73 -> DialogArgs(
                titleRes = R.string.doorbell_call_readers_select_door,
                neutralRes = R.string.reader_buzz_open,
                negativeRes = R.string.lock,
                positiveRes = R.string.unlock,
            )
            108 -> DialogArgs(
                titleRes = R.string.doorbell_call_readers_select_door,
                neutralRes = R.string.cancel,
                negativeRes = R.string.empty_string,
                positiveRes = R.string.reader_buzz_open,
            )
            36 -> DialogArgs(
                titleRes = R.string.doorbell_call_garage_select_garage_door,
                neutralRes = R.string.cancel,
                negativeRes = R.string.close,
                positiveRes = R.string.open_command,
            )
            28 -> DialogArgs(
                titleRes = R.string.doorbell_call_lights_dialog_select_light,
                neutralRes = R.string.cancel,
                negativeRes = R.string.lights_turn_on_device_name,
                positiveRes = R.string.lights_turn_off_device_name,
            )
            else -> DialogArgs(
                titleRes = -1,
                neutralRes = -1,
                negativeRes = -1,
                positiveRes = -1,
            )
        }
    }

    /**
     * Whether an update from the request with the canonical class name [requestClass] concerns the item type of
     * this dialog.
     */
    override fun isUpdateRelevant(requestClass: String?): Boolean {
        // && binds tighter than ||, so each line pairs one request class with one type code. Code
        // 73 accepts two request classes, and a null requestClass matches nothing and returns
        // false.
        return requestClass == LightsListRequest::class.java.canonicalName && currentItem == 28 ||
            requestClass == ReadersListRequest::class.java.canonicalName && currentItem == 73 ||
            requestClass == BuzzOpenReaderRequest::class.java.canonicalName && currentItem == 73 ||
            requestClass == GarageDoorsListRequest::class.java.canonicalName && currentItem == 36 ||
            requestClass == LocksListRequest::class.java.canonicalName && currentItem == 21 ||
            requestClass == SecuritySystemListRequest::class.java.canonicalName && currentItem == 18 ||
            requestClass == GetButterflyMXReadersListRequest::class.java.canonicalName && currentItem == 108
    }

    /**
     * Exposes the stored type code to the base class as the dialog type.
     */
    override fun getDialogType(): Int = currentItem

    override fun <T : BaseResponse> getMultiStateItemList(response: T, extraData: Bundle): ArrayList<out MultiStateItem> {
        // Branches are tried top to bottom and the first matching type wins. A response of any
        // other type yields an empty list, so no items are shown for it.
        return when (response) {
            is GetLightsListResponse -> {
                response.lightsList
            }
            is GetButterflyMXReadersListResponse -> {
                response.readerItems
            }
            is GetReadersListResponse -> {
                response.readerItems
            }
            is GetGarageDoorsListResponse -> {
                response.garageDoorsList
            }
            is GetLocksListResponse -> {
                response.locksList
            }
            is GetSecuritySystemListResponse -> {
                response.armingStateItems
            }
            else -> {
                arrayListOf()
            }
        }
    }

    override fun getPollingIds(): Set<Int> {
        return getPollingIdsForType(currentItem)
    }

    override fun getDesiredState(deviceId: Int): Int {
        return getDesiredStateForType(currentItem, deviceId)
    }

    /**
     * Unlisted codes get an empty set. Code 73 delegates to AccessControlUtils instead of reading
     * a single set from the polling manager.
     */
    private fun getPollingIdsForType(type: Int): Set<Int> {
        return when (type) {
            21 -> alarmApplication.uberPollingManager.pollingLockIds
            36 -> alarmApplication.uberPollingManager.pollingGarageDoorIds
            18 -> alarmApplication.uberPollingManager.pollingPartitionIds
            73 -> AccessControlUtils.getPollingIds(alarmApplication.uberPollingManager)
            108 -> alarmApplication.uberPollingManager.pollingButterflyMXBuzzOpenReaderIds
            else -> hashSetOf()
        }
    }

    /**
     * For code 18 the partition state comes back as an object whose value is returned. Code 108
     * returns the fixed 123 for every device, and unlisted codes return 0.
     */
    private fun getDesiredStateForType(type: Int, deviceId: Int): Int {
        return when (type) {
            21 -> alarmApplication.uberPollingManager.getDesiredLockState(deviceId)
            36 -> alarmApplication.uberPollingManager.getDesiredGarageDoorState(deviceId)
            18 -> alarmApplication.uberPollingManager.getDesiredPartitionState(deviceId).value
            73 -> AccessControlUtils.getDesiredReaderStateIncludingBuzzOpen(alarmApplication.uberPollingManager, deviceId)
            108 -> 123
            else -> 0
        }
    }

    /**
     * Holds the four string resource IDs that makeDialogArgs produces and newInstance hands to the
     * base factory; the unknown-code branch fills all four with -1.
     */
    private data class DialogArgs(
        @StringRes val titleRes: Int,
        @StringRes val neutralRes: Int,
        @StringRes val negativeRes: Int,
        @StringRes val positiveRes: Int,
    )
}
