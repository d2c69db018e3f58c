package com.lorvirio.alarmmobile.android.feature.video.settings.section

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewDeviceDetails
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel

/**
 * One row of a video settings section list ([VideoSettingsSectionAdapter]); each kind has its own layout and view
 * holder. [addDivider] draws a line under the row unless it ends its section.
 */
sealed class VideoSettingsSectionItem {

    open val addDivider: Boolean = true

    /**
     * A section's title, with an optional action (a label and/or an icon) at its end.
     */
    data class Header(
        @StringRes val titleResId: Int,
        val action: Action? = null,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false

        data class Action(
            @StringRes val actionTitleResId: Int? = null,
            @ColorRes val actionTitleColor: Int = R.color.video_settings_action,
            @DrawableRes val actionIconResId: Int? = null,
            @ColorRes val actionIconColor: Int = R.color.video_settings_action,
            val onClicked: () -> Unit,
        )
    }

    /**
     * A row that opens another screen.
     */
    data class Link(
        @StringRes val titleResId: Int,
        val subtitle: String? = null,
        @StringRes val descriptionResId: Int? = null,
        val onClicked: () -> Unit,
    ) : VideoSettingsSectionItem()

    /**
     * A row that only shows a value.
     */
    data class Simple(
        @StringRes val titleResId: Int,
        val subtitle: String? = null,
        @StringRes val descriptionResId: Int? = null,
    ) : VideoSettingsSectionItem()

    /**
     * A row that does something when tapped, its title in [textColor].
     */
    data class Button(
        @StringRes val titleResId: Int,
        @ColorRes val textColor: Int = R.color.video_settings_action,
        val onClicked: () -> Unit,
    ) : VideoSettingsSectionItem()

    /**
     * A video device of the system.
     */
    data class Device(
        val device: VideoSettingsDevice,
        val onClicked: () -> Unit,
    ) : VideoSettingsSectionItem()

    /**
     * The signal strength card of the signal strength screen, with its request button.
     */
    data class SignalStrength(
        val deviceId: Int,
        val model: SignalStrengthUiModel,
        val onRequestSignalStrengthClicked: () -> Unit,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false
    }

    /**
     * The device status card of the device status screen, with its request button.
     */
    data class DeviceStatus(
        val deviceId: Int,
        val model: DeviceStatusUiModel,
        val onRequestDeviceStatusClicked: () -> Unit,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false
    }

    /**
     * The device's picture, name, model and MAC address at the top of its overview.
     */
    data class DeviceDetails(
        val deviceId: Int,
        val deviceDetails: DeviceOverviewDeviceDetails,
        val onEditNameClicked: () -> Unit,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false
    }

    /**
     * The device's status on its overview; tapping it opens the device status screen.
     */
    data class DeviceOverviewDeviceStatus(
        val deviceId: Int,
        val deviceStatus: DeviceStatusUiModel,
        val onClicked: () -> Unit,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false
    }

    /**
     * The device's signal strength on its overview; tapping it opens the signal strength screen.
     */
    data class DeviceOverviewSignalStrength(
        val deviceId: Int,
        val signalStrength: SignalStrengthUiModel,
        val onClicked: () -> Unit,
    ) : VideoSettingsSectionItem() {
        override val addDivider: Boolean = false
    }

    /**
     * One entry of a history (device status or signal strength): when, an optional icon, and what.
     */
    data class History(
        val dateTime: String,
        @DrawableRes val iconResId: Int? = null,
        @ColorRes val iconTint: Int? = null,
        val subtitle: String,
    ) : VideoSettingsSectionItem()

    /**
     * A row of its own layout, filled by [bind].
     */
    data class Custom(
        @LayoutRes val layoutResId: Int,
        override val addDivider: Boolean = false,
        val bind: (View) -> Unit,
    ) : VideoSettingsSectionItem()
}
