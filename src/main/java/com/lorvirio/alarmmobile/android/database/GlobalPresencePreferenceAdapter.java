/*
 * Keeps one flag in a private preferences file: it reads true until
 * neverShowExplainerDialogOnDashboardAgain() stores false, and no method here sets it back to
 * true, so once dismissed the explainer stays off until the file is cleared.
 */
package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;

/**
 * Remembers whether the global presence explainer has been shown on the dashboard.
 */
public class GlobalPresencePreferenceAdapter extends BasePreferencesAdapter {

    private static final String PREFERENCES_NAME = "GLOBAL_PRESENCE_PREFERENCE_KEY";
    private static final String SHOW_EXPLAINER_DIALOG_ON_DASHBOARD_KEY = "SHOW_EXPLAINER_DIALOG_ON_DASHBOARD_KEY";

    public GlobalPresencePreferenceAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public boolean shouldShowExplainerDialogOnDashboard() {
        return getBoolean(SHOW_EXPLAINER_DIALOG_ON_DASHBOARD_KEY, true);
    }

    public void neverShowExplainerDialogOnDashboardAgain() {
        putBoolean(SHOW_EXPLAINER_DIALOG_ON_DASHBOARD_KEY, false);
    }
}
