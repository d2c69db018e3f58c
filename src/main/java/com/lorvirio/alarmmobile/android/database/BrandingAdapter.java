/*
 * Defines storage for dealer branding: logo images kept as raw bytes with get, set and clear
 * operations, two messages, colour ints, a hash code, dealer fields and the powered-by footer
 * state. Several members are write-only in this contract, including setDealerId, setIsCommercial
 * and the high-contrast colour setters, and getDealerName has no setter here.
 */
package com.lorvirio.alarmmobile.android.database;

import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState;

public interface BrandingAdapter {
    byte[] getHeaderLogo();
    void setHeaderLogo(final byte[] logo);
    /**
     * Clearing is separate from setting, so an implementation can remove the stored logo instead
     * of storing an empty value.
     */
    void clearHeaderLogo();

    byte[] getHeaderLogoDark();
    void setHeaderLogoDark(final byte[] logoDark);
    void clearHeaderLogoDark();

    byte[] getLoginLogo();
    void setLoginLogo(final byte[] logo);
    void clearLoginLogo();

    byte[] getFooterLogo();
    void setFooterLogo(final byte[] logo);
    void clearFooterLogo();

    PoweredByFooterState getPoweredByFooterState();

    String getLegalAgreementsMessage();
    void setLegalAgreementsMessage(final String message);

    String getInsufficientServicePlanMessage();
    void setInsufficientServicePlanMessage(final String message);

    /**
     * Only a getter is declared, so this contract gives no way to write the dealer name.
     */
    String getDealerName();

    void setDealerId(final int dealerId);
    int getHashCode();
    void setHashCode(final int hashCode);

    /**
     * Each colour role has four setters (normal, dark and their high-contrast forms), but only the
     * normal and dark getters are declared.
     */
    void setPrimaryColor(final int primaryColor);
    void setPrimaryColorDark(final int primaryColorDark);
    void setPrimaryColorHighContrast(final int primaryColorHighContrast);
    void setPrimaryColorDarkHighContrast(final int primaryColorDarkHighContrast);
    int getPrimaryColor();
    int getPrimaryColorDark();

    void setAccentColor(final int accentColor);
    void setAccentColorDark(final int accentColorDark);
    void setAccentColorHighContrast(final int accentColorHighContrast);
    void setAccentColorDarkHighContrast(final int accentColorDarkHighContrast);
    int getAccentColor();
    int getAccentColorDark();

    void setActionColor(final int actionColor);
    void setActionColorDark(final int actionColorDark);
    void setActionColorHighContrast(final int actionColorHighContrast);
    void setActionColorDarkHighContrast(final int actionColorDarkHighContrast);
    int getActionColor();
    int getActionColorDark();

    void setToolbarTextColor(final int toolbarTextColor);
    int getToolbarTextColor();
    void setPoweredByFooterState(PoweredByFooterState poweredByFooterState);

    void setIsCommercial(final boolean isCommercial);
}
