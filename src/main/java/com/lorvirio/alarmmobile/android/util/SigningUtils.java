package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.lorvirio.alarmmobile.android.BuildConfig;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.security.MessageDigest;

import net.java.truelicense.obfuscate.ObfuscatedString;

public class SigningUtils {

    /**
     * Default signature hash, stored in obfuscated form.
     */
    private static final String SIGNATURE = new ObfuscatedString(new long[]{
            -5869194245584491597L, -8802357550287906431L, 2943161470866554006L, -3991908989916774369L, -5837945746952637709L
    }).toString();

    /**
     * Signature hashes of branded builds. These are stored in obfuscated form in the BuildConfig file.
     */
    private static final String BRANDED_SIGNATURE = new ObfuscatedString(BuildConfig.OBFUSCATED_SIGNATURE).toString();
    private static final String BRANDED_SHARING_SIGNATURE = new ObfuscatedString(BuildConfig.OBFUSCATED_SHARING_SIGNATURE).toString();

    /**
     * Checks the signature of the app and compares it to known values.
     */
    public static boolean isSignatureValid(Context context) {
        // Any exception, such as a missing package or digest algorithm, ends in false.
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (final Signature signature : packageInfo.signatures) {
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                // Flag 0 is Base64.DEFAULT, which adds a line break, so trim is needed before
                // comparing.
                final String signFP = Base64.encodeToString(messageDigest.digest(), 0).trim();

                // When testing, branded signature may be null. If so, gracefully degrade by just checking the app default.
                if (!StringUtils.isNullOrEmpty(BRANDED_SIGNATURE) && BRANDED_SIGNATURE.equals(signFP)) {
                    return true;
                }

                if (SIGNATURE.equals(signFP)) {
                    return true;
                }

                if (!StringUtils.isNullOrEmpty(BRANDED_SHARING_SIGNATURE) && BRANDED_SHARING_SIGNATURE.equals(signFP)) {
                    return true;
                }
            }
        } catch (final Exception e) {}

        return false;
    }
}
