package com.lorvirio.alarmmobile.android.businessobject.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Settings the user chose for one camera on this device.
 */
public class CameraSettings {

    /**
     * Null until the user sets a volume for the camera's speaker.
     */
    @Expose
    @SerializedName("UpstreamCameraSpeakerVolume")
    private Float upstreamCameraSpeakerVolume;

    /**
     * Returns defaultVolume while no volume has been set.
     */
    public float getUpstreamCameraSpeakerVolume(float defaultVolume) {
        return upstreamCameraSpeakerVolume != null ? upstreamCameraSpeakerVolume : defaultVolume;
    }

    public void setUpstreamCameraSpeakerVolume(float upstreamCameraSpeakerVolume) {
        this.upstreamCameraSpeakerVolume = upstreamCameraSpeakerVolume;
    }
}
