/*
 * Lists the native screens that can be requested by a numeric id, each paired with a flag telling
 * whether it is supported. fromInt maps an incoming id back to a constant and falls back to
 * UNKNOWN.
 */
package com.lorvirio.alarmmobile.android.feature.nativeviewtransitions;

public enum NativeViewEnum
{
    UNKNOWN(0, false),
    HOME(1, true),
    DOORBELL_INSTALL(2, true),
    CAMERA_INSTALL(3, true),
    THERMOSTATS(4, true),
    PANEL_SETTINGS(5, true),
    THERMOSTAT_SETTINGS(6, true),
    GEOSERVICES_SETTINGS(7, true),
    VIDEO_SETTINGS(8, true),
    DOORBELL_SETTINGS(9, true),
    AUDIO_SETTINGS(10, true),
    CAR_SETTINGS(11, true),
    VIDEO(12, false),
    CAR_SETTINGS_V2(13, true),
    NEST_VIDEO_SETTINGS(14, true),
    CAR_LOCATION(15, true),
    PERSONAL_SAFETY(16, true),
    APPEARANCE_SETTINGS(17, true),
    SHORTCUTS(18, true),
    SCENES(19, true),
    SMART_ARMING(20, true),
    PLACES(21, true),
    /**
     * The ids are not contiguous: 22 has no constant, so fromInt(22) returns UNKNOWN.
     */
    MATTER_INSTALL(23, true);


    private final int mValue;

    private final boolean mIsSupported;

    private NativeViewEnum(int value, boolean isSupported)
    {
        mValue = value;
        mIsSupported = isSupported;
    }

    /**
     * Uses a linear search over values(). For example, fromInt(12) returns VIDEO, whose flag is
     * false, and any negative id returns UNKNOWN.
     */
    public static NativeViewEnum fromInt(int i)
    {
        for (NativeViewEnum nativeViewEnum : NativeViewEnum.values())
        {
            if (nativeViewEnum.getValue() == i)
            {
                return nativeViewEnum;
            }
        }

        return UNKNOWN;
    }

    public int getValue()
    {
        return mValue;
    }

    public boolean isSupported()
    {
        return mIsSupported;
    }
}
