/*
 * Keeps four values in a private preferences file of its own: the analytics opt-in, a flag to show
 * the privacy screen, and that screen's message and button label. Each getter reads through
 * BasePreferencesAdapter with a fixed default, so no value has to be written first.
 */
package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;

/**
 * Keeps the user's analytics choice (off until the user turns it on) and the privacy screen the
 * service asks the app to show about it.
 */
public class FirebaseAnalyticsPreferencesAdapter extends BasePreferencesAdapter {

    /**
     * The key strings are the names stored on disk; changing one makes its getter return the
     * default for values written earlier.
     */
    private static final String PREFERENCES_NAME = "FIREBASE_ANALYTICS_PREFERENCE_KEY";
    private static final String IN_APP_ANALYTICS_KEY = "IN_APP_ANALYTICS_KEY";
    private static final String SHOW_PRIVACY_SCREEN_KEY = "SHOW_PRIVACY_SCREEN_KEY";
    private static final String PRIVACY_SCREEN_MESSAGE_KEY = "PRIVACY_SCREEN_MESSAGE_KEY";
    private static final String PRIVACY_SCREEN_BUTTON_LABEL_KEY = "PRIVACY_SCREEN_BUTTON_LABEL_KEY";

    public FirebaseAnalyticsPreferencesAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /**
     * False on a fresh install or until setInAppAnalytics(true) is called.
     */
    public boolean isInAppAnalyticsEnabled() {
        return getBoolean(IN_APP_ANALYTICS_KEY, false);
    }

    public void setInAppAnalytics(boolean enabled) {
        putBoolean(IN_APP_ANALYTICS_KEY, enabled);
    }

    /**
     * False until setShowPrivacyScreen(true) stores otherwise.
     */
    public boolean shouldShowPrivacyScreen() {
        return getBoolean(SHOW_PRIVACY_SCREEN_KEY, false);
    }

    public void setShowPrivacyScreen(boolean showPrivacyScreen) {
        putBoolean(SHOW_PRIVACY_SCREEN_KEY, showPrivacyScreen);
    }

    /**
     * An empty string, not null, when nothing is stored; the button label below reads the same
     * way.
     */
    public String getPrivacyScreenMessage() {
        return getString(PRIVACY_SCREEN_MESSAGE_KEY, "");
    }

    public void setPrivacyScreenMessage(String message) {
        putString(PRIVACY_SCREEN_MESSAGE_KEY, message);
    }

    public String getPrivacyScreenButtonLabel() {
        return getString(PRIVACY_SCREEN_BUTTON_LABEL_KEY, "");
    }

    public void setPrivacyScreenButtonLabel(String label) {
        putString(PRIVACY_SCREEN_BUTTON_LABEL_KEY, label);
    }
}
