package com.lorvirio.alarmmobile.android.feature.water.presentable;

import com.lorvirio.alarmmobile.android.feature.water.businessobject.WaterStatusOrderEnum;

/**
 * A water sensor or a sump pump as the water card and screen show it: its glyph, name, status and
 * where its status stands in the order of urgency.
 */
public interface WaterStatusDevicePresentable {

    int getId();

    int getIcon();

    String getDeviceDescription();

    Integer getDeviceStatus();

    String getDeviceStatusDescription();

    int getDeviceStatusColor();

    boolean isInMalfunction();

    boolean isInIssueStatus();

    boolean isInUnknownStatus();

    WaterStatusOrderEnum getStatusOrder();
}
