package com.lorvirio.alarmmobile.android.feature.alarmmode.webservices

import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.permissions.PostAlarmAnalyticsPermissionsChecker
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * alarmRecapInfo is non-null, so a reply without "AlarmRecapInfo" fails to parse and does not
 * yield null.
 */
@JsonClass(generateAdapter = true)
data class GetAlarmRecapInfoResponse(
  @Json(name = "AlarmRecapInfo")
  val alarmRecapInfo: AlarmRecapInfo
) : BaseResponse() {
  /**
   * An alarmId of -1 counts as no alarm. The permission check runs on msaManager through the with
   * block.
   */
  fun shouldShowPostAlarmAnalytics(msaManager: IMultiSystemAccessManager): Boolean = with(msaManager) {
    /**
     * Post alarm analytics should be shown when:
     * 1. The customer has permissions for the feature, AND
     * 2. A recap has not been completed yet for the alarm, AND
     * 3. There is a valid alarm ID and a non-blank alarm start time
     */
    hasSufficientPermissions(PostAlarmAnalyticsPermissionsChecker())
        && !alarmRecapInfo.didCompletePaa
        && alarmRecapInfo.alarmId != -1
        && alarmRecapInfo.alarmStartDateUtc.isNotBlank()
  }
}
