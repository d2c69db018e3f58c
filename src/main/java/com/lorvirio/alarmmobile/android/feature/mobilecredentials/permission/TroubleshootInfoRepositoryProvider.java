/*
 * Keeps a single troubleshooting text under KEY_TROUBLESHOOT_INFO in the same preferences file as
 * the credential and its holder. Each call reads or writes the preferences directly.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.TroubleshootInfoRepository;

/**
 * Gives the credential's troubleshooting info, kept in the app's private preferences beside the
 * credential.
 */
public class TroubleshootInfoRepositoryProvider {

    private static final String PREFERENCES_NAME = "mobile_credentials_settings";
    private static final String KEY_TROUBLESHOOT_INFO = "KEY_TROUBLESHOOT_INFO";

    private final SharedPreferences mSharedPreferences;

    public TroubleshootInfoRepositoryProvider(Context context) {
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public TroubleshootInfoRepository getTroubleshootInfoRepository() {
        return new TroubleshootInfoRepository() {
            @Nullable
            @Override
            public String getTroubleshootInfo() {
                // Null when the text was never written or was cleared.
                return mSharedPreferences.getString(KEY_TROUBLESHOOT_INFO, null);
            }

            @Override
            public void setTroubleshootInfo(@Nullable String troubleshootInfo) {
                // Writing null removes the key; apply writes to disk in the background.
                mSharedPreferences.edit().putString(KEY_TROUBLESHOOT_INFO, troubleshootInfo).apply();
            }
        };
    }
}
