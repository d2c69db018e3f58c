/*
 * Holds a thermostat's scene settings as one map from setting key to value item and moves that map
 * two ways: through an Android Parcel, and into the XML a scene is saved with. In the Parcel the
 * base fields come first, then a count, then key and item pairs. The Parcel constructor must read
 * in exactly the order writeToParcel writes.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A thermostat's part of a scene: the settings it sets, keyed by setting (1 temperature mode,
 * 2 heat setpoint, 3 cool setpoint, 4 fan mode, 5 programming mode).
 */
public class ActionThermostat extends BaseAction {

    private HashMap<Integer, ThermostatActionValueItem> mValueItemMap = new HashMap<>();

    public ActionThermostat() {
    }

    public ActionThermostat(Parcel in) {
        super(in);
        // The count written by writeToParcel; each pass then reads one int key and one item.
        final int size = in.readInt();
        for (int i = 0; i < size; i++) {
            final int key = in.readInt();
            // The item class's loader is passed so the Parcel can rebuild the Parcelable item.
            mValueItemMap.put(key, in.readParcelable(ThermostatActionValueItem.class.getClassLoader()));
        }
    }

    /**
     * Returns the live map, so a caller's changes show up in what is serialized and parceled.
     */
    public HashMap<Integer, ThermostatActionValueItem> getValueItemMap() {
        return mValueItemMap;
    }

    public void setValueItemMap(HashMap<Integer, ThermostatActionValueItem> valueItemMap) {
        mValueItemMap = valueItemMap;
    }

    @Override
    public boolean isValueSet() {
        // True as soon as one item is enabled; an empty map, or one with only disabled items,
        // gives false.
        for (ThermostatActionValueItem item : mValueItemMap.values()) {
            if (item.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mValueItemMap.size());
        for (Map.Entry<Integer, ThermostatActionValueItem> entry : mValueItemMap.entrySet()) {
            dest.writeInt(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    /**
     * The thermostat's element of a saved scene, with one {@code <tavi s="..." e="..." v="..." />}
     * child per setting.
     */
    @Override
    public String serialize() {
        final StringBuilder settings = new StringBuilder();
        for (Map.Entry<Integer, ThermostatActionValueItem> entry : mValueItemMap.entrySet()) {
            final ThermostatActionValueItem item = entry.getValue();
            // Only the first value is written, and an item with no values is written as 0. The %s
            // prints the double through its toString, so 0 becomes 0.0; key 2, enabled, [70.5]
            // gives <tavi s="2" e="true" v="70.5" />.
            final double value = item.getValues().isEmpty() ? 0 : item.getValues().get(0);
            settings.append(String.format(Locale.US, "<tavi s=\"%1$d\" e=\"%2$b\" v=\"%3$s\" />",
                    entry.getKey(), item.isEnabled(), value));
        }
        // Wraps the children with the base attributes, e.g. <atdi devid="12">…</atdi>. Child order
        // follows HashMap iteration and is not fixed.
        return String.format(Locale.US, "<atdi %1$s>%2$s</atdi>", super.serialize(), settings);
    }

    public static final Parcelable.Creator<ActionThermostat> CREATOR = new Parcelable.Creator<ActionThermostat>() {
        @Override
        public ActionThermostat createFromParcel(Parcel in) {
            return new ActionThermostat(in);
        }

        @Override
        public ActionThermostat[] newArray(int size) {
            return new ActionThermostat[size];
        }
    };
}
