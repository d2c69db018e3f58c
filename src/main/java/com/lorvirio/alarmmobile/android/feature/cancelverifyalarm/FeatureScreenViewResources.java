/*
 * Builds display resources for the five cancel/verify feature screens once, in the constructor,
 * and stores them by each screen type's integer value. Each entry bundles title, instructions,
 * glyph, image color, button text and button color. getResTuple then looks up an entry without
 * needing a Context. FALSE_ALARM and UNKNOWN use the false-alarm color, while CONFIRM_ALARM and
 * FAILURE_SIGNAL_NOT_SENT use the confirm color. The second title is empty for every screen.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum;
import com.lorvirio.alarmmobile.core.util.StringUtils;

/**
 * Helper class that sets up title strings for all cancel verify alarm feature screen types
 */
public class FeatureScreenViewResources {
    /**
     * Keyed by CancelVerifyFeatureScreenEnum.getValue(); each key is filled exactly once by the
     * constructor.
     */
    final SparseArray<ResTuple> mmResources;

    /**
     * linkText is colored to match each screen, and buttonBgColor is applied to every screen
     * except UNKNOWN, which uses the false-alarm color for its button.
     */
    public FeatureScreenViewResources(final Context context, final int buttonBgColor, final String linkText, final boolean isFalseAlarm,
                                      final boolean isFailureSignalAlreadySent) {
        mmResources = new SparseArray<>();
        // FALSE_ALARM
        mmResources.put(CancelVerifyFeatureScreenEnum.FALSE_ALARM.getValue(), new ResTuple(
                getTitleSpannableString(context, R.string.cancel_verify_feature_screen_title_false_alarm, getColor(context, R.color.false_alarm)),
                "",
                StringUtils.setForegroundTextToPatternMatchingText(linkText, getColor(context, R.color.false_alarm)),
                GlyphConstants.SYSTEM_DISARMED_HD,
                getColor(context, R.color.false_alarm),
                getString(context, R.string.done),
                buttonBgColor));
        // CONFIRM_ALARM
        mmResources.put(CancelVerifyFeatureScreenEnum.CONFIRM_ALARM.getValue(), new ResTuple(
                getTitleSpannableString(context, R.string.cancel_verify_feature_screen_title_real_alarm, getColor(context, R.color.confirm_alarm)),
                "",
                StringUtils.setForegroundTextToPatternMatchingText(linkText, getColor(context, R.color.confirm_alarm)),
                GlyphConstants.SYSTEM_ARMED_AWAY_HD,
                getColor(context, R.color.confirm_alarm),
                getString(context, R.string.done),
                buttonBgColor));
        // UNKNOWN
        mmResources.put(CancelVerifyFeatureScreenEnum.UNKNOWN.getValue(), new ResTuple("", "", "", GlyphConstants.WARNING_HD, getColor(context, R.color.false_alarm), getString(context, R.string.done), ContextCompat.getColor(context, R.color.false_alarm)));
        // FAILURE_SIGNAL_NOT_SENT
        mmResources.put(CancelVerifyFeatureScreenEnum.FAILURE_SIGNAL_NOT_SENT.getValue(), new ResTuple(
                getString(context, R.string.cancel_verify_feature_screen_failure_signal_not_sent_first_title),
                "",
                StringUtils.setForegroundTextToPatternMatchingText(linkText, getColor(context, R.color.confirm_alarm)),
                GlyphConstants.WARNING_HD,
                getColor(context, R.color.confirm_alarm),
                getString(context, R.string.close),
                buttonBgColor));
        // FAILURE_SIGNAL_ALREADY_SENT
        mmResources.put(CancelVerifyFeatureScreenEnum.FAILURE_SIGNAL_ALREADY_SENT.getValue(), new ResTuple(
                getString(context, R.string.cancel_verify_feature_screen_failure_signal_already_sent_first_title),
                "",
                // Instruction text color depends on isFalseAlarm
                StringUtils.setForegroundTextToPatternMatchingText(linkText, getColor(context, isFalseAlarm ? R.color.confirm_alarm : R.color.false_alarm)),
                GlyphConstants.WARNING_HD,
                getColor(context, com.lorvirio.alarmmobile.commonui.R.color.black_20),
                getString(context, R.string.close),
                buttonBgColor));
    }

    /**
     * Resolves strings eagerly, so the tuples hold final text rather than resource ids.
     */
    private String getString(final Context context, final int resId) {
        return context.getResources().getString(resId);
    }

    private int getColor(final Context context, final int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Colors the parts of the resolved title that match StringUtils' pattern, leaving the rest
     * unstyled.
     */
    private CharSequence getTitleSpannableString(final Context context, final int resId, final int color) {
        String title = getString(context, resId);
        return StringUtils.setForegroundTextToPatternMatchingText(title, color);
    }

    /**
     * Return a resource tuple associated with the screen type
     * @param screenType return parameters based on this screen style
     * @return resource tuple associated with this screen type
     */
    public ResTuple getResTuple(final CancelVerifyFeatureScreenEnum screenType) {
        // A screen type with no stored entry falls back to the entry under key 0, which is
        // whichever screen type has value 0; if none does, null is returned.
        ResTuple ret = mmResources.get(screenType.getValue());
        if (ret == null) {
            ret = mmResources.get(0); // fall back to the tuple stored under key 0
        }
        return ret;
    }

    /**
     * An immutable bundle of everything one feature screen displays; callers read its public final
     * fields directly.
     */
    public class ResTuple {
        public final CharSequence firstTitle;
        public final String secondTitle;
        public final CharSequence instructionsText;
        public final int imageGlyph;
        public final int imageColor;
        public final String buttonText;
        public final int buttonColor;

        /**
         * Arguments are stored as given; the second title is always passed as an empty string by
         * the constructor above.
         */
        public ResTuple(CharSequence firstTitle, String secondTitle, CharSequence instructionsText, int imageGlyph, int imageColor, String buttonText, int buttonColor) {
            this.firstTitle = firstTitle;
            this.secondTitle = secondTitle;
            this.instructionsText = instructionsText;
            this.imageGlyph = imageGlyph;
            this.imageColor = imageColor;
            this.buttonText = buttonText;
            this.buttonColor = buttonColor;
        }
    }
}
