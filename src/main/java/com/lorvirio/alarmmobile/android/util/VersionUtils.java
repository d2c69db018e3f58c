/*
 * Gathers version and device queries: strings produced from BuildConfig arrays, installation-based
 * ids from the app's session info adapter, OS-level feature checks built on BaseVersionUtils, and
 * a fixed build string.
 */
package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.view.autofill.AutofillManager;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.BuildConfig;
import com.lorvirio.alarmmobile.android.businessobject.DeviceFlavorEnum;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils;

import net.java.truelicense.obfuscate.ObfuscatedString;

public class VersionUtils extends BaseVersionUtils {

    public static String getHaiku() {
        return new ObfuscatedString(BuildConfig.OBFUSCATED_HAIKU).toString();
    }

    public static String getGeneralSecret() {
        return new ObfuscatedString(BuildConfig.GENERAL_SECRET).toString();
    }

    public static String getDeviceUid(@NonNull AlarmApplication app) {
        return app.getSessionInfoAdapter().getInstallationUid();
    }

    /**
     * Joins the installation uid and the suffix with a colon; for uid A and suffix B the result is
     * A:B.
     */
    private static String getDeviceUid(@NonNull AlarmApplication app, @NonNull String suffix) {
        return app.getSessionInfoAdapter().getInstallationUid() + ":" + suffix;
    }

    /**
     * Uses the session's tfa uid as the suffix, so the result differs from getDeviceUid(app) only
     * by the colon and that suffix.
     */
    public static String getTfaUid(@NonNull AlarmApplication app) {
        return getDeviceUid(app, app.getSessionInfoAdapter().getTfaUid());
    }

    public static boolean versionSupportsSettingsPanel() {
        return BaseVersionUtils.isVersionAtLeast10();
    }

    /**
     * Returns false below Oreo before touching AutofillManager, which exists only from that API
     * level; a missing service also gives false.
     */
    public static boolean isAutofillFrameworkSupportedAndEnabled(@NonNull final Context context) {
        if (!BaseVersionUtils.isVersionAtLeastOreo()) {
            return false;
        }

        final AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
        if (autofillManager != null && autofillManager.isEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * Only TV devices get a flavor; every other device gets null, which callers must handle.
     */
    public static DeviceFlavorEnum getDeviceFlavorEnum(Context context) {
        if (BaseVersionUtils.isTvDevice(context)) {
            return DeviceFlavorEnum.FIRE_TV;
        }
        return null;
    }

    public static String getBuildString() {
        return "5.4.4";
    }

}
