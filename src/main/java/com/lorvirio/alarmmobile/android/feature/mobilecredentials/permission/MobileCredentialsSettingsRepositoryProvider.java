/*
 * Keeps the downloaded credential string under KEY_CREDENTIAL in the shared
 * "mobile_credentials_settings" preferences. Whether NFC is preferred comes from a debug feature
 * flag, not from these preferences. Each call reads or writes the preferences directly, with
 * nothing cached.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.debug.DebugFeature;
import com.lorvirio.alarmmobile.android.debug.DebugFeatureFlags;
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsSettingsRepository;

/**
 * Gives the credentials settings repository, kept in the app's private preferences.
 */
public class MobileCredentialsSettingsRepositoryProvider {

    private static final String PREFERENCES_NAME = "mobile_credentials_settings";
    private static final String KEY_CREDENTIAL = "KEY_CREDENTIAL";

    private final SharedPreferences mSharedPreferences;

    public MobileCredentialsSettingsRepositoryProvider(Context context) {
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public CredentialsSettingsRepository getCredentialsSettingsRepository() {
        return new CredentialsSettingsRepository() {
            @Nullable
            @Override
            public String getCredential() {
                // The null default makes a missing key read as "no credential kept"; the presenter
                // and MobileCredentialsChecker both test for null.
                return mSharedPreferences.getString(KEY_CREDENTIAL, null);
            }

            @Override
            public void setCredential(@Nullable String credential) {
                // Putting null has the same effect as removing the key, so setting null clears the
                // credential; apply writes to disk in the background.
                mSharedPreferences.edit().putString(KEY_CREDENTIAL, credential).apply();
            }

            /**
             * Follows the "prefer NFC" debug setting, on by default.
             */
            @Override
            public boolean preferNfc() {
                // The flag is read again on each call, so a change takes effect at the next state
                // check or badge display.
                return DebugFeatureFlags.INSTANCE.isFeatureEnabled(DebugFeature.MOBILE_CREDENTIAL_USE_NFC);
            }
        };
    }
}
