/*
 * Pairs a camera's MAC address with its CameraSettings for Gson; the serialized names are the JSON
 * keys of the stored data, and @Expose lets a Gson set to skip unexposed fields still read and
 * write both.
 */
package com.lorvirio.alarmmobile.android.businessobject.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The locally stored settings of one camera, found by its MAC address.
 */
public class Camera {

    @Expose
    @SerializedName("MacAddress")
    private String macAddress;

    @Expose
    @SerializedName("CameraSettings")
    private CameraSettings cameraSettings;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
    }
}
