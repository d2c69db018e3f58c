/*
 * Button resources for the three arming commands under keys 0 to 2: disarm, arm stay and arm away.
 * These entries match the first three of the four-button collection, and this collection has no
 * clear-alarm entry. Each tuple holds the glyph and its HD variant, white and disabled colors, the
 * label, the key again, and the branding colors.
 */
package com.lorvirio.alarmmobile.android.feature.security.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

public class AdtSecurityFragmentArmingButtonResourcesCollection extends ButtonResourceCollection
{

    public AdtSecurityFragmentArmingButtonResourcesCollection(final Context context){
        // The 3 equals the number of entries put below.
        super(3);
        // The key passed here and the value in the tuple's sixth position are the same number for
        // each button.
        putResTuple(0,
                new CommandControlResTuple(GlyphConstants.SYSTEM_DISARMED,
                        GlyphConstants.SYSTEM_DISARMED_HD,
                        ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                        context.getResources().getString(R.string.arming_button_disarm),
                        0,
                        ContextCompat.getColor(context, R.color.branding_primary),
                        ContextCompat.getColor(context, R.color.branding_primary_dark)));

        putResTuple(1,
                new CommandControlResTuple(GlyphConstants.SYSTEM_ARMED_STAY,
                        GlyphConstants.SYSTEM_ARMED_STAY_HD,
                        ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                        context.getResources().getString(R.string.arming_button_arm_stay),
                        1,
                        ContextCompat.getColor(context, R.color.branding_primary),
                        ContextCompat.getColor(context, R.color.branding_primary_dark)));

        putResTuple(2,
                new CommandControlResTuple(GlyphConstants.SYSTEM_ARMED_AWAY,
                        GlyphConstants.SYSTEM_ARMED_AWAY_HD,
                        ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                        context.getResources().getString(R.string.arming_button_arm_away),
                        2,
                        ContextCompat.getColor(context, R.color.branding_primary),
                        ContextCompat.getColor(context, R.color.branding_primary_dark)));

    }
}
