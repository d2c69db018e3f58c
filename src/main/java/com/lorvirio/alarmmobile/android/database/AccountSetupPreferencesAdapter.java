package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;

/**
 * Remembers whether the user is in the middle of setting up the account; the widgets stay
 * disabled until the setup is finished.
 */
public class AccountSetupPreferencesAdapter extends BasePreferencesAdapter {

    private static final String PREFERENCES_NAME = "ACCOUNT_SETUP_PREFERENCES";
    private static final String ACCOUNT_SETUP_IN_PROGRESS_KEY = "ACCOUNT_SETUP_IN_PROGRESS";

    public AccountSetupPreferencesAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public Boolean getAccountSetupInProgress() {
        return getBoolean(ACCOUNT_SETUP_IN_PROGRESS_KEY, false);
    }
}
