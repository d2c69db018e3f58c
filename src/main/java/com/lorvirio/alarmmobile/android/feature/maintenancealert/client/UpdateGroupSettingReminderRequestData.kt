package com.lorvirio.alarmmobile.android.feature.maintenancealert.client

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting.PostponeReminderPresetEnum

/**
 * What [UpdateGroupSettingReminderRequest] posts: the car's settings group whose reminders are put
 * off, the preset they are put off by, and the schedules' own ids.
 */
data class UpdateGroupSettingReminderRequestData(
    val customerId: Int,
    val settingsListType: SettingsListRequestTypeEnum,
    val deviceId: Int,
    val groupId: String,
    val postponeReminderPresetId: PostponeReminderPresetEnum,
    val backendReferenceId: List<Long>
)
