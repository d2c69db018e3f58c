/*
 * Carries the list of dashboard card items returned for a set-card-settings command, on top of the
 * fields of the base command response.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import java.util.ArrayList;

public class SetDashboardCardSettingsResponse extends BaseCommandResponse {

	private ArrayList<DashboardCardListItem> mDashboardCardSettingsList;

	public ArrayList<DashboardCardListItem> getDashboardCardSettingsList() {
		return mDashboardCardSettingsList;
	}

	public void setDashboardCardSettingsList(ArrayList<DashboardCardListItem> dashboardCardList) {
		this.mDashboardCardSettingsList = dashboardCardList;
	}

}
