package com.lorvirio.alarmmobile.geoservices.database;

import androidx.annotation.Nullable;

/**
 * Stored geofencing settings of the signed-in user: the password of this phone as a geo device and
 * whether geofencing is switched on.
 */
public interface GeoServicesAdapter {

    @Nullable
    String getGeoFencePassword();

    void setGeoFencePassword(@Nullable String geoFencePassword);

    boolean getGeoFenceIsEnabled();

    void setGeoFenceIsEnabled(boolean geoFenceIsEnabled);
}
