/*
 * Implements BrandingAdapter on a private SharedPreferences file through BasePreferencesAdapter's
 * getString, putString, getInt, putInt, putBoolean and remove. Logos are stored as hex strings and
 * cached in memory after their first read; a loaded flag per logo lets a missing logo (null) be
 * cached too, instead of being reread each time. Each logo setter and clear method writes the
 * preference and then updates the cache, keeping the two in step. All other values are read
 * straight from preferences on every call, with defaults of -1, 0, "" or null, and nearly all
 * methods synchronize on the instance to guard the lazily filled cache.
 */
package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState;
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;
import com.lorvirio.alarmmobile.core.util.StringUtils;

public class BrandingPreferencesAdapter extends BasePreferencesAdapter implements BrandingAdapter {

    private static final String HEADER_LOGO_KEY = "BRANDING_HEADER_LOGO_KEY";
    private static final String HEADER_LOGO_DARK_KEY = "BRANDING_HEADER_LOGO_DARK_KEY";
    private static final String LOGIN_LOGO_KEY = "BRANDING_LOGIN_LOGO_KEY";
    private static final String FOOTER_LOGO_KEY = "BRANDING_FOOTER_LOGO_KEY";
    private static final String LEGAL_AGREEMENTS_MESSAGE_KEY = "BRANDING_LEGAL_AGREEMENTS_MESSAGE_KEY";
    private static final String INSUFFICIENT_SERVICE_PLAN_MESSAGE_KEY = "BRANDING_INSUFFICIENT_SERVICE_PLAN_MESSAGE_KEY";
    private static final String HASH_CODE_KEY = "BRANDING_HASH_CODE_KEY";
    private static final String PRIMARY_COLOR_KEY = "BRANDING_PRIMARY_COLOR_KEY";
    private static final String PRIMARY_COLOR_DARK_KEY = "BRANDING_PRIMARY_COLOR_DARK_KEY";
    private static final String PRIMARY_COLOR_HIGHCONTRAST_KEY = "BRANDING_PRIMARY_COLOR_HIGHCONTRAST_KEY";
    private static final String PRIMARY_COLOR_DARK_HIGHCONTRAST_KEY = "BRANDING_PRIMARY_COLOR_DARK_HIGHCONTRAST_KEY";
    private static final String ACCENT_COLOR_KEY = "BRANDING_ACCENT_COLOR_KEY";
    private static final String ACCENT_COLOR_DARK_KEY = "BRANDING_ACCENT_COLOR_DARK_KEY";
    private static final String ACCENT_COLOR_HIGHCONTRAST_KEY = "BRANDING_ACCENT_COLOR_HIGHCONTRAST_KEY";
    private static final String ACCENT_COLOR_DARK_HIGHCONTRAST_KEY = "BRANDING_ACCENT_COLOR_DARK_HIGHCONTRAST_KEY";
    private static final String ACTION_COLOR_KEY = "BRANDING_ACTION_COLOR_KEY";
    private static final String ACTION_COLOR_DARK_KEY = "BRANDING_ACTION_COLOR_DARK_KEY";
    private static final String ACTION_COLOR_HIGHCONTRAST_KEY = "BRANDING_ACTION_COLOR_HIGHCONTRAST_KEY";
    private static final String ACTION_COLOR_DARK_HIGHCONTRAST_KEY = "BRANDING_ACTION_COLOR_DARK_HIGHCONTRAST_KEY";

    private static final String TOOLBAR_TEXT_COLOR_KEY = "BRANDING_TOOLBAR_TEXT_COLOR_KEY";
    private static final String DEALER_NAME_KEY = "BRANDING_DEALER_NAME_KEY";
    private static final String DEALER_ID_KEY = "BRANDING_DEALER_ID_KEY";
    private static final String POWERED_BY_FOOTER_STATE = "BRANDING_POWERED_BY_FOOTER_STATE";
    private static final String IS_COMMERCIAL = "BRANDING_IS_COMMERCIAL";

    /**
     * These flags separate "not read yet" from "read and absent". Without them, a logo that is
     * missing would be looked up in preferences again on every get.
     */
    private boolean mFooterLogoLoaded = false;
    private boolean mHeaderLogoLoaded = false;
    private boolean mHeaderLogoDarkLoaded = false;
    private boolean mLoginLogoLoaded = false;

    /**
     * Each field holds the decoded bytes, or the very array reference passed to the setter.
     */
    private byte[] mHeaderLogo;
    private byte[] mHeaderLogoDark;
    private byte[] mLoginLogo;
    private byte[] mFooterLogo;

    public BrandingPreferencesAdapter(Context context) {
        // All keys live in a preference file named "BRANDING_PREFERENCE_KEY", opened in private
        // mode.
        super(context.getSharedPreferences("BRANDING_PREFERENCE_KEY", Context.MODE_PRIVATE));
    }

    @Override
    public synchronized byte[] getHeaderLogo() {
        // On the first call, this reads the hex string. A missing key or an empty string both
        // leave the logo null, and anything else is decoded by fromHex.
        if (!mHeaderLogoLoaded) {
            final String rawHeaderLogo = getString(HEADER_LOGO_KEY, null);
            if (StringUtils.isNullOrEmpty(rawHeaderLogo)) {
                mHeaderLogo = null;
            }
            else {
                mHeaderLogo = StringUtils.fromHex(rawHeaderLogo);
            }
            // The flag is set only after decoding, so if fromHex throws, the next call tries the
            // read again.
            mHeaderLogoLoaded = true;
        }

        return mHeaderLogo;
    }

    @Override
    public synchronized byte[] getHeaderLogoDark() {
        if (!mHeaderLogoDarkLoaded) {
            final String rawHeaderLogoDark = getString(HEADER_LOGO_DARK_KEY, null);
            if (StringUtils.isNullOrEmpty(rawHeaderLogoDark)) {
                mHeaderLogoDark = null;
            }
            else {
                mHeaderLogoDark = StringUtils.fromHex(rawHeaderLogoDark);
            }
            mHeaderLogoDarkLoaded = true;
        }

        return mHeaderLogoDark;
    }

    @Override
    public synchronized void setHeaderLogo(final byte[] logo) {
        // Writes the hex form first and then caches the original bytes, so later gets skip
        // decoding.
        putString(HEADER_LOGO_KEY, StringUtils.toHex(logo));
        mHeaderLogo = logo;
        mHeaderLogoLoaded = true;
    }

    @Override
    public synchronized void setHeaderLogoDark(final byte[] logoDark) {
        putString(HEADER_LOGO_DARK_KEY, StringUtils.toHex(logoDark));
        mHeaderLogoDark = logoDark;
        mHeaderLogoDarkLoaded = true;
    }

    @Override
    public synchronized void clearHeaderLogo() {
        // Clearing marks the logo as loaded with a null value, so the next get returns null
        // without touching preferences.
        remove(HEADER_LOGO_KEY);
        mHeaderLogo = null;
        mHeaderLogoLoaded = true;
    }

    @Override
    public synchronized void clearHeaderLogoDark() {
        remove(HEADER_LOGO_DARK_KEY);
        mHeaderLogoDark = null;
        mHeaderLogoDarkLoaded = true;
    }

    @Override
    public synchronized byte[] getLoginLogo() {
        if (!mLoginLogoLoaded) {
            final String rawLoginLogo = getString(LOGIN_LOGO_KEY, null);
            if (StringUtils.isNullOrEmpty(rawLoginLogo)) {
                mLoginLogo = null;
            }
            else {
                mLoginLogo = StringUtils.fromHex(rawLoginLogo);
            }
            mLoginLogoLoaded = true;
        }

        return mLoginLogo;
    }

    @Override
    public synchronized void setLoginLogo(final byte[] logo) {
        putString(LOGIN_LOGO_KEY, StringUtils.toHex(logo));
        mLoginLogo = logo;
        mLoginLogoLoaded = true;
    }

    @Override
    public synchronized void clearLoginLogo() {
        remove(LOGIN_LOGO_KEY);
        mLoginLogo = null;
        mLoginLogoLoaded = true;
    }

    @Override
    public synchronized byte[] getFooterLogo() {
        // Follows the same lazy read-and-cache steps as the header and login logos, using its own
        // key and flag.
        if (!mFooterLogoLoaded) {
            final String rawFooterLogo = getString(FOOTER_LOGO_KEY, null);
            if (StringUtils.isNullOrEmpty(rawFooterLogo)) {
                mFooterLogo = null;
            }
            else {
                mFooterLogo = StringUtils.fromHex(rawFooterLogo);
            }

            mFooterLogoLoaded = true;
        }

        return mFooterLogo;
    }

    @Override
    public synchronized void setFooterLogo(final byte[] logo) {
        putString(FOOTER_LOGO_KEY, StringUtils.toHex(logo));
        mFooterLogo = logo;
        mFooterLogoLoaded = true;
    }

    @Override
    public synchronized void clearFooterLogo() {
        remove(FOOTER_LOGO_KEY);
        mFooterLogo = null;
        mFooterLogoLoaded = true;
    }

    @Override
    public synchronized String getLegalAgreementsMessage() {
        // Messages are not cached and are read from preferences on each call, returning null when
        // never stored.
        return getString(LEGAL_AGREEMENTS_MESSAGE_KEY, null);
    }

    @Override
    public synchronized void setLegalAgreementsMessage(final String message) {
        putString(LEGAL_AGREEMENTS_MESSAGE_KEY, message);
    }

    @Override
    public synchronized String getInsufficientServicePlanMessage() {
        return getString(INSUFFICIENT_SERVICE_PLAN_MESSAGE_KEY, null);
    }

    @Override
    public synchronized void setInsufficientServicePlanMessage(final String message) {
        putString(INSUFFICIENT_SERVICE_PLAN_MESSAGE_KEY, message);
    }

    @Override
    public synchronized void setDealerId(final int dealerId) {
        putInt(DEALER_ID_KEY, dealerId);
    }

    @Override
    public synchronized String getDealerName() {
        // Returns "" rather than null when no dealer name is stored.
        return getString(DEALER_NAME_KEY, "");
    }
    @Override
    public synchronized int getHashCode() {
        // Returns -1 when no hash code has been stored.
        return getInt(HASH_CODE_KEY, -1);
    }

    @Override
    public synchronized void setHashCode(final int hashCode) {
        putInt(HASH_CODE_KEY, hashCode);
    }

    @Override
    public synchronized void setPrimaryColor(final int primaryColor) {
        putInt(PRIMARY_COLOR_KEY, primaryColor);
    }

    @Override
    public synchronized void setPrimaryColorDark(final int primaryColorDark) {
        putInt(PRIMARY_COLOR_DARK_KEY, primaryColorDark);
    }

    @Override
    public synchronized void setPrimaryColorHighContrast(final int primaryColorHighContrast) {
        // High-contrast colours are written under their own keys, but this class reads none of
        // them back.
        putInt(PRIMARY_COLOR_HIGHCONTRAST_KEY, primaryColorHighContrast);
    }

    @Override
    public synchronized void setPrimaryColorDarkHighContrast(final int primaryColorDarkHighContrast) {
        putInt(PRIMARY_COLOR_DARK_HIGHCONTRAST_KEY, primaryColorDarkHighContrast);
    }

    @Override
    public synchronized int getPrimaryColor() {
        // Returns -1 when the colour was never set, so an unset colour cannot be told apart from a
        // stored -1.
        return getInt(PRIMARY_COLOR_KEY, -1);
    }

    @Override
    public synchronized int getPrimaryColorDark() {
        return getInt(PRIMARY_COLOR_DARK_KEY, -1);
    }

    @Override
    public synchronized void setAccentColor(final int accentColor) {
        putInt(ACCENT_COLOR_KEY, accentColor);
    }

    @Override
    public synchronized void setAccentColorDark(final int accentColorDark) {
        putInt(ACCENT_COLOR_DARK_KEY, accentColorDark);
    }

    @Override
    public synchronized void setAccentColorHighContrast(final int accentColorHighContrast) {
        putInt(ACCENT_COLOR_HIGHCONTRAST_KEY, accentColorHighContrast);
    }

    @Override
    public synchronized void setAccentColorDarkHighContrast(final int accentColorDarkHighContrast) {
        putInt(ACCENT_COLOR_DARK_HIGHCONTRAST_KEY, accentColorDarkHighContrast);
    }

    @Override
    public synchronized int getAccentColor() {
        return getInt(ACCENT_COLOR_KEY, -1);
    }

    @Override
    public synchronized int getAccentColorDark() {
        return getInt(ACCENT_COLOR_DARK_KEY, -1);
    }

    @Override
    public synchronized void setActionColor(final int actionColor) {
        putInt(ACTION_COLOR_KEY, actionColor);
    }

    @Override
    public synchronized void setActionColorDark(final int actionColorDark) {
        putInt(ACTION_COLOR_DARK_KEY, actionColorDark);
    }

    @Override
    public synchronized void setActionColorHighContrast(final int actionColorHighContrast) {
        putInt(ACTION_COLOR_HIGHCONTRAST_KEY, actionColorHighContrast);
    }

    @Override
    public synchronized void setActionColorDarkHighContrast(final int actionColorDarkHighContrast) {
        putInt(ACTION_COLOR_DARK_HIGHCONTRAST_KEY, actionColorDarkHighContrast);
    }

    @Override
    public synchronized int getActionColor() {
        return getInt(ACTION_COLOR_KEY, -1);
    }

    @Override
    public synchronized int getActionColorDark() {
        return getInt(ACTION_COLOR_DARK_KEY, -1);
    }

    @Override
    public synchronized void setToolbarTextColor(final int toolbarTextColor) {
        putInt(TOOLBAR_TEXT_COLOR_KEY, toolbarTextColor);
    }

    @Override
    public synchronized int getToolbarTextColor() {
        return getInt(TOOLBAR_TEXT_COLOR_KEY, -1);
    }

    @Override
    public synchronized PoweredByFooterState getPoweredByFooterState() {
        // The state is stored as an int that defaults to 0 when unset, and
        // PoweredByFooterState.Converter.fromInt turns it back into a state.
        return PoweredByFooterState.Converter.fromInt(getInt(POWERED_BY_FOOTER_STATE, 0));
    }

    @Override
    public void setIsCommercial(final boolean isCommercial) {
        putBoolean(IS_COMMERCIAL, isCommercial);
    }

    @Override
    public synchronized void setPoweredByFooterState(final PoweredByFooterState poweredByFooterState) {
        // Stores the state's getValue() code, which the getter converts back. A null state throws
        // NullPointerException here.
        putInt(POWERED_BY_FOOTER_STATE, poweredByFooterState.getValue());
    }

}
