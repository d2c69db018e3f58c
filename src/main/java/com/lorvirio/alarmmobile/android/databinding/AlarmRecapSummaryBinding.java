/*
 * Gives typed access to the twelve child views of the alarm_recap_summary layout, whose root is
 * cast to LinearLayout. inflate creates the layout detached from any parent, optionally adds it to
 * one and passes the new root to bind. bind looks up each child ID in a fixed order. It either
 * builds the binding with all of them or, at the first ID not found, throws a NullPointerException
 * naming that ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class AlarmRecapSummaryBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the view it is given; this is the layout root
     * itself, not a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a LinearLayout, so it is a group of views; any text lives in its children.
     */
    @NonNull
    public final LinearLayout alarmActivityText;

    @NonNull
    public final ConstraintLayout alarmRecapAlarmEventContainer;

    @NonNull
    public final RtlImageView alarmRecapAlarmEventGlyph;

    @NonNull
    public final RtlImageView alarmRecapAlarmEventGlyphBackground;

    @NonNull
    public final AlarmTextView alarmRecapEventDescription;

    @NonNull
    public final FrameLayout alarmRecapEventGlyphContainer;

    @NonNull
    public final AlarmTextView alarmRecapEventTime;

    @NonNull
    public final LinearLayout alarmRecapHeaderContainer;

    @NonNull
    public final AlarmTextView alarmRecapSummaryText;

    @NonNull
    public final AlarmTextView alarmRecapText;

    @NonNull
    public final RtlImageView alarmRecapUserDisarmIcon;

    @NonNull
    public final AlarmTextView alarmRecapUserInitials;

    /**
     * Private, so only bind creates instances, and only after each of the twelve lookups has
     * returned a view.
     */
    private AlarmRecapSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout alarmActivityText,
            @NonNull ConstraintLayout alarmRecapAlarmEventContainer,
            @NonNull RtlImageView alarmRecapAlarmEventGlyph,
            @NonNull RtlImageView alarmRecapAlarmEventGlyphBackground,
            @NonNull AlarmTextView alarmRecapEventDescription,
            @NonNull FrameLayout alarmRecapEventGlyphContainer,
            @NonNull AlarmTextView alarmRecapEventTime,
            @NonNull LinearLayout alarmRecapHeaderContainer,
            @NonNull AlarmTextView alarmRecapSummaryText, @NonNull AlarmTextView alarmRecapText,
            @NonNull RtlImageView alarmRecapUserDisarmIcon,
            @NonNull AlarmTextView alarmRecapUserInitials) {
        this.rootView = rootView;
        this.alarmActivityText = alarmActivityText;
        this.alarmRecapAlarmEventContainer = alarmRecapAlarmEventContainer;
        this.alarmRecapAlarmEventGlyph = alarmRecapAlarmEventGlyph;
        this.alarmRecapAlarmEventGlyphBackground = alarmRecapAlarmEventGlyphBackground;
        this.alarmRecapEventDescription = alarmRecapEventDescription;
        this.alarmRecapEventGlyphContainer = alarmRecapEventGlyphContainer;
        this.alarmRecapEventTime = alarmRecapEventTime;
        this.alarmRecapHeaderContainer = alarmRecapHeaderContainer;
        this.alarmRecapSummaryText = alarmRecapSummaryText;
        this.alarmRecapText = alarmRecapText;
        this.alarmRecapUserDisarmIcon = alarmRecapUserDisarmIcon;
        this.alarmRecapUserInitials = alarmRecapUserInitials;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No one-argument overload exists here, so callers always state parent and attachToParent
     * explicitly.
     */
    @NonNull
    public static AlarmRecapSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent still supplies layout parameters for the
        // root, and whether to attach is left to the flag below.
        View root = inflater.inflate(R.layout.alarm_recap_summary, parent, false);
        // Passing true with a null parent throws a NullPointerException at addView. With false, a
        // null parent is accepted and the root comes back unattached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root, not parent, so lookups stay within this layout's own tree.
        return bind(root);
    }

    @NonNull
    public static AlarmRecapSummaryBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing ID survives the break and can be named in
        // the exception.
        int id;
        missingId:
        {
            // The order of these lookups decides which ID is reported when several are absent:
            // only the first missing one in this sequence is named.
            id = R.id.alarm_activity_text;
            LinearLayout alarmActivityText = ViewBindings.findChildViewById(rootView, id);
            if (alarmActivityText == null) {
                break missingId;
            }

            id = R.id.alarm_recap_alarm_event_container;
            // Each local's declared type fixes what the view under that ID must be. Here it must
            // be a ConstraintLayout, or the assignment throws a ClassCastException.
            ConstraintLayout alarmRecapAlarmEventContainer = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapAlarmEventContainer == null) {
                break missingId;
            }

            id = R.id.alarm_recap_alarm_event_glyph;
            RtlImageView alarmRecapAlarmEventGlyph = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapAlarmEventGlyph == null) {
                break missingId;
            }

            id = R.id.alarm_recap_alarm_event_glyph_background;
            RtlImageView alarmRecapAlarmEventGlyphBackground = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapAlarmEventGlyphBackground == null) {
                break missingId;
            }

            id = R.id.alarm_recap_event_description;
            AlarmTextView alarmRecapEventDescription = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapEventDescription == null) {
                break missingId;
            }

            id = R.id.alarm_recap_event_glyph_container;
            FrameLayout alarmRecapEventGlyphContainer = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapEventGlyphContainer == null) {
                break missingId;
            }

            id = R.id.alarm_recap_event_time;
            AlarmTextView alarmRecapEventTime = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapEventTime == null) {
                break missingId;
            }

            id = R.id.alarm_recap_header_container;
            LinearLayout alarmRecapHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapHeaderContainer == null) {
                break missingId;
            }

            id = R.id.alarm_recap_summary_text;
            AlarmTextView alarmRecapSummaryText = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapSummaryText == null) {
                break missingId;
            }

            id = R.id.alarm_recap_text;
            AlarmTextView alarmRecapText = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapText == null) {
                break missingId;
            }

            id = R.id.alarm_recap_user_disarm_icon;
            RtlImageView alarmRecapUserDisarmIcon = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapUserDisarmIcon == null) {
                break missingId;
            }

            id = R.id.alarm_recap_user_initials;
            AlarmTextView alarmRecapUserInitials = ViewBindings.findChildViewById(rootView, id);
            if (alarmRecapUserInitials == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every child is found. A root of another
            // type therefore passes all lookups and then fails with a ClassCastException.
            return new AlarmRecapSummaryBinding((LinearLayout) rootView, alarmActivityText,
                    alarmRecapAlarmEventContainer, alarmRecapAlarmEventGlyph,
                    alarmRecapAlarmEventGlyphBackground, alarmRecapEventDescription,
                    alarmRecapEventGlyphContainer, alarmRecapEventTime, alarmRecapHeaderContainer,
                    alarmRecapSummaryText, alarmRecapText, alarmRecapUserDisarmIcon,
                    alarmRecapUserInitials);
        }
        // For example, if only alarm_recap_user_initials is absent, the eleven earlier lookups
        // succeed and id ends as R.id.alarm_recap_user_initials. Its resource name then ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
