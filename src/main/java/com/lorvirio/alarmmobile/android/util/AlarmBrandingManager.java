/*
 * Resolves the colors, logos and messages the app draws with. Values a dealer stored through a
 * BrandingAdapter come first, and color resources are the fallback. Each color getter picks the
 * stored dark or light variant from the current dark-theme state, treats -1 as not stored, and
 * forces full alpha on stored values. The toolbar and spinner colors switch to fixed alarm
 * resources whenever the application reports it is in alarm. Setters and clear methods forward
 * unchanged to the same adapter the getters read from.
 */
package com.lorvirio.alarmmobile.android.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.database.BrandingAdapter;
import com.lorvirio.alarmmobile.android.database.BrandingPreferencesAdapter;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState;
import com.lorvirio.alarmmobile.branding.manager.BrandingManager;

public class AlarmBrandingManager implements BrandingManager
{
    /**
     * Fallback context that each color getter uses when its caller passes null. It is also the
     * source of resources for the dark-theme checks in getHeaderLogo and getToolbarTextColor.
     */
    private final Context mContext;
    private final BrandingAdapter mBrandingAdapter;
    private final AlarmApplication mApplication;
    /**
     * When false, every haveDealer... check fails, so colors always come from resources even if
     * the adapter holds dealer values. Setters still write to the adapter.
     */
    private final boolean mUseDealerSiteBranding;

    public AlarmBrandingManager(Context context, AlarmApplication application)
    {
        // Defaults to the preferences-backed adapter with dealer branding turned on.
        this(context, application, new BrandingPreferencesAdapter(context), true);
    }

    public AlarmBrandingManager(Context context,
                                AlarmApplication application,
                                BrandingAdapter adapter,
                                boolean useDealerSiteBranding)
    {
        mContext = context;
        mBrandingAdapter = adapter;
        mApplication = application;
        mUseDealerSiteBranding = useDealerSiteBranding;
    }

    @Override
    public boolean hasCustomBrandingColor(Context context)
    {
        // getBrandingColor substitutes mContext for a null context and falls back to the
        // branding_primary resource. The result is therefore true unless the resolved color itself
        // equals -1.
        return getBrandingColor(context) != -1;
    }

    private boolean haveDealerBrandingPrimaryColor()
    {
        // -1 is treated as an unset color. Each of these checks also requires dealer branding to
        // be enabled, so callers need not test mUseDealerSiteBranding themselves.
        return mUseDealerSiteBranding && mBrandingAdapter.getPrimaryColor() != -1;
    }

    private boolean haveDealerBrandingPrimaryColorDark()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getPrimaryColorDark() != -1;
    }

    private boolean haveDealerBrandingAccentColor()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getAccentColor() != -1;
    }

    private boolean haveDealerBrandingAccentColorDark()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getAccentColorDark() != -1;
    }

    private boolean haveDealerBrandingActionColor()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getActionColor() != -1;
    }

    private boolean haveDealerBrandingActionColorDark()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getActionColorDark() != -1;
    }

    private boolean haveDealerToolbarTextColor()
    {
        return mUseDealerSiteBranding && mBrandingAdapter.getToolbarTextColor() != -1;
    }


    private int getDealerBrandingPrimaryColor()
    {
        // OR-ing with 0xff000000 forces the alpha byte to fully opaque, so a stored 0x3366CC comes
        // back as 0xFF3366CC; every dealer getter below does the same. Call the matching
        // haveDealer... check first, since an unset -1 would pass through as 0xFFFFFFFF.
        return mBrandingAdapter.getPrimaryColor() | 0xff000000;
    }

    private int getDealerBrandingPrimaryColorDark()
    {
        return mBrandingAdapter.getPrimaryColorDark() | 0xff000000;
    }

    private int getDealerBrandingAccentColor()
    {
        return mBrandingAdapter.getAccentColor() | 0xff000000;
    }

    private int getDealerBrandingAccentColorDark()
    {
        return mBrandingAdapter.getAccentColorDark() | 0xff000000;
    }

    private int getDealerBrandingActionColor()
    {
        return mBrandingAdapter.getActionColor() | 0xff000000;
    }

    private int getDealerBrandingActionColorDark()
    {
        return mBrandingAdapter.getActionColorDark() | 0xff000000;
    }

    @Override
    public int getRefreshColor(Context context)
    {
        // Null falls back to mContext here, and getAccentColor repeats the same substitution.
        context = context != null ? context : mContext;
        return getAccentColor(context);
    }

    @Override
    public int getNotificationBarColor(Context context)
    {
        // Inherits the alarm switch from getToolbarColor, so the notification bar changes to the
        // alarm color together with the toolbar.
        return getToolbarColor(context);
    }

    @Override
    public int getBrandingColor(Context context)
    {
        context = context == null ? mContext : context;
        // The theme is read from the given context's resources, so two contexts with different
        // configurations can yield different variants.
        final boolean useDarkTheme = Utils.isDarkThemeActive(context.getResources());

        // Dark and light variants are chosen independently. In dark theme with only a light dealer
        // color stored, the branding_primary resource is used, not the light dealer color.
        if(useDarkTheme && haveDealerBrandingPrimaryColorDark()) {
            return getDealerBrandingPrimaryColorDark();
        } else if(!useDarkTheme && haveDealerBrandingPrimaryColor()) {
            return getDealerBrandingPrimaryColor();
        } else {
            return getCustomAppPrimaryColor(context);
        }
    }

    @Override
    public int getAccentColor()
    {
        return getAccentColor(mContext);
    }

    @Override
    public int getAccentColor(Context context)
    {
        context = context == null ? mContext : context;
        final boolean useDarkTheme = Utils.isDarkThemeActive(context.getResources());

        // Same selection as getBrandingColor: the stored variant matching the theme, else the
        // branding_accent resource.
        if(useDarkTheme && haveDealerBrandingAccentColorDark()) {
            return getDealerBrandingAccentColorDark();
        } else if(!useDarkTheme && haveDealerBrandingAccentColor()) {
            return getDealerBrandingAccentColor();
        } else {
            return getCustomAppAccentColor(context);
        }
    }

    @Override
    public int getActionColor()
    {
        return getActionColor(mContext);
    }

    @Override
    public int getActionColor(Context context)
    {
        context = context == null ? mContext : context;
        final boolean useDarkTheme = Utils.isDarkThemeActive(context.getResources());

        // Same selection again, falling back to the branding_action resource.
        if(useDarkTheme && haveDealerBrandingActionColorDark()) {
            return getDealerBrandingActionColorDark();
        } else if(!useDarkTheme && haveDealerBrandingActionColor()) {
            return getDealerBrandingActionColor();
        } else {
            return getCustomAppActionColor(context);
        }
    }

    @Override
    public int getToolbarColor(Context context)
    {
        context = context == null ? mContext : context;

        // While the application is in alarm, the alarm color overrides all branding, dealer or
        // resource.
        return mApplication.isInAlarm() ? getAdtAlarmColor(context) : getBrandingColor(context);
    }

    @Override
    public int getSpinnerSwipeColor(Context context)
    {
        context = context == null ? mContext : context;
        if (mApplication.isInAlarm())
        {
            // In alarm the spinner uses the darker alarm resource instead of deriving a color from
            // the toolbar.
            return getAdtAlarmDarkColor(context);
        }

        // Otherwise BrandingUtils derives the color from the toolbar color and the toolbar
        // highlight resource. Outside alarm, getToolbarColor returns the same value as
        // getBrandingColor.
        return BrandingUtils.getDarkerOrLighterColor(getToolbarColor(context),
                getToolbarHighlightColor(context), false);
    }

    private int getCustomAppPrimaryColor(Context context)
    {
        // ContextCompat.getColor resolves against the given context, so any
        // configuration-qualified variant of the resource applies for that context.
        return ContextCompat.getColor(context, R.color.branding_primary);
    }

    private int getCustomAppAccentColor(Context context)
    {
        return ContextCompat.getColor(context, R.color.branding_accent);
    }

    private int getCustomAppActionColor(Context context)
    {
        return ContextCompat.getColor(context, R.color.branding_action);
    }

    private int getToolbarHighlightColor(Context context)
    {
        return ContextCompat.getColor(context, R.color.branding_toolbar_highlight);
    }

    @Override
    public int getToolbarTextColor(Context context)
    {
        context = context == null ? mContext : context;

        // Dark theme always uses the action_bar_icon_color resource, and the dealer toolbar text
        // color applies only in light theme, made opaque as above. The theme check reads mContext,
        // not the passed context.
        return !haveDealerToolbarTextColor() || Utils.isDarkThemeActive(mContext.getResources()) ?
                ContextCompat.getColor(context, R.color.action_bar_icon_color)
                : mBrandingAdapter.getToolbarTextColor() | 0xff000000;
    }

    private int getAdtAlarmColor(Context context)
    {
        return ContextCompat.getColor(context, R.color.monarch);
    }

    private int getAdtAlarmDarkColor(Context context)
    {
        return ContextCompat.getColor(context,R.color.brick_red);
    }

  //Methods that map to BrandingAdapter functionality

    @Override
    public String getDealerName()
    {
        // From here on, members forward to the adapter unchanged. Only getHeaderLogo adds theme
        // selection.
        return mBrandingAdapter.getDealerName();
    }

    @Override
    public boolean hasHeaderLogo()
    {
        return mBrandingAdapter.getHeaderLogo() != null;
    }

    public boolean hasHeaderLogoDark()
    {
        return mBrandingAdapter.getHeaderLogoDark() != null;
    }

    @Override
    public byte[] getHeaderLogo()
    {
        // The dark logo is returned only when dark theme is active and one is stored. Otherwise
        // the light logo is returned, which is null whenever hasHeaderLogo is false.
        if (Utils.isDarkThemeActive(mContext.getResources())
                && hasHeaderLogoDark()) {
            return mBrandingAdapter.getHeaderLogoDark();
        }

        return mBrandingAdapter.getHeaderLogo();
    }

    @Override
    public byte[] getFooterLogo()
    {
        return mBrandingAdapter.getFooterLogo();
    }

    @Override
    public byte[] getLoginLogo()
    {
        return mBrandingAdapter.getLoginLogo();
    }

    @Override
    public int getHashCode()
    {
        return mBrandingAdapter.getHashCode();
    }

    @Override
    public String getInsufficientServicePlanMessage()
    {
        return mBrandingAdapter.getInsufficientServicePlanMessage();
    }

    @Override
    public String getLegalAgreementsMessage()
    {
        return mBrandingAdapter.getLegalAgreementsMessage();
    }

    @Override
    public PoweredByFooterState getPoweredByFooterState() {
        return mBrandingAdapter.getPoweredByFooterState();
    }

    @Override
    public void setDealerId(int dealerId)
    {
        mBrandingAdapter.setDealerId(dealerId);
    }

    @Override
    public void setPrimaryColor(int color)
    {
        // Colors are stored as given. Alpha is forced only when the dealer getters read them back.
        mBrandingAdapter.setPrimaryColor(color);
    }

    @Override
    public void setPrimaryColorDark(int color)
    {
        mBrandingAdapter.setPrimaryColorDark(color);
    }

    @Override
    public void setPrimaryColorHighContrast(int color)
    {
        mBrandingAdapter.setPrimaryColorHighContrast(color);
    }

    @Override
    public void setPrimaryColorDarkHighContrast(int color)
    {
        mBrandingAdapter.setPrimaryColorDarkHighContrast(color);
    }

    @Override
    public void setAccentColor(int color)
    {
        mBrandingAdapter.setAccentColor(color);
    }

    @Override
    public void setAccentColorDark(int color)
    {

        mBrandingAdapter.setAccentColorDark(color);
    }

    @Override
    public void setAccentColorHighContrast(int color)
    {
        mBrandingAdapter.setAccentColorHighContrast(color);
    }

    @Override
    public void setAccentColorDarkHighContrast(int color)
    {
        mBrandingAdapter.setAccentColorDarkHighContrast(color);
    }

    @Override
    public void setActionColor(int color)
    {
        mBrandingAdapter.setActionColor(color);
    }

    @Override
    public void setActionColorDark(int color)
    {
        mBrandingAdapter.setActionColorDark(color);
    }

    @Override
    public void setActionColorHighContrast(int color)
    {
        mBrandingAdapter.setActionColorHighContrast(color);
    }

    @Override
    public void setActionColorDarkHighContrast(int color)
    {
        mBrandingAdapter.setActionColorDarkHighContrast(color);
    }

    @Override
    public void setLoginLogo(byte[] logo)
    {
        mBrandingAdapter.setLoginLogo(logo);
    }

    @Override
    public void setHeaderLogo(byte[] logo)
    {
        mBrandingAdapter.setHeaderLogo(logo);
    }

    @Override
    public void setHeaderLogoDark(byte[] logo)
    {
        mBrandingAdapter.setHeaderLogoDark(logo);
    }

    @Override
    public void setFooterLogo(byte[] logo)
    {
        mBrandingAdapter.setFooterLogo(logo);
    }

    @Override
    public void setHashCode(int hashCode)
    {
        mBrandingAdapter.setHashCode(hashCode);
    }

    @Override
    public void setInsufficientServicePlanMessage(String message)
    {
        mBrandingAdapter.setInsufficientServicePlanMessage(message);
    }

    @Override
    public void setLegalAgreementsMessage(String message)
    {
        mBrandingAdapter.setLegalAgreementsMessage(message);
    }

    @Override
    public void setToolbarTextColor(int color)
    {
        // getToolbarTextColor reads this value back only in light theme.
        mBrandingAdapter.setToolbarTextColor(color);
    }

    @Override
    public void setPoweredByFooterState(PoweredByFooterState state)
    {
        mBrandingAdapter.setPoweredByFooterState(state);
    }

    @Override
    public void setCommercial(boolean isCommercial)
    {
        mBrandingAdapter.setIsCommercial(isCommercial);
    }

    @Override
    public void clearLoginLogo()
    {
        mBrandingAdapter.clearLoginLogo();
    }

    @Override
    public void clearHeaderLogo()
    {
        mBrandingAdapter.clearHeaderLogo();
    }

    @Override
    public void clearHeaderLogoDark()
    {
        mBrandingAdapter.clearHeaderLogoDark();
    }

    @Override
    public void clearFooterLogo()
    {
        mBrandingAdapter.clearFooterLogo();
    }
}
