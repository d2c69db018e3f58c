package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.Locale;

public class RTLUtil {
    /**
     * Simplified version. Its possible for the system settings to say one thing but a text input in that language to be a different language.
     * This assumes that the system language and text input language match up.
     *
     * @return True if the layout of the system language is RTL.
     */
    public static boolean isRTL() {
        return isRTL(Locale.getDefault());
    }

    /**
     * Judges direction only from the first character of the locale's display name, as shown in the
     * locale itself. A null locale or empty name gives false.
     */
    public static boolean isRTL(Locale locale) {
        if (locale == null || StringUtils.isNullOrEmpty(locale.getDisplayName(locale))) {
            return false;
        }

        final byte directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }
}
