/*
 * Holds typed references to the root ConstraintLayout of a severe-weather alerts card and to the
 * seven child views it needs, so callers skip repeated ID lookups. The constructor is private, so
 * the static bind method is the only way to get an instance. It looks up each child by resource ID
 * in a fixed order, casts the root, and passes everything to the constructor. After that the
 * object is read-only, since every field is final and set once.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardSevereWeatherAlertsBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, so the ViewBinding contract hands back the root
     * with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View cardDivider;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ImageView silenceIcon;

    @NonNull
    public final LinearLayout silenceStatusContainer;

    @NonNull
    public final AlarmTextView silenceStatusText;

    @NonNull
    public final BrandedProgressBar swaCardProgressBar;

    @NonNull
    public final AlarmTextView swaCardWarning;

    /**
     * Only bind calls this, after it has checked each argument for null, so the references are
     * stored without further checks.
     */
    private CardSevereWeatherAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull View cardDivider,
            @NonNull ImageView muteIcon, @NonNull ImageView silenceIcon,
            @NonNull LinearLayout silenceStatusContainer, @NonNull AlarmTextView silenceStatusText,
            @NonNull BrandedProgressBar swaCardProgressBar, @NonNull AlarmTextView swaCardWarning) {
        this.rootView = rootView;
        this.cardDivider = cardDivider;
        this.muteIcon = muteIcon;
        this.silenceIcon = silenceIcon;
        this.silenceStatusContainer = silenceStatusContainer;
        this.silenceStatusText = silenceStatusText;
        this.swaCardProgressBar = swaCardProgressBar;
        this.swaCardWarning = swaCardWarning;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the view inflated from the matching layout. A missing child ID ends in a
     * NullPointerException, and a root that is not a ConstraintLayout fails with
     * ClassCastException at the cast below.
     */
    @NonNull
    public static CardSevereWeatherAlertsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        // One shared id variable lets the code after the block know which lookup failed; the label
        // may share its name with the later local string because Java keeps labels and variables
        // apart.
        missingId: {
            id = R.id.card_divider;
            View cardDivider = ViewBindings.findChildViewById(rootView, id);
            if (cardDivider == null) {
                break missingId;
            }

            id = R.id.mute_icon;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = R.id.silence_icon;
            ImageView silenceIcon = ViewBindings.findChildViewById(rootView, id);
            if (silenceIcon == null) {
                break missingId;
            }

            id = R.id.silence_status_container;
            LinearLayout silenceStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (silenceStatusContainer == null) {
                break missingId;
            }

            id = R.id.silence_status_text;
            AlarmTextView silenceStatusText = ViewBindings.findChildViewById(rootView, id);
            if (silenceStatusText == null) {
                break missingId;
            }

            id = R.id.swa_card_progress_bar;
            BrandedProgressBar swaCardProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (swaCardProgressBar == null) {
                break missingId;
            }

            id = R.id.swa_card_warning;
            AlarmTextView swaCardWarning = ViewBindings.findChildViewById(rootView, id);
            if (swaCardWarning == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast runs last, so a missing
            // child is reported before a wrong root type.
            return new CardSevereWeatherAlertsBinding((ConstraintLayout) rootView, cardDivider, muteIcon,
                    silenceIcon, silenceStatusContainer, silenceStatusText, swaCardProgressBar, swaCardWarning);
        }
        // getResourceName turns the numeric ID into its full resource name, so a failure at
        // mute_icon names that entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
