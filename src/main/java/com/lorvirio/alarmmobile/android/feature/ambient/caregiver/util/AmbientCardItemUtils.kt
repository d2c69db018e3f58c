package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientNoDeviceErrorUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCardPresentable
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientDeviceItem

/**
 * Turns the service's care receivers and unassigned devices into what the caregiver's card and
 * list show.
 */
class AmbientCardItemUtils(private val initialExtractor: AmbientInitialExtractor = AmbientInitialExtractor()) {

    fun mapCRItemsToCardItems(items: List<AmbientCareReceiverItem>): List<AmbientCardItem> =
        items.map { mapCRItemToCardItem(it) }

    /**
     * A care receiver who accepted the invite but has no device shows the no-device error: the
     * personal emergency device's when the system has that feature ([mpersPermissionGranted]),
     * else the phone's. [shouldShowDeviceMoved] shows it also when the care receiver's device
     * stopped sharing (data sharing off).
     */
    fun mapCRItemToCardItem(
        item: AmbientCareReceiverItem,
        mpersPermissionGranted: Boolean = false,
        shouldShowDeviceMoved: Boolean = false
    ): AmbientCardItem {
        val accepted = item.inviteStatus == INVITE_ACCEPTED
        val noDevice = accepted && (item.devices.isEmpty() ||
                (shouldShowDeviceMoved && item.ambientCareReceiverPermissions.ambientPrimaryDeviceUid.isEmpty() && item.devices.all { it.type == DEVICE_PHONE }))
        val errorModel = when {
            !noDevice -> AmbientNoDeviceErrorUiModel.EmptyUiModel
            mpersPermissionGranted -> AmbientNoDeviceErrorUiModel.MPersUiModel
            else -> AmbientNoDeviceErrorUiModel.PhoneUiModel
        }
        return AmbientCardItem(
            careReceiverId = item.careReceiverId,
            nickName = item.nickName,
            profilePhotoUrl = item.profilePhotoUrl,
            nickNameInitialModel = initialExtractor.geInitialModel(item.nickName),
            inviteStatus = item.inviteStatus,
            issuesStatus = item.issuesStatus,
            flagIndicator = item.flagIndicator,
            lastActivityDescription = item.lastActivityDescription,
            shouldShowDetailInfo = shouldShowDetailInfo(item.ambientCareReceiverPermissions.dataShareAccept, item.devices),
            noDeviceErrorUiModel = errorModel
        )
    }

    /**
     * Each unassigned device becomes an item awaiting its IMEI confirmation (invite status 3);
     * read-only logins see it without the add action.
     */
    fun mapMPERSDevicesToAmbientCardItems(devices: List<AmbientDeviceItem>, isReadOnly: Boolean): List<AmbientCardItem> =
        devices.map { device ->
            AmbientCardItem(
                inviteStatus = INVITE_DEVICE_UNASSIGNED,
                issuesStatus = STATUS_INACTIVE,
                imeiNumber = device.imei,
                nickName = device.imei,
                isReadOnly = isReadOnly
            )
        }

    fun mapItemsToCardsPresentable(items: List<AmbientCardItem>): List<AmbientCardPresentable> =
        items.map { AmbientCardPresentable(it) }

    /** Details show only while the care receiver shares their data and has a device. */
    fun shouldShowDetailInfo(dataShareAccept: Boolean, devices: List<AmbientDeviceItem>): Boolean =
        dataShareAccept && devices.isNotEmpty()

    private companion object {
        const val INVITE_ACCEPTED = 2
        const val INVITE_DEVICE_UNASSIGNED = 3
        const val STATUS_INACTIVE = 4
        const val DEVICE_PHONE = 1
    }
}
