package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting

/**
 * How far a document or maintenance reminder is put off. value is the preset id the server takes as
 * "PostponeReminderPresetId".
 */
enum class PostponeReminderPresetEnum(val value: Int) {
    TOMORROW(1),
    ONE_WEEK(2)
}
