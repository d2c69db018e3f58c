/*
 * Picks the integer glyph constant shown for an event history item by checking, in a fixed order,
 * the event source, the classification type, the event source again and finally the numeric event
 * type id, returning at the first match. The one-argument overload reads device type and roles
 * from the item and hands them to the three-argument one, where every decision is made. Some event
 * types also branch on device type, device roles, the event subtype or the item's custom icon, and
 * two groups of ids delegate to ActivityHistoryExtensionsKt or CustomIconAdapter. Event types with
 * no case fall back to WARNING.
 */
package com.lorvirio.alarmmobile.android.feature.history;

import com.lorvirio.alarmmobile.android.businessobject.EventSubTypeEnum;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.activityhistory.ActivityHistoryExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.basedevice.CustomIconAdapter;
import com.lorvirio.alarmmobile.android.feature.sensor.DeviceRoleEnum;
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem;

import java.util.List;

/**
 * Stateless holder of static methods with no fields.
 */
public class HistoryHelper {
    /**
     * Returns the glyph for the event of the given history item
     *
     * @return event glyph
     */
    public static int getEventGlyph(EventHistoryItem eventHistoryItem) {
        // Device type and roles come from the item itself; a caller that needs other values calls
        // the three-argument overload directly.
        int deviceType = eventHistoryItem.getDeviceType();
        List<DeviceRoleEnum> deviceRoles = eventHistoryItem.getDeviceRoles();
        return getEventGlyph(eventHistoryItem, deviceType, deviceRoles);
    }

    /**
     * Resolves the glyph using deviceType and deviceRoles as passed rather than the item's own
     * values, so the result can differ from the one-argument call when they disagree. Each step
     * returns at its first match, so later steps are not reached.
     */
    public static int getEventGlyph(EventHistoryItem eventHistoryItem, int deviceType, List<DeviceRoleEnum> deviceRoles) {
        // An event source of "C" is checked before everything else, including the classification
        // type, so such items always get COMMAND.
        if ("C".equals(eventHistoryItem.getEventSource())) {
            return GlyphConstants.COMMAND;
        }

        // Only the four listed classification values return here; any other value falls out of the
        // switch and on to the source and event type checks. DELIVERY_VEHICLE and VEHICLE share
        // one glyph.
        switch (eventHistoryItem.getClassificationType()) {
            case PERSON:
                return GlyphConstants.VIDEO_ANALYTICS_PERSON;
            case DELIVERY_VEHICLE:
            case VEHICLE:
                return GlyphConstants.VIDEO_ANALYTICS_VEHICLE;
            case UNKNOWN:
                return GlyphConstants.VIDEO_ANALYTICS_UNKNOWN;
            case ANIMAL:
                return GlyphConstants.VIDEO_ANALYTICS_ANIMAL;
        }

        // Checked after classification, so a classified item with source "I" still gets its
        // classification glyph rather than MENU_IMAGES.
        if ("I".equals(eventHistoryItem.getEventSource())) {
            return GlyphConstants.MENU_IMAGES;
        }

        // From here the event type id decides, and several ids share a glyph: for example 3, 24,
        // 200, 220 and 221 all yield FIRE_PANIC, and 17, 18, 86 and 201 all yield MEDICAL_PANIC.
        switch (eventHistoryItem.getEventTypeId()) {
            case -1:
            case 2:
            case 42:
                return GlyphConstants.NONE_GLYPH;
            case 0:
                // For event type 0 the glyph comes from deviceType, and deviceRoles is consulted
                // only for types 2, 125 and 1. Example: deviceType 2 with DRIVEWAY_SENSOR in its
                // roles gives DRIVEWAY_IDLE, without it MOTION_IDLE; an unlisted type such as 5
                // gives SENSOR_CLOSED.
                if (deviceType == 2 || deviceType == 125) {
                    if (deviceRoles.contains(DeviceRoleEnum.DRIVEWAY_SENSOR)) {
                        return GlyphConstants.DRIVEWAY_IDLE;
                    }

                    return GlyphConstants.MOTION_IDLE;
                } else if (deviceType == 30) {
                    return GlyphConstants.MOTION_IDLE;
                } else if (deviceType == 36) {
                    return GlyphConstants.GARAGE_CLOSED;
                } else if (deviceType == 46) {
                    return GlyphConstants.CAR_STOP;
                } else if (deviceType == 19) {
                    return GlyphConstants.GLASSBREAK_IDLE;
                } else if (deviceType == 107) {
                    return GlyphConstants.SHADES_DOWN;
                } else if (deviceType == 115) {
                    return GlyphConstants.GATE_CLOSED;
                } else if (deviceType == 1) {
                    if (deviceRoles.contains(DeviceRoleEnum.PULL_APART_SENSOR)) {
                        return GlyphConstants.MAGNAPULL_CLOSED;
                    } else {
                        return GlyphConstants.SENSOR_CLOSED;
                    }
                } else if (deviceType == 40 || deviceType == 63) {
                    return GlyphConstants.WATER_VALVE_CLOSED;
                } else {
                    return GlyphConstants.SENSOR_CLOSED;
                }
            case 1:
                return GlyphConstants.ALARM;
            case 47:
            case 48:
            case 177:
                // The extension function chooses the glyph from the item alone, so the passed
                // deviceType and deviceRoles play no part for these ids; the same call with false
                // serves ids 122 to 127.
                return ActivityHistoryExtensionsKt.getBusinessHourEventTypeGlyph(eventHistoryItem, false);
            case 3:
                return GlyphConstants.FIRE_PANIC;
            case 8:
                return GlyphConstants.SYSTEM_DISARMED;
            case 9:
                return GlyphConstants.SYSTEM_ARMED_STAY;
            case 10:
                return GlyphConstants.SYSTEM_ARMED_AWAY;
            case 15:
                // Follows the type 0 branch with the opposite glyphs, except that deviceType 11 is
                // also mapped here (to MOTION_ACTIVE) while under type 0 it falls to
                // SENSOR_CLOSED. Example: deviceType 1 with PULL_APART_SENSOR gives
                // MAGNAPULL_OPEN, deviceType 1 without it gives SENSOR_OPEN.
                if (deviceType == 36) {
                    return GlyphConstants.GARAGE_OPEN;
                } else if (deviceType == 2 || deviceType == 125) {
                    if (deviceRoles.contains(DeviceRoleEnum.DRIVEWAY_SENSOR)) {
                        return GlyphConstants.DRIVEWAY_ACTIVE;
                    }
                    return GlyphConstants.MOTION_ACTIVE;
                } else if (deviceType == 30 || deviceType == 11) {
                    return GlyphConstants.MOTION_ACTIVE;
                } else if (deviceType == 46) {
                    return GlyphConstants.CAR_START;
                } else if (deviceType == 19) {
                    return GlyphConstants.GLASSBREAK_ACTIVE;
                } else if (deviceType == 107) {
                    return GlyphConstants.SHADES_UP;
                } else if (deviceType == 115) {
                    return GlyphConstants.GATE_OPEN;
                } else if (deviceType == 1) {
                    if (deviceRoles.contains(DeviceRoleEnum.PULL_APART_SENSOR)) {
                        return GlyphConstants.MAGNAPULL_OPEN;
                    } else {
                        return GlyphConstants.SENSOR_OPEN;
                    }
                } else if (deviceType == 40 || deviceType == 63) {
                    return GlyphConstants.WATER_VALVE_OPEN;
                } else {
                    return GlyphConstants.SENSOR_OPEN;
                }
            case 17:
            case 18:
                return GlyphConstants.MEDICAL_PANIC;
            case 22:
            case 60:
            case 202:
                return GlyphConstants.POLICE_PANIC;
            case 24:
            case 200:
            case 220:
            case 221:
                return GlyphConstants.FIRE_PANIC;
            case 31:
                return GlyphConstants.CIRCLE_CHECK;
            case 55:
                return GlyphConstants.LOGIN;
            case 86:
            case 201:
                return GlyphConstants.MEDICAL_PANIC;
            case 71:
            case 76:
            case 97:
                return GlyphConstants.VIDEO_RECORD;
            case 73:
            case 172:
            case 203:
                return GlyphConstants.SILENT_POLICE_PANIC;
            case 74:
                return GlyphConstants.SYSTEM_ARMING_REMINDER;
            case 90:
                // Ids 90 to 92 split on deviceType 73 only: 73 gets the reader or access glyphs
                // and every other type gets a lock glyph, with 90 and 92 both giving
                // LOCK_UNLOCKED.
                if (deviceType == 73) {
                    return GlyphConstants.READER_OPEN;
                } else {
                    return GlyphConstants.LOCK_UNLOCKED;
                }
            case 91:
                if (deviceType == 73) {
                    return GlyphConstants.READER_CLOSED;
                } else {
                    return GlyphConstants.LOCK_LOCKED;
                }
            case 92:
                if (deviceType == 73) {
                    return GlyphConstants.USER_CONTROL_ACCESS;
                } else {
                    return GlyphConstants.LOCK_UNLOCKED;
                }
            case 93:
                return GlyphConstants.LOCK;
            case 94:
            case 95:
                return GlyphConstants.THERMOSTAT;
            case 99:
                return GlyphConstants.MENU_IMAGES;
            case 100:
                return GlyphConstants.SENSOR_OPEN;
            case 105:
                return GlyphConstants.THERMOSTAT;
            case 210:
                return GlyphConstants.MENU_VIDEO;
            case 113:
                return GlyphConstants.SYSTEM_ARMED_NIGHT;
            case 120:
                return GlyphConstants.THERMOSTAT;
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
                return ActivityHistoryExtensionsKt.getBusinessHourEventTypeGlyph(eventHistoryItem, false);
            case 136:
                return GlyphConstants.DOORBELL_BUTTON_PRESS;
            case 137:
                return GlyphConstants.CAR_LOWFUEL;
            case 141:
                return GlyphConstants.EXIT_LOCATION;
            case 142:
                return GlyphConstants.CAR_LOW_BATTERY;
            case 143:
                return GlyphConstants.CAR_BATTERY;
            case 144:
            case 145:
            case 147:
                return GlyphConstants.CAR;
            case 146:
                return GlyphConstants.CAR_CHECK_ENGINE;
            case 148:
                return GlyphConstants.CAR_UNAUTHORIZED_MOVEMENT;
            case 149:
                return GlyphConstants.CAR_SPEED;
            case 150:
                return GlyphConstants.CAR_ACCELERATION;
            case 151:
                return GlyphConstants.CAR_HARD_BRAKE;
            case 152:
            case 258:
                return GlyphConstants.WATER_METER_LEAK_HD;
            case 153:
                return GlyphConstants.WATER_METER_EXTENDED_HD;
            case 180:
                return GlyphConstants.DOOR_FAILED_ACCESS;
            case 181:
                return GlyphConstants.DOOR_FORCED_OPEN;
            case 182:
                return GlyphConstants.DOOR_BUZZED_FROM_WEBSITE;
            case 302:
                return GlyphConstants.MENU_DOORBELL;
            case 307:
                return GlyphConstants.INTERCOM;
            case 315:
                // A new CustomIconAdapter is built on each call and maps the item's custom icon to
                // its on glyph; 316 uses the off glyph the same way.
                return new CustomIconAdapter().getCustomIconOnButtonGlyph(eventHistoryItem.getCustomIcon());
            case 316:
                return new CustomIconAdapter().getCustomIconOffButtonGlyph(eventHistoryItem.getCustomIcon());
            case 317:
                // deviceType 107 overrides the custom icon with SHADES_UP; any other type behaves
                // like 315.
                return deviceType == 107 ? GlyphConstants.SHADES_UP : new CustomIconAdapter().getCustomIconOnButtonGlyph(eventHistoryItem.getCustomIcon());
            case 321:
            case 453:
                return GlyphConstants.GUNSHOT_DETECTED;
            case 390:
                // Event type 390 is resolved by its subtype; only the three property status values
                // have glyphs, and any other subtype gives WARNING, the same as an unknown event
                // type.
                EventSubTypeEnum eventSubType = EventSubTypeEnum.fromInt(eventHistoryItem.getEventSubtype());
                switch (eventSubType) {
                    case PROPERTY_STATUS_HOME:
                        return GlyphConstants.MODE_HOME;
                    case PROPERTY_STATUS_AWAY:
                        return GlyphConstants.MODE_AWAY;
                    case PROPERTY_STATUS_SLEEP:
                        return GlyphConstants.MODE_SLEEP;
                    default:
                        return GlyphConstants.WARNING;
                }
            default:
                return GlyphConstants.WARNING;
        }

    }
}
