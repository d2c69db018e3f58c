/*
 * Describes the four permission-error banners a dashboard card can show, each a fixed set of
 * resource ids for text color, underlined link color, message, settings-link text and icon. A
 * location or notification problem pairs with either the active-state look or the active-session
 * look, and the card view controller picks one object to hand to the view.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

sealed class PermissionErrorViewModel(@ColorRes val textColor: Int, @ColorRes val underlinedTextColor: Int,
                                      @StringRes val errorMessageId: Int, @StringRes val permissionSettingsLinkTextId: Int,
                                      @DrawableRes val permissionIconResId: Int) {

    object LocationErrorActiveState : PermissionErrorViewModel(R.color.dashboard_card_header_text_color, R.color.adc_accent_uiblue,
        R.string.noonlight_location_services_error,
        R.string.noonlight_check_phone_settings, R.drawable.icn_location)

    /**
     * Session variants use gray_0 for both the message and the underlined link, unlike the state
     * variants.
     */
    object LocationErrorActiveSession : PermissionErrorViewModel(CommonUiR.color.gray_0, CommonUiR.color.gray_0, R.string.noonlight_location_services_error,
        R.string.noonlight_check_phone_settings, R.drawable.icn_location)

    object NotificationsErrorActiveState : PermissionErrorViewModel(R.color.dashboard_card_header_text_color, R.color.adc_accent_uiblue,
        R.string.safety_button_notifications_permission_error, R.string.safety_button_enable_notifications,
        R.drawable.icn_doorbell)

    object NotificationsErrorActiveSession : PermissionErrorViewModel(CommonUiR.color.gray_0, CommonUiR.color.gray_0,
        R.string.safety_button_notifications_permission_error, R.string.safety_button_enable_notifications, R.drawable.icn_doorbell)

}
