/*
 * Holds the thermostats and remote temperature sensors returned for one customer, plus a flag for
 * showing the remote sensor card in the app. Each list setter also rebuilds a map from id to item,
 * so id lookups and the list agree as long as lists change only through the setters. The two
 * constructors fill the object from a dashboard response, or from a widget response combined with
 * an earlier thermostat response. equals and hashCode look only at the two lists and the flag.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response;

import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class GetThermostatsListResponse extends BaseResponse {

    private ArrayList<ThermostatItem> mThermostatsList;
    /**
     * Rebuilt from scratch on every setThermostatsList call; it stays null until then, and
     * getThermostatsMap covers that case.
     */
    private HashMap<Integer, ThermostatItem> mThermostatsMap;
    private ArrayList<RemoteTemperatureSensorItem> mRemoteTemperatureSensorsList;
    /**
     * Keyed by device id rather than item id; it stays null until setRemoteTemperatureSensorsList
     * runs.
     */
    private HashMap<Integer, RemoteTemperatureSensorItem> mRemoteTemperatureSensorMap;
    private boolean mShowRemoteTempSensorMobileAppCard;

    public GetThermostatsListResponse() {
    }

    public GetThermostatsListResponse(GetDashboardResponse getDashboardResponse) {
        setTokenStatus(getDashboardResponse.getTokenStatus());
        setThermostatsList(getDashboardResponse.getThermostatItems());
        setRemoteTemperatureSensorsList(getDashboardResponse.getRemoteTemperatureSensorItems());
        setShowRemoteTempSensorMobileAppCard(getDashboardResponse.showRemoteTempSensorMobileAppCard());
    }

    /**
     * Thermostats come from the widget response, while the sensor list and card flag come from the
     * earlier response, so both objects hold the same sensor list instance; only the map is built
     * anew.
     */
    public GetThermostatsListResponse(GetWidgetItemsResponse getWidgetItemsResponse, GetThermostatsListResponse thermostatsListResponse) {
        setTokenStatus(getWidgetItemsResponse.getTokenStatus());
        setThermostatsList(getWidgetItemsResponse.getThermostatList());
        setRemoteTemperatureSensorsList(thermostatsListResponse.getRemoteTemperatureSensorsList());
        setShowRemoteTempSensorMobileAppCard(thermostatsListResponse.shouldShowRemoteTempSensorMobileAppCard());
    }

    public ArrayList<ThermostatItem> getThermostatsList() {
        return mThermostatsList;
    }

    public ArrayList<RemoteTemperatureSensorItem> getRemoteTemperatureSensorsList() {
        return mRemoteTemperatureSensorsList;
    }

    /**
     * Returns null if no sensor list was ever set, unlike getThermostatsMap.
     */
    public HashMap<Integer, RemoteTemperatureSensorItem> getRemoteTemperatureSensorsMap() {
        return mRemoteTemperatureSensorMap;
    }

    public HashMap<Integer, ThermostatItem> getThermostatsMap() {
        // Gives callers an empty map instead of null when the no-arg constructor was used and no
        // list was set.
        if (mThermostatsMap == null) {
            mThermostatsMap = new HashMap<>();
        }

        return mThermostatsMap;
    }

    public void setThermostatsList(ArrayList<ThermostatItem> mThermostatsList) {
        this.mThermostatsList = mThermostatsList;
        mThermostatsMap = new HashMap<>();
        // The list must not be null, since its size is read. If two items share an id, the later
        // one replaces the earlier in the map while both stay in the list.
        for (int i = 0; i < mThermostatsList.size(); i++) {
            mThermostatsMap.put(mThermostatsList.get(i).getId(), mThermostatsList.get(i));
        }
    }

    public void setRemoteTemperatureSensorsList(ArrayList<RemoteTemperatureSensorItem> remoteTemperatureSensorsList) {
        mRemoteTemperatureSensorsList = remoteTemperatureSensorsList;
        mRemoteTemperatureSensorMap = new HashMap<>();
        for (int i = 0; i < remoteTemperatureSensorsList.size(); i++) {
            mRemoteTemperatureSensorMap.put(remoteTemperatureSensorsList.get(i).getDeviceId(), remoteTemperatureSensorsList.get(i));
        }
    }

    public boolean shouldShowRemoteTempSensorMobileAppCard() {
        return mShowRemoteTempSensorMobileAppCard;
    }

    public void setShowRemoteTempSensorMobileAppCard(boolean showRemoteTempSensorMobileAppCard) {
        mShowRemoteTempSensorMobileAppCard = showRemoteTempSensorMobileAppCard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetThermostatsListResponse that = (GetThermostatsListResponse) o;

        // The maps are not compared because they are derived from the lists, and the token status
        // from the base class is not compared either.
        if (mShowRemoteTempSensorMobileAppCard != that.mShowRemoteTempSensorMobileAppCard) {
            return false;
        }
        if (!Objects.equals(mThermostatsList, that.mThermostatsList)) {
            return false;
        }
        return Objects.equals(mRemoteTemperatureSensorsList, that.mRemoteTemperatureSensorsList);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. For example, with both lists null and the flag true, the
        // result goes 0, then 31*0+0 = 0, then 31*0+1 = 1.
        int result = mThermostatsList != null ? mThermostatsList.hashCode() : 0;
        result = 31 * result + (mRemoteTemperatureSensorsList != null ? mRemoteTemperatureSensorsList.hashCode() : 0);
        result = 31 * result + (mShowRemoteTempSensorMobileAppCard ? 1 : 0);
        return result;
    }
}
