/*
 * Lists the features that a what's-new screen can announce, each tied to a boolean resource.
 * isAvailable reads that resource from the Resources it is given. A build variant that overrides
 * the boolean therefore turns the feature on or off without code changes.
 */
package com.lorvirio.alarmmobile.android.util;

import android.content.res.Resources;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.R;

/**
 * Each constant's boolean resource alone decides whether it is available; the constants share no
 * other state.
 */
public enum WhatsNewFeature {
    BUG_FIXES(R.bool.bug_fixes),
    SECURITY(R.bool.SECURITY),
    USER_CODES(R.bool.USER_CODES),
    NOTIFICATIONS(R.bool.NOTIFICATIONS),
    HISTORY(R.bool.HISTORY),
    CONTACT_SUPPORT(R.bool.CONTACT_SUPPORT),
    WEATHER(R.bool.WEATHER),
    POWER_OUTAGES(R.bool.POWER_OUTAGES),
    GARAGE(R.bool.GARAGE),
    LIGHTS(R.bool.LIGHTS),
    LOCKS(R.bool.LOCKS),
    THERMOSTATS(R.bool.THERMOSTATS),
    RTS(R.bool.RTS),
    NEST(R.bool.NEST),
    WATER(R.bool.WATER),
    LUTRON(R.bool.LUTRON),
    ENERGY(R.bool.ENERGY),
    SOLAR(R.bool.SOLAR),
    SCENES(R.bool.SCENES),
    IMAGE_SENSOR(R.bool.IMAGE_SENSOR),
    VIDEO_CAMERAS(R.bool.VIDEO_CAMERAS),
    SVR(R.bool.SVR),
    DOORBELL_CAMERAS(R.bool.DOORBELL_CAMERAS),
    WELLNESS(R.bool.WELLNESS),
    GEO_SERVICES(R.bool.GEO_SERVICES),
    PASSCODE_ACCESS(R.bool.PASSCODE_ACCESS),
    APP_TOUR(R.bool.APP_TOUR),
    LOGIN_HELP(R.bool.LOGIN_HELP),
    FIRST_TIME_LOGIN(R.bool.FIRST_TIME_LOGIN),
    CLS(R.bool.CLS),
    DEALER_NEWS(R.bool.DEALER_NEWS),
    APPLE_WATCH(R.bool.APPLE_WATCH),
    TWO_WAY_AUDIO(R.bool.TWO_WAY_AUDIO),
    LOGIN_SETTINGS(R.bool.LOGIN_SETTINGS),
    MULTI_SYSTEM_ACCESS(R.bool.MULTI_SYSTEM_ACCESS),
    BOTTOM_NAV(R.bool.BOTTOM_NAV),
    ACTIVITY_HISTORY(R.bool.ACTIVITY_HISTORY),
    ACTION_SHEETS(R.bool.ACTION_SHEETS),
    ANDROID_AUTO(R.bool.ANDROID_AUTO),
    DARK_MODE(R.bool.DARK_MODE),
    COMMERCIAL_VIDEO(R.bool.COMMERCIAL_VIDEO),
    AUDIO_SD(R.bool.AUDIO_SD),
    DISCOVER(R.bool.DISCOVER),
    DOCUMENT_STORAGE(R.bool.DOCUMENT_STORAGE);

    /**
     * Resource id of the boolean that isAvailable looks up; it is fixed for each constant where
     * the constant is declared.
     */
    @BoolRes
    private final int boolRes;

    WhatsNewFeature(int boolRes) {
        this.boolRes = boolRes;
    }

    /**
     * @param resources The resources to access build variant resource overrides.
     * @return True if the feature is available in this build.
     */
    public boolean isAvailable(@NonNull final Resources resources) {
        // The value is read on each call rather than cached, so it follows the Resources passed
        // in; an id absent from them throws Resources.NotFoundException.
        return resources.getBoolean(boolRes);
    }
}
