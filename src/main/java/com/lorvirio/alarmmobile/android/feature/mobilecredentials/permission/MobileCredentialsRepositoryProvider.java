/*
 * Stores the credential's holder (first name, last name, position, credential id and device id) as
 * five entries in the "mobile_credentials_settings" private preferences file. The settings and
 * troubleshoot providers use the same file with their own keys. The returned repository reads the
 * preferences again on each get, so it reflects the latest write. Whether a holder exists at all
 * depends only on the stored credential id.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.model.CredentialHolder;
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.domain.repository.CredentialsRepository;

/**
 * Gives the repository of the credential's holder, kept in the app's private preferences beside
 * the credential.
 */
public class MobileCredentialsRepositoryProvider {

    /**
     * This file is shared with the other two providers, so these keys must stay distinct from
     * KEY_CREDENTIAL and KEY_TROUBLESHOOT_INFO.
     */
    private static final String PREFERENCES_NAME = "mobile_credentials_settings";
    private static final String KEY_FIRST_NAME = "KEY_HOLDER_FIRST_NAME";
    private static final String KEY_LAST_NAME = "KEY_HOLDER_LAST_NAME";
    private static final String KEY_POSITION = "KEY_HOLDER_POSITION";
    private static final String KEY_CREDENTIAL_ID = "KEY_GLOBAL_MOBILE_CREDENTIAL_ID";
    private static final String KEY_DEVICE_ID = "KEY_WAVELYNX_DEVICE_ID";

    private final SharedPreferences mSharedPreferences;

    public MobileCredentialsRepositoryProvider(Context context) {
        mSharedPreferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public CredentialsRepository getCredentialsRepository() {
        return new CredentialsRepository() {
            @Nullable
            @Override
            public CredentialHolder getCredentialHolder() {
                // Only the credential id marks a stored holder: names stored without an id still
                // give null. setCredentialHolder writes or removes all five keys in one edit, so
                // they normally appear together.
                if (!mSharedPreferences.contains(KEY_CREDENTIAL_ID)) {
                    return null;
                }
                // A missing name, position or device id reads as an empty string. The id's -1
                // default is never reached, because the key was checked above.
                return new CredentialHolder(
                        mSharedPreferences.getString(KEY_FIRST_NAME, ""),
                        mSharedPreferences.getString(KEY_LAST_NAME, ""),
                        mSharedPreferences.getString(KEY_POSITION, ""),
                        mSharedPreferences.getLong(KEY_CREDENTIAL_ID, -1),
                        mSharedPreferences.getString(KEY_DEVICE_ID, ""));
            }

            @Override
            public void setCredentialHolder(@Nullable CredentialHolder holder) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                if (holder == null) {
                    // Null clears all five keys in one edit, so the next get returns null.
                    editor.remove(KEY_FIRST_NAME).remove(KEY_LAST_NAME).remove(KEY_POSITION)
                            .remove(KEY_CREDENTIAL_ID).remove(KEY_DEVICE_ID);
                } else {
                    editor.putString(KEY_FIRST_NAME, holder.getFirstName())
                            .putString(KEY_LAST_NAME, holder.getLastName())
                            .putString(KEY_POSITION, holder.getPosition())
                            .putLong(KEY_CREDENTIAL_ID, holder.getGlobalMobileCredentialId())
                            .putString(KEY_DEVICE_ID, holder.getWaveLynxDeviceId());
                }
                // apply makes the change visible to later reads at once and writes it to disk in
                // the background.
                editor.apply();
            }
        };
    }
}
