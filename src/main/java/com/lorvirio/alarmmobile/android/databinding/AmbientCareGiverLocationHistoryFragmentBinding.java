/*
 * Wraps one inflated layout tree and resolves each of its 33 identified descendant views into a
 * typed, final field, so callers reach them without repeated lookups. Callers either call inflate
 * to build a new tree or call bind on an existing one; inflate always ends by delegating to bind.
 * bind looks the views up one at a time in a fixed order and stops at the first one it cannot
 * find, recording that ID and throwing a NullPointerException that names it. Only after every
 * lookup succeeds does it cast the root to ConstraintLayout and pass everything to the private
 * constructor. The binding holds no state beyond these view references, all set once.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.MapView;

/**
 * A view binding for the ambient_care_giver_location_history_fragment layout file.
 */
public final class AmbientCareGiverLocationHistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout approximateLocationLayout;

    @NonNull
    public final AlarmTextView approximateLocationMessage;

    @NonNull
    public final AlarmTextView approximateLocationTitle;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast; the same
     * holds for the other View-typed overlay fields.
     */
    @NonNull
    public final View chartBackground;

    @NonNull
    public final SwitchCompat daysSwitch;

    /**
     * A Guideline only positions sibling views and draws nothing. Holding a reference lets code
     * move it at runtime, for example through its guide-percent setter, and every view constrained
     * to it moves with it.
     */
    @NonNull
    public final Guideline daysSwitcherGuideline;

    @NonNull
    public final AlarmTextView endTime;

    @NonNull
    public final RtlImageView infoIcon;

    /**
     * The chart library's LineChart, exposed directly. Data, axes and styling must be configured
     * through this reference, because the binding only looks the view up and does nothing else
     * with it.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final RtlImageView locationTipsIcon;

    @NonNull
    public final BrandedProgressBar mapLoadingBar;

    @NonNull
    public final View mapLoadingOverlay;

    @NonNull
    public final View mapOverlay;

    /**
     * The binding only stores this MapView. The host must still forward its own lifecycle
     * callbacks (create, resume, pause, destroy and so on) to it, as the Maps library requires, or
     * the map will not render or release resources.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AlarmTextView middleTime;

    @NonNull
    public final RtlImageView noLocationInfoIcon;

    @NonNull
    public final AlarmTextView noLocationInfoMessage;

    @NonNull
    public final AlarmTextView noLocationInfoTitle;

    @NonNull
    public final RtlImageView privacyModeDropdownArrow;

    @NonNull
    public final RtlImageView privacyModeInfoIcon;

    /**
     * A nested ConstraintLayout. Its own children, such as the privacy mode title and messages,
     * are still found by bind, because the lookup searches whole subtrees rather than only direct
     * children.
     */
    @NonNull
    public final ConstraintLayout privacyModeLayout;

    @NonNull
    public final View privacyModeLayoutOverlay;

    @NonNull
    public final AlarmTextView privacyModeMessage1;

    @NonNull
    public final AlarmTextView privacyModeMessage2;

    @NonNull
    public final AlarmTextView privacyModeTitle;

    @NonNull
    public final View screenOverlay;

    @NonNull
    public final AlarmTextView startTime;

    @NonNull
    public final View switchOverlay;

    @NonNull
    public final AlarmTextView timelineDescription;

    @NonNull
    public final RtlImageView timelineLeftArrow;

    @NonNull
    public final RtlImageView timelineRightArrow;

    @NonNull
    public final AlarmTextView todayText;

    @NonNull
    public final AlarmTextView yesterdayText;

    /**
     * Initializes the class with the given views.
     *
     * @param rootView The root constraint layout.
     */
    private AmbientCareGiverLocationHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout approximateLocationLayout, @NonNull AlarmTextView approximateLocationMessage,
            @NonNull AlarmTextView approximateLocationTitle, @NonNull View chartBackground,
            @NonNull SwitchCompat daysSwitch, @NonNull Guideline daysSwitcherGuideline,
            @NonNull AlarmTextView endTime, @NonNull RtlImageView infoIcon, @NonNull LineChart lineChart,
            @NonNull RtlImageView locationTipsIcon, @NonNull BrandedProgressBar mapLoadingBar,
            @NonNull View mapLoadingOverlay, @NonNull View mapOverlay, @NonNull MapView mapView,
            @NonNull AlarmTextView middleTime, @NonNull RtlImageView noLocationInfoIcon,
            @NonNull AlarmTextView noLocationInfoMessage, @NonNull AlarmTextView noLocationInfoTitle,
            @NonNull RtlImageView privacyModeDropdownArrow, @NonNull RtlImageView privacyModeInfoIcon,
            @NonNull ConstraintLayout privacyModeLayout, @NonNull View privacyModeLayoutOverlay,
            @NonNull AlarmTextView privacyModeMessage1, @NonNull AlarmTextView privacyModeMessage2,
            @NonNull AlarmTextView privacyModeTitle, @NonNull View screenOverlay, @NonNull AlarmTextView startTime,
            @NonNull View switchOverlay, @NonNull AlarmTextView timelineDescription,
            @NonNull RtlImageView timelineLeftArrow, @NonNull RtlImageView timelineRightArrow,
            @NonNull AlarmTextView todayText, @NonNull AlarmTextView yesterdayText) {
        // The constructor performs no null checks of its own and relies on bind having verified
        // each argument. Because it is private, bind is the only way to create an instance, which
        // keeps that guarantee.
        this.rootView = rootView;
        this.approximateLocationLayout = approximateLocationLayout;
        this.approximateLocationMessage = approximateLocationMessage;
        this.approximateLocationTitle = approximateLocationTitle;
        this.chartBackground = chartBackground;
        this.daysSwitch = daysSwitch;
        this.daysSwitcherGuideline = daysSwitcherGuideline;
        this.endTime = endTime;
        this.infoIcon = infoIcon;
        this.lineChart = lineChart;
        this.locationTipsIcon = locationTipsIcon;
        this.mapLoadingBar = mapLoadingBar;
        this.mapLoadingOverlay = mapLoadingOverlay;
        this.mapOverlay = mapOverlay;
        this.mapView = mapView;
        this.middleTime = middleTime;
        this.noLocationInfoIcon = noLocationInfoIcon;
        this.noLocationInfoMessage = noLocationInfoMessage;
        this.noLocationInfoTitle = noLocationInfoTitle;
        this.privacyModeDropdownArrow = privacyModeDropdownArrow;
        this.privacyModeInfoIcon = privacyModeInfoIcon;
        this.privacyModeLayout = privacyModeLayout;
        this.privacyModeLayoutOverlay = privacyModeLayoutOverlay;
        this.privacyModeMessage1 = privacyModeMessage1;
        this.privacyModeMessage2 = privacyModeMessage2;
        this.privacyModeTitle = privacyModeTitle;
        this.screenOverlay = screenOverlay;
        this.startTime = startTime;
        this.switchOverlay = switchOverlay;
        this.timelineDescription = timelineDescription;
        this.timelineLeftArrow = timelineLeftArrow;
        this.timelineRightArrow = timelineRightArrow;
        this.todayText = todayText;
        this.yesterdayText = yesterdayText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received as its root. For an instance made by inflate, that
        // is the freshly inflated layout root, which callers typically hand to the framework as
        // the fragment's view.
        return rootView;
    }

    /**
     * Private, and exposed only through getRoot. getRoot narrows the ViewBinding return type from
     * View to ConstraintLayout, so callers get the concrete type without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflates the view based on the given {@code LayoutInflater}. Optionally attaches the inflated view
     * to a parent view group.
     *
     * @param inflater The layout inflater to use.
     * @param parent The parent viewGroup, if we need to attach it.
     * @param attachToParent Whether we should attach the inflated view to the parent view group.
     * @return A newly constructed view binding.
     */
    @NonNull
    public static AmbientCareGiverLocationHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given. This way the parent
        // still supplies the LayoutParams type for the root, but the decision to attach is made
        // explicitly below. If parent is null, the root gets no layout params from a parent.
        View root = inflater.inflate(R.layout.ambient_care_giver_location_history_fragment, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws a NullPointerException. When attachToParent is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the inflated layout lacks any of the expected IDs, bind throws here. When
        // attachToParent was true, the root has already been added to the parent by this point.
        return bind(root);
    }

    /**
     * Looks up the child views of the given root view and returns the binding class.
     *
     * @param rootView The view to bind.
     * @return The resulting AmbientCareGiverLocationHistoryFragmentBinding.
     * @throws NullPointerException If any of the views with ids in this layout cannot be found.
     */
    @NonNull
    public static AmbientCareGiverLocationHistoryFragmentBinding bind(@NonNull View rootView) {
        // Assigned only immediately before each break. This satisfies Java's definite-assignment
        // rule, so the throw at the end always has the ID of the view that was missing.
        int nullViewId;
        // A labeled block whose only normal exit is the return statement. Any break skips that
        // return and falls through to the throw. Lookups run in alphabetical field order, and the
        // first missing ID wins. For example, if both days_switch and map_view are absent, the
        // error names days_switch.
        missingId: {
            // findChildViewById iterates over rootView's children and searches each child's
            // subtree, so rootView itself is never matched. The method is generic and unchecked. A
            // view that has the right ID but an incompatible class fails at this assignment with a
            // ClassCastException, not with the NullPointerException below.
            ConstraintLayout approximateLocationLayout = ViewBindings.findChildViewById(rootView, R.id.approximate_location_layout);
            if (approximateLocationLayout == null) {
                nullViewId = R.id.approximate_location_layout;
                break missingId;
            }

            AlarmTextView approximateLocationMessage = ViewBindings.findChildViewById(rootView, R.id.approximate_location_message);
            if (approximateLocationMessage == null) {
                nullViewId = R.id.approximate_location_message;
                break missingId;
            }

            AlarmTextView approximateLocationTitle = ViewBindings.findChildViewById(rootView, R.id.approximate_location_title);
            if (approximateLocationTitle == null) {
                nullViewId = R.id.approximate_location_title;
                break missingId;
            }

            View chartBackground = ViewBindings.findChildViewById(rootView, R.id.chart_background);
            if (chartBackground == null) {
                nullViewId = R.id.chart_background;
                break missingId;
            }

            // Typed as SwitchCompat. The layout element with this ID must therefore be a
            // SwitchCompat or a subclass of it, or the assignment throws a ClassCastException.
            SwitchCompat daysSwitch = ViewBindings.findChildViewById(rootView, R.id.days_switch);
            if (daysSwitch == null) {
                nullViewId = R.id.days_switch;
                break missingId;
            }

            Guideline daysSwitcherGuideline = ViewBindings.findChildViewById(rootView, R.id.days_switcher_guideline);
            if (daysSwitcherGuideline == null) {
                nullViewId = R.id.days_switcher_guideline;
                break missingId;
            }

            AlarmTextView endTime = ViewBindings.findChildViewById(rootView, R.id.end_time);
            if (endTime == null) {
                nullViewId = R.id.end_time;
                break missingId;
            }

            RtlImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.info_icon);
            if (infoIcon == null) {
                nullViewId = R.id.info_icon;
                break missingId;
            }

            LineChart lineChart = ViewBindings.findChildViewById(rootView, R.id.line_chart);
            if (lineChart == null) {
                nullViewId = R.id.line_chart;
                break missingId;
            }

            RtlImageView locationTipsIcon = ViewBindings.findChildViewById(rootView, R.id.location_tips_icon);
            if (locationTipsIcon == null) {
                nullViewId = R.id.location_tips_icon;
                break missingId;
            }

            BrandedProgressBar mapLoadingBar = ViewBindings.findChildViewById(rootView, R.id.map_loading_bar);
            if (mapLoadingBar == null) {
                nullViewId = R.id.map_loading_bar;
                break missingId;
            }

            View mapLoadingOverlay = ViewBindings.findChildViewById(rootView, R.id.map_loading_overlay);
            if (mapLoadingOverlay == null) {
                nullViewId = R.id.map_loading_overlay;
                break missingId;
            }

            View mapOverlay = ViewBindings.findChildViewById(rootView, R.id.map_overlay);
            if (mapOverlay == null) {
                nullViewId = R.id.map_overlay;
                break missingId;
            }

            // Lookups stop at the first failure. A missing view earlier in the order means later
            // views, this map included, are never looked up.
            MapView mapView = ViewBindings.findChildViewById(rootView, R.id.map_view);
            if (mapView == null) {
                nullViewId = R.id.map_view;
                break missingId;
            }

            AlarmTextView middleTime = ViewBindings.findChildViewById(rootView, R.id.middle_time);
            if (middleTime == null) {
                nullViewId = R.id.middle_time;
                break missingId;
            }

            RtlImageView noLocationInfoIcon = ViewBindings.findChildViewById(rootView, R.id.no_location_info_icon);
            if (noLocationInfoIcon == null) {
                nullViewId = R.id.no_location_info_icon;
                break missingId;
            }

            AlarmTextView noLocationInfoMessage = ViewBindings.findChildViewById(rootView, R.id.no_location_info_message);
            if (noLocationInfoMessage == null) {
                nullViewId = R.id.no_location_info_message;
                break missingId;
            }

            AlarmTextView noLocationInfoTitle = ViewBindings.findChildViewById(rootView, R.id.no_location_info_title);
            if (noLocationInfoTitle == null) {
                nullViewId = R.id.no_location_info_title;
                break missingId;
            }

            RtlImageView privacyModeDropdownArrow = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_dropdown_arrow);
            if (privacyModeDropdownArrow == null) {
                nullViewId = R.id.privacy_mode_dropdown_arrow;
                break missingId;
            }

            RtlImageView privacyModeInfoIcon = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_info_icon);
            if (privacyModeInfoIcon == null) {
                nullViewId = R.id.privacy_mode_info_icon;
                break missingId;
            }

            // This lookup succeeds only if the layout element is a ConstraintLayout or a subclass.
            // A plain View with this ID would throw a ClassCastException rather than being
            // reported as missing.
            ConstraintLayout privacyModeLayout = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_layout);
            if (privacyModeLayout == null) {
                nullViewId = R.id.privacy_mode_layout;
                break missingId;
            }

            View privacyModeLayoutOverlay = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_layout_overlay);
            if (privacyModeLayoutOverlay == null) {
                nullViewId = R.id.privacy_mode_layout_overlay;
                break missingId;
            }

            AlarmTextView privacyModeMessage1 = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_message_1);
            if (privacyModeMessage1 == null) {
                nullViewId = R.id.privacy_mode_message_1;
                break missingId;
            }

            AlarmTextView privacyModeMessage2 = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_message_2);
            if (privacyModeMessage2 == null) {
                nullViewId = R.id.privacy_mode_message_2;
                break missingId;
            }

            AlarmTextView privacyModeTitle = ViewBindings.findChildViewById(rootView, R.id.privacy_mode_title);
            if (privacyModeTitle == null) {
                nullViewId = R.id.privacy_mode_title;
                break missingId;
            }

            View screenOverlay = ViewBindings.findChildViewById(rootView, R.id.screen_overlay);
            if (screenOverlay == null) {
                nullViewId = R.id.screen_overlay;
                break missingId;
            }

            AlarmTextView startTime = ViewBindings.findChildViewById(rootView, R.id.start_time);
            if (startTime == null) {
                nullViewId = R.id.start_time;
                break missingId;
            }

            View switchOverlay = ViewBindings.findChildViewById(rootView, R.id.switch_overlay);
            if (switchOverlay == null) {
                nullViewId = R.id.switch_overlay;
                break missingId;
            }

            AlarmTextView timelineDescription = ViewBindings.findChildViewById(rootView, R.id.timeline_description);
            if (timelineDescription == null) {
                nullViewId = R.id.timeline_description;
                break missingId;
            }

            RtlImageView timelineLeftArrow = ViewBindings.findChildViewById(rootView, R.id.timeline_left_arrow);
            if (timelineLeftArrow == null) {
                nullViewId = R.id.timeline_left_arrow;
                break missingId;
            }

            RtlImageView timelineRightArrow = ViewBindings.findChildViewById(rootView, R.id.timeline_right_arrow);
            if (timelineRightArrow == null) {
                nullViewId = R.id.timeline_right_arrow;
                break missingId;
            }

            AlarmTextView todayText = ViewBindings.findChildViewById(rootView, R.id.today_text);
            if (todayText == null) {
                nullViewId = R.id.today_text;
                break missingId;
            }

            AlarmTextView yesterdayText = ViewBindings.findChildViewById(rootView, R.id.yesterday_text);
            if (yesterdayText == null) {
                nullViewId = R.id.yesterday_text;
                break missingId;
            }

            // Reached only after all 33 lookups have returned non-null views. The cast requires
            // the root itself to be a ConstraintLayout; any other root type throws a
            // ClassCastException here, even though every child was found.
            return new AmbientCareGiverLocationHistoryFragmentBinding((ConstraintLayout) rootView, approximateLocationLayout,
                    approximateLocationMessage, approximateLocationTitle, chartBackground, daysSwitch,
                    daysSwitcherGuideline, endTime, infoIcon, lineChart, locationTipsIcon, mapLoadingBar,
                    mapLoadingOverlay, mapOverlay, mapView, middleTime, noLocationInfoIcon, noLocationInfoMessage,
                    noLocationInfoTitle, privacyModeDropdownArrow, privacyModeInfoIcon, privacyModeLayout,
                    privacyModeLayoutOverlay, privacyModeMessage1, privacyModeMessage2, privacyModeTitle, screenOverlay,
                    startTime, switchOverlay, timelineDescription, timelineLeftArrow, timelineRightArrow, todayText,
                    yesterdayText);
        }

        // getResourceName turns the integer ID into a "package:type/entry" string. For example, a
        // missing map_view produces "Missing required view with ID: <package>:id/map_view". If the
        // ID has no resource entry, getResourceName throws a Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
    }
}
