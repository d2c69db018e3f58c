/*
 * Keeps the device actions a scene sent when it ran, with one list for each kind of device, on top
 * of the common response fields. Each list starts empty, so a kind the reply names no actions for
 * still reads as an empty list rather than null. The setters fill the lists and the getters read
 * them back, and they share nothing except the list that was stored.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ActionShade;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

/**
 * The device actions a scene sent when it ran, by kind of device. Actions that need polling for
 * the device's new state are marked so ({@link BaseAction#requiresPolling()}).
 */
public class ExecuteActionSetResponse extends BaseResponse {

    /**
     * Partitions, lights, thermostats, audio zones and shades each have their own action type,
     * while the five lists that follow them share SimpleAction.
     */
    private ArrayList<ActionPartition> mPartitionActionsSent = new ArrayList<>();
    private ArrayList<SimpleAction> mLockActionsSent = new ArrayList<>();
    private ArrayList<SimpleAction> mGarageActionsSent = new ArrayList<>();
    private ArrayList<SimpleAction> mGateActionsSent = new ArrayList<>();
    private ArrayList<SimpleAction> mWaterActionsSent = new ArrayList<>();
    private ArrayList<SimpleAction> mAccessControlDoorActionsSent = new ArrayList<>();
    private ArrayList<ActionLight> mLightActionsSent = new ArrayList<>();
    private ArrayList<ActionThermostat> mThermostatActionsSent = new ArrayList<>();
    private ArrayList<ActionAudioZone> mAudioZoneActionsSent = new ArrayList<>();
    private ArrayList<ActionShade> mShadeActionsSent = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this
     * response.
     */
    public ArrayList<ActionPartition> getPartitionActionsSent() {
        return mPartitionActionsSent;
    }

    /**
     * Replaces the reference outright, so a null passed here makes the getter return null instead
     * of the empty default.
     */
    public void setPartitionActionsSent(ArrayList<ActionPartition> partitionActionsSent) {
        mPartitionActionsSent = partitionActionsSent;
    }

    /**
     * Locks, garage doors, gates, water devices and access control doors all hold SimpleAction, so
     * callers can tell them apart only by which getter they call.
     */
    public ArrayList<SimpleAction> getLockActionsSent() {
        return mLockActionsSent;
    }

    public void setLockActionsSent(ArrayList<SimpleAction> lockActionsSent) {
        mLockActionsSent = lockActionsSent;
    }

    public ArrayList<SimpleAction> getGarageActionsSent() {
        return mGarageActionsSent;
    }

    public void setGarageActionsSent(ArrayList<SimpleAction> garageActionsSent) {
        mGarageActionsSent = garageActionsSent;
    }

    public ArrayList<SimpleAction> getGateActionsSent() {
        return mGateActionsSent;
    }

    public void setGateActionsSent(ArrayList<SimpleAction> gateActionsSent) {
        mGateActionsSent = gateActionsSent;
    }

    public ArrayList<SimpleAction> getWaterActionsSent() {
        return mWaterActionsSent;
    }

    public void setWaterActionsSent(ArrayList<SimpleAction> waterActionsSent) {
        mWaterActionsSent = waterActionsSent;
    }

    public ArrayList<SimpleAction> getAccessControlDoorActionsSent() {
        return mAccessControlDoorActionsSent;
    }

    public void setAccessControlDoorActionsSent(ArrayList<SimpleAction> accessControlDoorActionsSent) {
        mAccessControlDoorActionsSent = accessControlDoorActionsSent;
    }

    public ArrayList<ActionLight> getLightActionsSent() {
        return mLightActionsSent;
    }

    public void setLightActionsSent(ArrayList<ActionLight> lightActionsSent) {
        mLightActionsSent = lightActionsSent;
    }

    public ArrayList<ActionThermostat> getThermostatActionsSent() {
        return mThermostatActionsSent;
    }

    public void setThermostatActionsSent(ArrayList<ActionThermostat> thermostatActionsSent) {
        mThermostatActionsSent = thermostatActionsSent;
    }

    public ArrayList<ActionAudioZone> getAudioZoneActionsSent() {
        return mAudioZoneActionsSent;
    }

    public void setAudioZoneActionsSent(ArrayList<ActionAudioZone> audioZoneActionsSent) {
        mAudioZoneActionsSent = audioZoneActionsSent;
    }

    public ArrayList<ActionShade> getShadeActionsSent() {
        return mShadeActionsSent;
    }

    /**
     * Like the other setters, keeps the given list itself, so later changes the caller makes to
     * that list show through getShadeActionsSent.
     */
    public void setShadeActionsSent(ArrayList<ActionShade> shadeActionsSent) {
        mShadeActionsSent = shadeActionsSent;
    }
}
