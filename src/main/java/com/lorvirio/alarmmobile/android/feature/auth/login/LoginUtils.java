package com.lorvirio.alarmmobile.android.feature.auth.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.biometric.BiometricManager;

import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.net.URLDecoder;

public class LoginUtils {
    static boolean shouldIncludeDashboardInLoginRequest(Intent launchIntent) {
        // A missing launch intent means nothing else is being opened, so the Dashboard is
        // requested.
        if (launchIntent == null) {
            return true;
        }

        // -1 is the fallback when the intent has no target extra, and it is treated like the
        // targets that keep the Dashboard.
        int launchActivityTarget = launchIntent.getIntExtra("ACTIVITY_TO_LAUNCH", -1);

        // We will request the Dashboard at log-in so that it's available immediately.
        // However, there are some cases where we want to load another activity and for
        // which we don't want to request the Dashboard.
        switch (launchActivityTarget) {
            case -1:
                return true;

            case 1:
            case 2:
            case 8:
            case 10:
            case 15:
            case 20:
            case 21:
            case 59:
                return true;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 19:
            case 22:
            case 23:
            case 25:
            case 26:
            case 41:
            case 44:
            case 45:
            case 49:
            case 64:
                return false;

            // Unlisted targets are logged and still get the Dashboard, so a new target loads it
            // until it is added to the false group.
            default:
                BaseLogger.w("Unknown or unexpected push notification LAUNCH flag: " + launchActivityTarget);
                return true;
        }
    }

    /**
     * Returns whether the new login token is present and differs from the current one.
     */
    static boolean newLoginAsLoginTokenIsValid(final String newLoginTokenString,
                                        final String currentLoginTokenString) {
        // A null current token never equals a non-empty new one, so any non-empty token counts as
        // new when none is stored.
        return !StringUtils.isNullOrEmpty(newLoginTokenString)
                && !newLoginTokenString.equals(currentLoginTokenString);
    }

    public static boolean canAuthenticateBiometrics(Context context) {
        // Any result other than success, such as no hardware or nothing enrolled, makes this
        // return false.
        int errorCode = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        return errorCode == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static Uri getAccountSetupUri(String rawUri) {
        // Substitute a fixed screen size for the size placeholder.
        return Uri.parse(URLDecoder
                .decode(rawUri)
                .replace("{0}", "320x480"));
    }
}
