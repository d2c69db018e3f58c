/*
 * Builds the RemoteViews for a home-screen scene widget and pushes them to AppWidgetManager under
 * the widget's id. updateWidgetUi is the entry point: it picks the enabled or the disabled
 * rendering from the widget's state and the account-setup flag. The enabled path resolves a light
 * colour and a dark-mode colour, then maps them onto fixed palette layouts and drawables, with
 * black variants as the fallback. The disabled path shows a warning glyph, text that depends on
 * the state, and a click intent that exists only when the account is logged out.
 */
package com.lorvirio.alarmmobile.android.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.WidgetRequestServiceReceiver;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetLayoutEnum;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetStateEnum;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent;

public class WidgetUtils
{
    /**
     * Builds the full runnable widget. The day/night drawables are applied first, and the
     * light-theme block at the end overrides several of them. This order matters: moving that
     * block earlier would let the day/night values win in light theme.
     */
    private static void enableWidget(Context context, SceneWidget widget)
    {

        RemoteViews views;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        views = new RemoteViews(context.getPackageName(), getResourceForWidgetLayout(widget.getLayout()));
        views.setViewVisibility(R.id.widget_scene_image, View.VISIBLE);
        views.setImageViewResource(R.id.widget_scene_image, GlyphConstantsConverter.GlyphConstantFromName(widget.getImage()));
        // Only the dark-mode colour parse below is guarded. An unparseable light colour throws
        // IllegalArgumentException out of this method, and the widget is not updated.
        int mBackgroundColor = Color.parseColor(widget.getImageColor());
        // Placeholder only; the try or the catch always replaces it before use.
        int mBackgroundDarkModeColor = 0;

        try
        {
            mBackgroundDarkModeColor = Color.parseColor(widget.getImageDarkModeColor());
        }
        catch (IllegalArgumentException e)
        {
            BaseLogger.i(e, e.getMessage());

            // If the color was invalid, get a darkmode color we should use
            int mColor = mBackgroundColor;
            // The light and dark resource arrays are read as parallel lists, so the index of the
            // light colour picks its dark partner. For example, a light colour at index 2 of
            // action_icon_colors yields index 2 of action_icon_dark_mode_colors.
            int[] lightColorArray = context.getResources().getIntArray(R.array.action_icon_colors);
            int colorPosition = ActionsUtils.getPositionByActionSetColor(lightColorArray, mColor);
            int[] darkColorArray = context.getResources().getIntArray(R.array.action_icon_dark_mode_colors);

            // A position of -1 means the light colour is not in the palette, so no dark partner
            // exists.
            if(colorPosition == -1)
            {
                // If we didn't match any color, use the fallback dark color
                mBackgroundDarkModeColor = ContextCompat.getColor(context, R.color.action_icon_black_dark);
            }
            else
            {
                // Use the matching dark color
                mBackgroundDarkModeColor = darkColorArray[colorPosition];
            }
        }

        // A coloured drawable is chosen only when both colours form the same palette pair; any
        // other combination falls back to the black drawable.
        int backgroundResId = getDrawableForDayNightCancelAction(context, mBackgroundColor, mBackgroundDarkModeColor);
        // setInt with a method name calls that ImageView method inside the host process, so the
        // background is set by resource id without inflating anything locally.
        views.setInt(R.id.widget_cancel_button_background, "setImageResource", backgroundResId);

        // Hide the Widget Request Cancel button
        views.setViewVisibility(R.id.cancel_widget_request, View.GONE);

        // Tapping anywhere on the widget layout fires the intent that executes this widget's
        // scene.
        PendingIntent pendingIntent = WidgetRequestServiceReceiver.getExecuteWidgetPendingIntent(context, widget);
        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
        views.setTextViewText(R.id.widget_text, widget.getSceneName());

        // The container is made visible before it is filled, because disableWidget hides it with
        // INVISIBLE.
        views.setViewVisibility(R.id.progress_bar_container, View.VISIBLE);
        inflateNewProgressBarLayout(context, views, mBackgroundColor, mBackgroundDarkModeColor);

        // In light theme the circle, rectangle, glyph and close icon are tinted white. The cancel
        // background is replaced with a drawable chosen from the light colour alone, and the text
        // gets the widget text colour.
        if (!Utils.isDarkThemeEnabled())
        {
            // Despite its name, this holds a resolved colour int, not a drawable id, and it is
            // passed as a colour filter.
            int drawableId = ContextCompat.getColor(context, android.R.color.white);
            views.setInt(R.id.widget_white_circle, "setColorFilter", drawableId);
            views.setInt(R.id.widget_rectangle, "setColorFilter", drawableId);
            views.setInt(R.id.widget_scene_image, "setColorFilter", drawableId);
            views.setInt(R.id.widget_cancel_button_background, "setImageResource", getDrawableForCancelAction(context, mBackgroundColor));
            views.setInt(R.id.icon_close, "setColorFilter", drawableId);
            views.setTextColor(R.id.widget_text, ContextCompat.getColor(context, R.color.widget_text_color));
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(widget.getWidgetId(), views);
    }

    /**
     * The widget is runnable only when its state is ACTIVE and no account setup is in
     * progress. accountSetupInProgress is unboxed only when the state is ACTIVE, so it must not be
     * null in that case.
     */
    public static void updateWidgetUi(Context context, SceneWidget widget, Boolean accountSetupInProgress)
    {
        if (widget.getState() == SceneWidgetStateEnum.ACTIVE && !accountSetupInProgress)
        {
            enableWidget(context, widget);
        }
        else
        {
            disableWidget(context, widget);
        }
    }

    /**
     * Any layout other than ONE_BY_ONE, including null, maps to the larger widget_icon layout.
     */
    public static int getResourceForWidgetLayout(SceneWidgetLayoutEnum layout)
    {
        return layout == SceneWidgetLayoutEnum.ONE_BY_ONE ? R.layout.widget_icon_1x1 : R.layout.widget_icon;
    }

    /**
     * Same rule as getResourceForWidgetLayout, but it picks the disabled layouts.
     */
    private static int getResourceForDisabledWidgetLayout(SceneWidgetLayoutEnum layout)
    {
        return layout == SceneWidgetLayoutEnum.ONE_BY_ONE ? R.layout.widget_icon_1x1_disabled : R.layout.widget_icon_disabled;
    }

    /**
     * Fills the progress container with a coloured bar and then a white ring on top of it. In dark
     * theme the bar is chosen from the colour pair; otherwise it is chosen from the light colour
     * alone.
     */
    private static void inflateNewProgressBarLayout(Context context, RemoteViews views, int mBackgroundColor, int mBackgroundDarkModeColor)
    {
        int inflateLayout = Utils.isDarkThemeEnabled() ? getLayoutForDayNightProgressBar(context, mBackgroundColor, mBackgroundDarkModeColor) : getLayoutForProgressBar(context, mBackgroundColor);
        RemoteViews colorProgressBarViews = new RemoteViews(context.getPackageName(), inflateLayout);

        // Clears earlier children so that repeated updates on the same views do not stack extra
        // bars.
        views.removeAllViews(R.id.progress_bar_container);
        views.addView(R.id.progress_bar_container, colorProgressBarViews);
        // A maximum of 1 and progress of 1, not indeterminate, draws a full bar.
        views.setProgressBar(R.id.widget_progress_bar, 1, 1, false);

        // The ring added second sits after the coloured bar in the container. Its variant follows
        // the same dark-theme check as the bar.
        int resId = Utils.isDarkThemeEnabled() ? R.layout.white_progress_bar_ring_layout_dark : R.layout.white_progress_bar_ring_layout;
        RemoteViews whiteProgressBarViews = new RemoteViews(context.getPackageName(), resId);
        views.addView(R.id.progress_bar_container, whiteProgressBarViews);
    }

    /**
     * Compares the colour against each resolved palette colour in turn, and the first match wins.
     * An off-palette value, such as a custom colour string, gets the black layout.
     */
    private static int getLayoutForProgressBar(Context context, int mBackgroundColor)
    {
        // The -1 never escapes, because every branch below assigns a layout.
        int resId = -1;
        if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_red))
        {
            resId = R.layout.red_progress_bar_layout;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_orange))
        {
            resId = R.layout.orange_progress_bar_layout;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_yellow))
        {
            resId = R.layout.yellow_progress_bar_layout;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_green))
        {
            resId = R.layout.green_progress_bar_layout;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_blue))
        {
            resId = R.layout.blue_progress_bar_layout;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_purple))
        {
            resId = R.layout.purple_progress_bar_layout;
        }
        else
        {
            resId = R.layout.black_progress_bar_layout;
        }
        return resId;
    }

    /**
     * Both colours must match the same palette entry. For example, red light with blue dark
     * matches no branch and yields the black day/night layout.
     */
    private static int getLayoutForDayNightProgressBar(Context context, int mBackgroundColor, int mBackgroundDarkModeColor)
    {
        int resId = -1;
        if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_red) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_red_dark))
        {
            resId = R.layout.red_progress_bar_layout_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_orange) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_orange_dark))
        {
            resId = R.layout.orange_progress_bar_layout_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_yellow) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_yellow_dark))
        {
            resId = R.layout.yellow_progress_bar_layout_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_green) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_green_dark))
        {
            resId = R.layout.green_progress_bar_layout_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_blue) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_blue_dark))
        {
            resId = R.layout.blue_progress_bar_layout_daynight;
        }
        else if(mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_purple) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_purple_dark))
        {
            resId = R.layout.purple_progress_bar_layout_daynight;
        }
        else
        {
            resId = R.layout.black_progress_bar_layout_daynight;
        }
        return resId;
    }

    /**
     * Renders the non-runnable widget from the disabled layout. The circle and rectangle are
     * tinted with the widget text colour, and the glyph and text are white.
     */
    private static void disableWidget(Context context, SceneWidget widget)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), getResourceForDisabledWidgetLayout(widget.getLayout()));

        int drawableId = ContextCompat.getColor(context, R.color.widget_text_color);
        views.setInt(R.id.widget_white_circle, "setColorFilter", drawableId);
        views.setInt(R.id.widget_rectangle, "setColorFilter", drawableId);

        // INVISIBLE hides the progress bar but still reserves its space in the layout, unlike
        // GONE.
        views.setViewVisibility(R.id.progress_bar_container, View.INVISIBLE);

        views.setImageViewResource(R.id.widget_scene_image, GlyphConstants.WARNING);
        // The variable is reused for white, so the glyph tint and the text colour below are both
        // white.
        drawableId = ContextCompat.getColor(context, android.R.color.white);
        views.setInt(R.id.widget_scene_image, "setColorFilter", drawableId);

        views.setTextViewText(R.id.widget_text, getDisplayString(context, widget));
        views.setTextColor(R.id.widget_text, drawableId);
        // The click intent is null for every state except LOGGED_OUT_OF_ACCOUNT.
        views.setOnClickPendingIntent(R.id.widget_layout, getPendingIntent(context, widget));

        appWidgetManager.updateAppWidget(widget.getWidgetId(), views);
    }

    /**
     * Only a logged-out widget gets a tap action, which opens the login screen. Every other state
     * returns null.
     */
    private static PendingIntent getPendingIntent(Context context, SceneWidget widget)
    {
        PendingIntent returnIntent;
        switch (widget.getState()) {
            case LOGGED_OUT_OF_ACCOUNT:
                Intent loginIntent = IntentUtilsKt.createLoginIntent(context);

                // The request code comes from the current thread's CPU time in milliseconds,
                // truncated to int. Calls made at different times therefore tend to get different
                // request codes.
                long uniqueInt = SystemClock.currentThreadTimeMillis();
                returnIntent = SafePendingIntent.getActivity(context, (int)uniqueInt, loginIntent);
                break;
            default:
                returnIntent = null;
                break;
        }

        return returnIntent;
    }

    /**
     * The logged-out state shows the widget's unit description, a deleted scene shows a fixed
     * message, and every other non-runnable state shows a generic error string.
     */
    private static String getDisplayString(Context context, SceneWidget widget)
    {
        switch (widget.getState()) {
            case LOGGED_OUT_OF_ACCOUNT:
                return widget.getUnitDescription();
            case SCENE_DELETED:
                return context.getString(R.string.scene_deleted);
            default:
                return context.getString(R.string.widget_error);
        }
    }

    /**
     * Picks the light-theme cancel background from the light colour alone, with black for any
     * off-palette value. It returns directly, unlike the day/night variant.
     */
    private static int getDrawableForCancelAction(Context context, int mBackgroundColor)
    {
        if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_red))
        {
            return R.drawable.red_circle_background;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_orange))
        {
            return R.drawable.orange_circle_background;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_yellow))
        {
            return R.drawable.yellow_circle_background;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_green))
        {
            return R.drawable.green_circle_background;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_blue))
        {
            return R.drawable.blue_circle_background;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_purple))
        {
            return R.drawable.purple_circle_background;
        }
        else
        {
            return R.drawable.black_circle_background;
        }
    }

    /**
     * This is the day/night counterpart of getDrawableForCancelAction. It uses the same
     * pair-matching rule as getLayoutForDayNightProgressBar, so a mismatched pair falls back to
     * the black drawable.
     */
    private static int getDrawableForDayNightCancelAction(Context context, int mBackgroundColor, int mBackgroundDarkModeColor)
    {
        int drawableId = -1;
        if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_red) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_red_dark))
        {
            drawableId = R.drawable.red_circle_background_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_orange) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_orange_dark))
        {
            drawableId = R.drawable.orange_circle_background_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_yellow) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_yellow_dark))
        {
            drawableId = R.drawable.yellow_circle_background_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_green) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_green_dark))
        {
            drawableId = R.drawable.green_circle_background_daynight;
        }
        else if (mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_blue) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_blue_dark))
        {
            drawableId = R.drawable.blue_circle_background_daynight;
        }
        else if(mBackgroundColor == ContextCompat.getColor(context, R.color.action_icon_purple) &&
                mBackgroundDarkModeColor == ContextCompat.getColor(context, R.color.action_icon_purple_dark))
        {
            drawableId = R.drawable.purple_circle_background_daynight;
        }
        else
        {
            drawableId = R.drawable.black_circle_background_daynight;
        }

        return drawableId;
    }
}
