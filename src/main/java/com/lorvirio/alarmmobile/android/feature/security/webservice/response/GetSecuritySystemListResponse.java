/*
 * Collects the security-system data of a dashboard: panel type, per-partition arming states,
 * sensors, trouble items and a cancelable alarm. It can be built from a dashboard response, from
 * doorbell-associated items merged with earlier security and sensor responses, or from widget
 * items merged the same way. Setting the arming-state list rebuilds a device-id map, which
 * getArmingStateItemFromDeviceId reads. The last two methods scan the partitions for active
 * alarms.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.response;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm;
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsResponse;
import com.lorvirio.alarmmobile.android.feature.sensor.webservice.response.GetSensorStatusItemListResponse;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class GetSecuritySystemListResponse extends BaseResponse {
    private int                             mPanelType;
    private ArrayList<ArmingStateItem>      mArmingStateItems;
    private List<SensorStatusItem>          mSensorStatusItems;
    /**
     * Derived from mArmingStateItems in parseArmingStateItems, and only when a non-empty list is
     * set.
     */
    private HashMap<Integer, ArmingStateItem> mArmingStateItemsMap;
    private ArrayList<TroubleItem>          mTroubleItems;
    private CancelableAlarm                 mCancelableAlarm;

    public GetSecuritySystemListResponse(GetDashboardResponse dashboardResponse) {
        super();
        setTokenStatus(dashboardResponse.getTokenStatus());
        setPanelType(dashboardResponse.getPanelType());
        setArmingStateItems(dashboardResponse.getArmingStateItems());
        setSensorStatusItems(dashboardResponse.getSensorStatusItems());
        setTroubleItems(dashboardResponse.getTroubleItems());
        setCancelableAlarm(dashboardResponse.getCancelableAlarm());
    }

    /**
     * doorbellAssociatedItems must be non-null and supplies the token, panel type and arming
     * states. A null securityResponse gives empty troubles and a new CancelableAlarm, and a null
     * sensorResponse gives an empty sensor list.
     */
    public GetSecuritySystemListResponse(GetDoorbellAssociatedItemsResponse doorbellAssociatedItems, GetSecuritySystemListResponse securityResponse, GetSensorStatusItemListResponse sensorResponse) {
        super();
        setTokenStatus(doorbellAssociatedItems.getTokenStatus());
        setPanelType(doorbellAssociatedItems.getPanelType());
        setArmingStateItems(doorbellAssociatedItems.getArmingStateItemList());
        setSensorStatusItems(sensorResponse != null ? sensorResponse.getSensors() : new ArrayList<SensorStatusItem>());
        setTroubleItems(securityResponse != null ? securityResponse.getTroubleItems() : new ArrayList<TroubleItem>());
        setCancelableAlarm(securityResponse != null ? securityResponse.getCancelableAlarm() : new CancelableAlarm());
    }

    /**
     * Only the token status comes from widgetItemResponse. Panel type, arming states, troubles and
     * alarm come from securitySystemListResponse, which must be non-null. Only the sensor response
     * may be null, in which case the sensor list is empty.
     */
    public GetSecuritySystemListResponse(GetWidgetItemsResponse widgetItemResponse, GetSecuritySystemListResponse securitySystemListResponse, GetSensorStatusItemListResponse sensorStatusItemListResponse) {
        super();
        setTokenStatus(widgetItemResponse.getTokenStatus());
        setPanelType(securitySystemListResponse.getPanelType());
        setArmingStateItems(securitySystemListResponse.getArmingStateItems());
        setSensorStatusItems(sensorStatusItemListResponse != null ? sensorStatusItemListResponse.getSensors() : new ArrayList<>());
        setTroubleItems(securitySystemListResponse.getTroubleItems());
        setCancelableAlarm(securitySystemListResponse.getCancelableAlarm());
    }

    public GetSecuritySystemListResponse() {
        super();
    }

    public int getPanelType() {
        return mPanelType;
    }

    public ArrayList<ArmingStateItem> getArmingStateItems() {
        return mArmingStateItems;
    }
    
    @Deprecated
    public List<SensorStatusItem> getSensorStatusItems() {
        return mSensorStatusItems;
    }

    public void setPanelType(int panelType) {
        this.mPanelType = panelType;
    }

    /**
     * The map is rebuilt only for a non-empty list; after a null or empty list the previous map,
     * if any, stays in place.
     */
    public void setArmingStateItems(ArrayList<ArmingStateItem> armingStateItems) {
        mArmingStateItems = armingStateItems;
        if (armingStateItems != null && armingStateItems.size() > 0) {
            parseArmingStateItems();
        }
    }

    public void setSensorStatusItems(List<SensorStatusItem> sensorStatusItems) {
        this.mSensorStatusItems = sensorStatusItems;
    }

    public ArmingStateItem getArmingStateItemFromDeviceId(int deviceId) {
        // Returns null when no non-empty list has been set or when no item has that device id.
        return mArmingStateItemsMap == null ? null : mArmingStateItemsMap.get(deviceId);
    }

    /**
     * When two items share a device id, the later one in the list replaces the earlier one in the
     * map.
     */
    private void parseArmingStateItems() {
        mArmingStateItemsMap = new HashMap<>();
        for (ArmingStateItem item : mArmingStateItems) {
            mArmingStateItemsMap.put(item.getDeviceId(), item);
        }
    }

    public ArrayList<TroubleItem> getTroubleItems() {
        return mTroubleItems;
    }

    public void setTroubleItems(ArrayList<TroubleItem> troubleItems) {
        mTroubleItems = troubleItems;
    }

    public CancelableAlarm getCancelableAlarm() {
        return mCancelableAlarm;
    }

    public void setCancelableAlarm(CancelableAlarm cancelableAlarm) {
        mCancelableAlarm = cancelableAlarm;
    }

    /**
     * The derived map takes part in the comparison along with the lists; mTroubleItems is compared
     * last.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSecuritySystemListResponse that = (GetSecuritySystemListResponse) o;

        if (mPanelType  != that.mPanelType) return false;
        if (!Objects.equals(mArmingStateItems, that.mArmingStateItems)) return false;
        if (!Objects.equals(mSensorStatusItems, that.mSensorStatusItems)) return false;
        if (!Objects.equals(mArmingStateItemsMap, that.mArmingStateItemsMap)) return false;
        if (!Objects.equals(mCancelableAlarm, that.mCancelableAlarm)) return false;
        return Objects.equals(mTroubleItems, that.mTroubleItems);
    }

    @Override
    public int hashCode() {
        int result = mPanelType;
        result = 31 * result + Objects.hashCode(mArmingStateItems);
        result = 31 * result + Objects.hashCode(mSensorStatusItems);
        result = 31 * result + Objects.hashCode(mArmingStateItemsMap);
        result = 31 * result + Objects.hashCode(mTroubleItems);
        result = 31 * result + Objects.hashCode(mCancelableAlarm);
        return result;
    }

    /**
     * Returns the index of the first partition whose alarm list is non-null and non-empty. For
     * partitions [no alarms, alarms, alarms] the result is 1. A result of 0 can mean either that
     * the first partition has alarms or that none does. Throws if the arming-state list was never
     * set.
     */
    public int getFirstPartitionPositionWithAlarm() {
        for (int i = 0; i < mArmingStateItems.size(); i++) {
            if (!CollectionUtilsKt.isNullOrEmpty(mArmingStateItems.get(i).getAlarmItems())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns a new list each call, holding the partitions' alarms in partition order and then in
     * each list's order. It is empty when no partition has alarms.
     */
    public ArrayList<AlarmItem> getAllAlarmItemsForPartitions() {
        ArrayList<AlarmItem> alarmItems = new ArrayList<>();

        for (ArmingStateItem itemPartition : mArmingStateItems) {
            if (!CollectionUtilsKt.isNullOrEmpty(itemPartition.getAlarmItems())) {
                alarmItems.addAll(itemPartition.getAlarmItems());
            }
        }

        return alarmItems;
    }
}
