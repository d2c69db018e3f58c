package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

/**
 * How a category's push sound is chosen, as UpdateRingtoneSettings reports it by name: not
 * reported, the category's default, or a sound the user picked.
 */
enum class ClientCustomPushSoundTypeEnum {
    NOT_SET,
    USE_DEFAULT_SETTING,
    USER_SELECTED
}
