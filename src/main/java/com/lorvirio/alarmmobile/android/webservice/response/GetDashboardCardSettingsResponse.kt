/*
 * Wraps the list of dashboard card settings and can be built empty, from a dashboard response or
 * from a set-settings response, copying the token status in both conversions. It offers a lookup
 * of settings by card type. Equality, hashing and text output use only the settings list.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class GetDashboardCardSettingsResponse(
        var dashboardCardSettingsList: List<DashboardCardListItem> = listOf())
  : BaseResponse() {

  constructor(dashboardResponse: GetDashboardResponse) : this(
      dashboardResponse.dashboardCardSettings) {
    this.tokenStatus = dashboardResponse.tokenStatus
  }

  constructor(setDashboardCardSettingsResponse: SetDashboardCardSettingsResponse) : this(
      setDashboardCardSettingsResponse.dashboardCardSettingsList) {
    this.tokenStatus = setDashboardCardSettingsResponse.tokenStatus
  }

  /**
   * associateBy keeps the last item for each cardType; with two items of card type 3, the map
   * holds the later one.
   */
  fun dashboardCardSettingsMap(): Map<Int, DashboardCardListItem> {
    return dashboardCardSettingsList.associateBy { it.cardType }
  }

  /**
   * Only the list is compared, not tokenStatus, and the is check accepts subclasses; hashCode uses
   * the same single field so equal objects hash alike.
   */
  override fun equals(otherObj: Any?): Boolean {
    if (this === otherObj) return true
    if (otherObj !is GetDashboardCardSettingsResponse) return false

    if (dashboardCardSettingsList != otherObj.dashboardCardSettingsList) return false

    return true
  }

  override fun hashCode(): Int {
    return dashboardCardSettingsList.hashCode()
  }

  override fun toString(): String {
    return "GetDashboardCardSettingsResponse(" +
        "dashboardCardSettingsList=" + dashboardCardSettingsList +
        ")"
  }
}
