package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeTypeEnum
import kotlinx.parcelize.Parcelize

/**
 * One alarm of a partition: when it went off (a GMT XML date string), what it was, and how alarm
 * mode treats it.
 */
@Parcelize
data class AlarmItem(
    var partition: Int = 0,
    var alarmDate: String = "",
    var alarmDescription: String = "",
    var alarmModeType: AlarmModeTypeEnum = AlarmModeTypeEnum.GENERIC_ALARM
) : Parcelable
