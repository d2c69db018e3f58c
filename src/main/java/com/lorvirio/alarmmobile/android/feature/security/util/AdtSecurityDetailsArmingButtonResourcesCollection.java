/*
 * Button resources for four command buttons under keys 0 to 3: disarm, arm stay, arm away, and
 * clear, which uses the alarm glyph. Each tuple pairs a glyph with its HD variant and holds white,
 * the dialog disabled color, a localized label, the key repeated inside the tuple, and the primary
 * and dark branding colors. The same key value appears as the map key and in the tuple's sixth
 * position. Everything is resolved from the given Context once, in the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.security.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection;

public class AdtSecurityDetailsArmingButtonResourcesCollection extends ButtonResourceCollection
{

    public AdtSecurityDetailsArmingButtonResourcesCollection(final Context context){
        // The 4 equals the number of entries put below.
        super(4);
        // The second glyph constant is the HD counterpart of the first; the branding primary and
        // primary dark colors fill the seventh and eighth positions.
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

        // This clear entry is the only one that the three-button collection does not have.
        putResTuple(3,
                new CommandControlResTuple(GlyphConstants.SYSTEM_ALARM,
                        GlyphConstants.SYSTEM_ALARM_HD,
                        ContextCompat.getColor(context, R.color.white),
                        ContextCompat.getColor(context, R.color.default_device_dialog_disabled_color),
                        context.getResources().getString(R.string.arming_button_clear),
                        3,
                        ContextCompat.getColor(context, R.color.branding_primary),
                        ContextCompat.getColor(context, R.color.branding_primary_dark)));
    }
}
