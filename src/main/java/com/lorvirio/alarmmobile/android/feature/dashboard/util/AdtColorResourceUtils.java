package com.lorvirio.alarmmobile.android.feature.dashboard.util;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;

/**
 * The top-to-bottom background gradients of the security view for its alarmed, armed and
 * disarmed states. Each state's gradient is built once and kept, so callers can tell the state a
 * background shows by comparing instances; {@link #purgeCachedDrawables()} drops them.
 */
public final class AdtColorResourceUtils {

    private static PaintDrawable sAlarmedGradient;
    private static PaintDrawable sArmedGradient;
    private static PaintDrawable sDisarmedGradient;

    private AdtColorResourceUtils() {
    }

    /**
     * @return the alarmed gradient's three colors, top to bottom
     */
    public static int[] getAdtBackgroundAlarmColors(Context context) {
        return getColors(context, R.color.adt_background_alarm_top, R.color.adt_background_alarm_middle,
                R.color.adt_background_alarm_bottom);
    }

    /**
     * @return the armed gradient's three colors, top to bottom
     */
    public static int[] getAdtBackgroundArmedColors(Context context) {
        return getColors(context, R.color.adt_background_armed_top, R.color.adt_background_armed_middle,
                R.color.adt_background_armed_bottom);
    }

    /**
     * @return the disarmed gradient's three colors, top to bottom
     */
    public static int[] getAdtBackgroundDisarmedColors(Context context) {
        return getColors(context, R.color.adt_background_disarmed_top, R.color.adt_background_disarmed_middle,
                R.color.adt_background_disarmed_bottom);
    }

    public static PaintDrawable getAlarmedGradient(View view) {
        if (sAlarmedGradient == null) {
            sAlarmedGradient = getBackgroundGradientPaintDrawable(view, getAdtBackgroundAlarmColors(view.getContext()));
        }
        return sAlarmedGradient;
    }

    public static PaintDrawable getArmedGradient(View view) {
        if (sArmedGradient == null) {
            sArmedGradient = getBackgroundGradientPaintDrawable(view, getAdtBackgroundArmedColors(view.getContext()));
        }
        return sArmedGradient;
    }

    public static PaintDrawable getDisarmedGradient(View view) {
        if (sDisarmedGradient == null) {
            sDisarmedGradient = getBackgroundGradientPaintDrawable(view, getAdtBackgroundDisarmedColors(view.getContext()));
        }
        return sDisarmedGradient;
    }

    /**
     * Builds a new (uncached) drawable that spreads {@code colors} evenly from the top to the
     * bottom of whatever size it is given.
     */
    public static PaintDrawable getBackgroundGradientPaintDrawable(View view, final int[] colors) {
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }

    /**
     * Drops the kept gradients, so the next getters build them again (for example after the
     * colors changed).
     */
    public static void purgeCachedDrawables() {
        sAlarmedGradient = null;
        sArmedGradient = null;
        sDisarmedGradient = null;
    }

    private static int[] getColors(Context context, int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorResIds[i]);
        }
        return colors;
    }
}
