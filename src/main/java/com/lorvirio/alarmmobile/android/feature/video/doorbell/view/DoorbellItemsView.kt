/*
 * Declares the calls that a doorbell items screen, tied to DoorbellItemsPresenter through
 * AlarmView, must implement: closing the view, showing arming, item-selection, trouble-item and
 * doorbell dialogs, toasts and recording snackbars, opening doorbell, video and app settings, and
 * updating or hiding item buttons by type.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.view

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.feature.video.doorbell.model.ItemButtonImageAndStatusModel
import com.lorvirio.alarmmobile.android.feature.video.doorbell.presenter.DoorbellItemsPresenter
import com.lorvirio.alarmmobile.android.feature.video.live.actionsheet.TroubleItemActionSheetItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.android.presenter.doorbell.DoorbellSettingsConfig
import java.util.ArrayList

interface DoorbellItemsView : AlarmView<DoorbellItemsPresenter> {
        fun finishView()
        fun showArmedPartitionsDialog(customerId: Int, armingStateList: ArrayList<ArmingStateItem>, armedPartitionsListIds: ArrayList<Int>, showArmAway: Boolean)
        fun showMustSelectItemsDialog(customerId: Int)
        fun shouldShowSystemButton(shouldShow: Boolean)
        fun launchDoorbellSettings(args: DoorbellSettingsConfig)
        fun hideButtonForType(buttonType: Int)
        /**
         * enabled is an Int, not a Boolean, so each implementation decides how to read its values.
         */
        fun showItemChangedToast(liveStreamItemType: Int, itemName: String, enabled: Int)
        fun closeToggleableFabIfNeeded()
        fun openAppSettings()
        fun onDoorbellItemPermissionUpdated(buttonType: Int, isAvailable: Boolean)
        fun launchVideoSettings(liveStreamItemType: Int)
        fun updateItemButtonImageAndStatus(model: ItemButtonImageAndStatusModel)
        fun showSocButton(liveStreamItemType: Int, customerId: Int)
        fun showTroubleItemActionSheet(item: TroubleItemActionSheetItem)
        /**
         * sirenConfig defaults to null, so callers without siren data may leave it out; config is
         * ArrayList<out Parcelable>, so a list of any Parcelable subtype fits.
         */
        fun showDoorbellDialog(
                config: ArrayList<out Parcelable>,
                customerId: Int,
                liveStreamItemType: Int,
                sirenConfig: GetSecuritySystemListResponse? = null
        )
        fun showVideoRecordingPositiveSnackbar()
	    fun showVideoRecordingErrorSnackbar()
}
