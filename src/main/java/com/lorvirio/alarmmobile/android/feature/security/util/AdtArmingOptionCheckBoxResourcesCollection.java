/*
 * Builds the display resources for four arming-option checkboxes (bypass, no entry delay, silent
 * arming and night arming), each stored under its ArmingOptionEnum value. Every entry has the same
 * shape: both glyph ids undefined, white for the enabled and text colors, the shared disabled
 * colors, a localized label, and the option value repeated inside the tuple. Colors and strings
 * are resolved from the given Context once, in the constructor.
 */
package com.lorvirio.alarmmobile.android.feature.security.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;

public class AdtArmingOptionCheckBoxResourcesCollection extends BaseResourcesCollection<CommandControlResTuple> {
    /**
     * These are color resource ids, not color values; ContextCompat.getColor turns each into an
     * int color for every tuple.
     */
    private final int      mColor = R.color.white;
    private final int      mDisabledColor = R.color.system_disabled_color;
    private final int      mDisabledTextColor = R.color.disabled_unselected_gray_text;

    public AdtArmingOptionCheckBoxResourcesCollection(Context context){
        // The 4 equals the number of entries put below.
        super(4);

        int resIdHd, resId;
        ArmingOptionEnum option;
        // Both glyph ids stay RES_ID_UNDEFINED for every entry, unlike the button collections,
        // which pass glyph constants.
        resIdHd = resId = RES_ID_UNDEFINED;

        // The option variable is reassigned before each entry, so the map key and the value in the
        // tuple's sixth position come from the same enum constant.
        option = ArmingOptionEnum.BYPASS;
        // In each tuple white fills the third and seventh positions, the two disabled colors fill
        // the fourth and eighth, and the label sits in the fifth.
        putResTuple(option.getValue(),
                new CommandControlResTuple(resId,
                                           resIdHd,
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledColor),
                                           context.getResources().getString(R.string.arming_dialog_arming_bypass_open_zones),
                                           option.getValue(),
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledTextColor)));

        option = ArmingOptionEnum.NO_ENTRY_DELAY;
        putResTuple(option.getValue(),
                new CommandControlResTuple(resId,
                                           resIdHd,
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledColor),
                                           context.getResources().getString(R.string.arming_dialog_arming_no_delay_checkbox),
                                           option.getValue(),
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledTextColor)));

        option = ArmingOptionEnum.SILENT_ARMING;
        putResTuple(option.getValue(),
                new CommandControlResTuple(resId,
                                           resIdHd,
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledColor),
                                           context.getResources().getString(R.string.arming_dialog_silent_arming_checkbox),
                                           option.getValue(),
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledTextColor)));

        option = ArmingOptionEnum.NIGHT_ARMING;
        putResTuple(option.getValue(),
                new CommandControlResTuple(resId,
                                           resIdHd,
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledColor),
                                           context.getResources().getString(R.string.arming_dialog_night_arming_checkbox),
                                           option.getValue(),
                                           ContextCompat.getColor(context, mColor),
                                           ContextCompat.getColor(context, mDisabledTextColor)));
    }

}
