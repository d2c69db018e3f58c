package com.lorvirio.alarmmobile.android.feature.geoservices.util

import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * The phone's identity for geo-services requests, as instance methods so a presenter takes them
 * as a constructor argument.
 */
class GeoUtilsV2 {
    fun getPhoneDescription(): String = BaseVersionUtils.getPhoneDescription()

    fun getDeviceUid(alarmApplication: AlarmApplication): String = VersionUtils.getDeviceUid(alarmApplication)

    fun getHaiku(): String = VersionUtils.getHaiku()
}
