/*
 * Holds one customer's per-camera settings together with their last camera and camera group
 * selections, as a Gson model whose exposed fields carry the JSON names given in the annotations.
 * getCameraForMac finds or creates the Camera for a MAC address, so it always returns an entry,
 * and the list grows by one for each MAC it has not seen. Getters fill in defaults for values
 * never stored: a default string from the caller for the last camera MAC, -1 for the viewed group
 * id, and an empty map for the per-group models.
 */
package com.lorvirio.alarmmobile.android.businessobject.video;

import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerCameraSettings {

    @Expose
    @SerializedName("CustomerId")
    private int customerId;

    @Expose
    @SerializedName("Cameras")
    private List<Camera> cameras = null;

    /**
     * Starts the list empty so that getCameraForMac can iterate and append on a freshly built
     * object.
     */
    public CustomerCameraSettings() {
        cameras = new ArrayList<>();
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * Matches case-insensitively by lowercasing both sides, so "AA:BB" finds a camera stored as
     * "aa:bb". A null cameraMac, or a stored camera with a null MAC, throws NullPointerException
     * during the scan.
     */
    public Camera getCameraForMac(String cameraMac) {
        for (Camera camera : this.cameras) {
            if (camera.getMacAddress().toLowerCase().equals(cameraMac.toLowerCase())) {
                return camera;
            }
        }

        // On a miss, it appends a camera with the MAC exactly as passed and empty CameraSettings.
        // A later call with the same MAC in any letter case then returns this same entry.
        Camera camera = new Camera();
        camera.setMacAddress(cameraMac);
        camera.setCameraSettings(new CameraSettings());
        cameras.add(camera);
        return camera;
    }

    // Holds camera that was last viewed
    @Expose
    @SerializedName("LastCameraSelectedMac")
    private String lastLiveCameraSelectedMac;

    /**
     * Falls back to defaultString when the stored MAC is null or empty, so a stored "" behaves the
     * same as never having been set.
     */
    public String getLastLiveCameraSelectedMac(final String defaultString) {
        return (!StringUtils.isNullOrEmpty(lastLiveCameraSelectedMac)) ? lastLiveCameraSelectedMac : defaultString;
    }

    public void setLastLiveCameraSelectedMac(String lastLiveCameraSelectedMac) {
        this.lastLiveCameraSelectedMac = lastLiveCameraSelectedMac;
    }

    // Holds the ID of the last camera group that was selected.
    @Expose
    @SerializedName("LastCameraGroupSelectedId")
    private String lastCameraGroupSelectedId;

    @Expose
    @SerializedName("IsLastCameraGroupSelectedFromGridView")
    private boolean isLastCameraGroupSelectedFromGridView;

    /**
     * Writes the group id and the grid-view flag in one call so that both always describe the same
     * selection.
     */
    public void setLastLiveCameraGroupSelectedId(String lastGroupSelectedId, boolean isGroupSelectedFromGridView) {
        this.lastCameraGroupSelectedId = lastGroupSelectedId;
        this.isLastCameraGroupSelectedFromGridView = isGroupSelectedFromGridView;
    }

    @Expose
    @SerializedName("lastViewedCameraGroupId")
    private long lastViewedCameraGroupId = -1;

    public long getLastViewedCameraGroupId() {
        return lastViewedCameraGroupId;
    }

    public void setLastViewedCameraGroupId(long lastViewedCameraGroupId) {
        this.lastViewedCameraGroupId = lastViewedCameraGroupId;
    }

    // Holds a mapping of which cameras in a given group were viewed last.
    @Expose
    @SerializedName("lastViewedCameraModelForEachGroup")
    private Map<Long, String> lastViewCameraModelForEachGroup;

    /**
     * When the field is null, this returns a fresh map that is not kept. Entries added to it
     * persist only if the caller passes the map back through setLastViewCameraModelForEachGroup.
     */
    public Map<Long, String> getLastViewCameraModelForEachGroup() {
        if (lastViewCameraModelForEachGroup == null) {
            return new HashMap<>();
        }

        return lastViewCameraModelForEachGroup;
    }

    public void setLastViewCameraModelForEachGroup(Map<Long, String> lastViewCameraModelForEachGroup) {
        this.lastViewCameraModelForEachGroup = lastViewCameraModelForEachGroup;
    }

}
