/*
 * Binds the views of the schedule_modes_layout resource into typed, final public fields so callers
 * can reach each child without their own lookups. inflate creates the view tree and then hands it
 * to bind, which finds every required child by ID in a fixed order and builds the binding only
 * when all of them exist. If any lookup fails, bind throws a NullPointerException that names the
 * missing ID's resource, and no partial binding is returned. The fields fall into four groups
 * named away, custom, home and sleep, each with title, setpoint and image views, plus calendar,
 * mode-container and temperature-sensor views. Every field is assigned once in the private
 * constructor and never changes, so a binding holds only references into the view tree it was
 * built from.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * That keeps every field non-null for the life of the binding.
 */
public final class ScheduleModesLayoutBinding implements ViewBinding {
    /**
     * Holds the same view object that was passed to bind, cast to LinearLayout. getRoot returns it
     * as the binding's root.
     */
    private final LinearLayout rootView;

    /**
     * Views for the away group: up and down arrow glyphs, a disabled image, cool and heat enabled
     * images, and the title, setpoint and layouts that hold them.
     */
    public final ImageView awayArrowDownGlyph;
    public final ImageView awayArrowUpGlyph;
    public final ImageView awayDisabledImage;
    public final ImageView awayEnabledCoolImage;
    public final ImageView awayEnabledHeatImage;
    public final LinearLayout awayImagesLayout;
    public final AlarmTextView awaySetpoint;
    public final LinearLayout awaySetpointLayout;
    public final AlarmTextView awayTitle;
    public final LinearLayout awayTitleLayout;

    /**
     * The calendar container is looked up like every other field, so bind fails if the layout
     * lacks it.
     */
    public final LinearLayout calendarLayout;

    /**
     * The custom group has no disabled image, unlike away, home and sleep. Code that loops over
     * all four groups cannot expect a customDisabledImage field.
     */
    public final ImageView customArrowDownGlyph;
    public final ImageView customArrowUpGlyph;
    public final ImageView customEnabledCoolImage;
    public final ImageView customEnabledHeatImage;
    public final LinearLayout customImagesLayout;
    public final AlarmTextView customSetpoint;
    public final LinearLayout customSetpointLayout;
    public final AlarmTextView customTitle;
    public final LinearLayout customTitleLayout;

    /**
     * Views for the home group, with the same ten kinds of view as the away and sleep groups.
     */
    public final ImageView homeArrowDownGlyph;
    public final ImageView homeArrowUpGlyph;
    public final ImageView homeDisabledImage;
    public final ImageView homeEnabledCoolImage;
    public final ImageView homeEnabledHeatImage;
    public final LinearLayout homeImagesLayout;
    public final AlarmTextView homeSetpoint;
    public final LinearLayout homeSetpointLayout;
    public final AlarmTextView homeTitle;
    public final LinearLayout homeTitleLayout;

    /**
     * Containers for the mode images and the mode texts. bind requires both in every layout
     * variant it is given.
     */
    public final LinearLayout modesImageLayout;
    public final LinearLayout modesTextLayout;

    public final AlarmTextView multiSensorsText;
    public final AlarmTextView primaryDeviceText;
    /**
     * Typed as plain View, so any view class with the schedule_sensors_divider ID satisfies the
     * lookup.
     */
    public final View scheduleSensorsDivider;
    public final LinearLayout scheduleTempSensorsLayout;

    /**
     * Views for the sleep group, with the same ten kinds of view as the away and home groups.
     */
    public final ImageView sleepArrowDownGlyph;
    public final ImageView sleepArrowUpGlyph;
    public final ImageView sleepDisabledImage;
    public final ImageView sleepEnabledCoolImage;
    public final ImageView sleepEnabledHeatImage;
    public final LinearLayout sleepImagesLayout;
    public final AlarmTextView sleepSetpoint;
    public final LinearLayout sleepSetpointLayout;
    public final AlarmTextView sleepTitle;
    public final LinearLayout sleepTitleLayout;

    public final AlarmTextView tempSensorHeader;
    /**
     * Typed as RtlImageView rather than ImageView, so the layout must declare that class for this
     * ID. Any other class makes the unchecked generic result fail with a ClassCastException where
     * bind assigns it.
     */
    public final RtlImageView tempSensorsArrowGlyph;
    public final ImageView tempSensorsGlyph;
    public final LinearLayout temperatureLayout;


    /**
     * The parameter order must match the argument order in bind's return statement exactly. Many
     * parameters share a type (ImageView, LinearLayout, AlarmTextView), so swapping two of them
     * still compiles but wires a field to the wrong view.
     */
    private ScheduleModesLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView awayArrowDownGlyph, @NonNull ImageView awayArrowUpGlyph,
            @NonNull ImageView awayDisabledImage, @NonNull ImageView awayEnabledCoolImage,
            @NonNull ImageView awayEnabledHeatImage, @NonNull LinearLayout awayImagesLayout,
            @NonNull AlarmTextView awaySetpoint, @NonNull LinearLayout awaySetpointLayout,
            @NonNull AlarmTextView awayTitle, @NonNull LinearLayout awayTitleLayout,
            @NonNull LinearLayout calendarLayout,
            @NonNull ImageView customArrowDownGlyph, @NonNull ImageView customArrowUpGlyph,
            @NonNull ImageView customEnabledCoolImage, @NonNull ImageView customEnabledHeatImage,
            @NonNull LinearLayout customImagesLayout, @NonNull AlarmTextView customSetpoint,
            @NonNull LinearLayout customSetpointLayout, @NonNull AlarmTextView customTitle,
            @NonNull LinearLayout customTitleLayout, @NonNull ImageView homeArrowDownGlyph,
            @NonNull ImageView homeArrowUpGlyph, @NonNull ImageView homeDisabledImage,
            @NonNull ImageView homeEnabledCoolImage, @NonNull ImageView homeEnabledHeatImage,
            @NonNull LinearLayout homeImagesLayout, @NonNull AlarmTextView homeSetpoint,
            @NonNull LinearLayout homeSetpointLayout, @NonNull AlarmTextView homeTitle,
            @NonNull LinearLayout homeTitleLayout, @NonNull LinearLayout modesImageLayout,
            @NonNull LinearLayout modesTextLayout, @NonNull AlarmTextView multiSensorsText,
            @NonNull AlarmTextView primaryDeviceText, @NonNull View scheduleSensorsDivider,
            @NonNull LinearLayout scheduleTempSensorsLayout, @NonNull ImageView sleepArrowDownGlyph,
            @NonNull ImageView sleepArrowUpGlyph, @NonNull ImageView sleepDisabledImage,
            @NonNull ImageView sleepEnabledCoolImage, @NonNull ImageView sleepEnabledHeatImage,
            @NonNull LinearLayout sleepImagesLayout, @NonNull AlarmTextView sleepSetpoint,
            @NonNull LinearLayout sleepSetpointLayout, @NonNull AlarmTextView sleepTitle,
            @NonNull LinearLayout sleepTitleLayout, @NonNull AlarmTextView tempSensorHeader,
            @NonNull RtlImageView tempSensorsArrowGlyph, @NonNull ImageView tempSensorsGlyph,
            @NonNull LinearLayout temperatureLayout) {
        // No null checks here, because bind only calls the constructor after every lookup has
        // returned a non-null view.
        this.rootView = rootView;
        this.awayArrowDownGlyph = awayArrowDownGlyph;
        this.awayArrowUpGlyph = awayArrowUpGlyph;
        this.awayDisabledImage = awayDisabledImage;
        this.awayEnabledCoolImage = awayEnabledCoolImage;
        this.awayEnabledHeatImage = awayEnabledHeatImage;
        this.awayImagesLayout = awayImagesLayout;
        this.awaySetpoint = awaySetpoint;
        this.awaySetpointLayout = awaySetpointLayout;
        this.awayTitle = awayTitle;
        this.awayTitleLayout = awayTitleLayout;
        this.calendarLayout = calendarLayout;
        this.customArrowDownGlyph = customArrowDownGlyph;
        this.customArrowUpGlyph = customArrowUpGlyph;
        this.customEnabledCoolImage = customEnabledCoolImage;
        this.customEnabledHeatImage = customEnabledHeatImage;
        this.customImagesLayout = customImagesLayout;
        this.customSetpoint = customSetpoint;
        this.customSetpointLayout = customSetpointLayout;
        this.customTitle = customTitle;
        this.customTitleLayout = customTitleLayout;
        this.homeArrowDownGlyph = homeArrowDownGlyph;
        this.homeArrowUpGlyph = homeArrowUpGlyph;
        this.homeDisabledImage = homeDisabledImage;
        this.homeEnabledCoolImage = homeEnabledCoolImage;
        this.homeEnabledHeatImage = homeEnabledHeatImage;
        this.homeImagesLayout = homeImagesLayout;
        this.homeSetpoint = homeSetpoint;
        this.homeSetpointLayout = homeSetpointLayout;
        this.homeTitle = homeTitle;
        this.homeTitleLayout = homeTitleLayout;
        this.modesImageLayout = modesImageLayout;
        this.modesTextLayout = modesTextLayout;
        this.multiSensorsText = multiSensorsText;
        this.primaryDeviceText = primaryDeviceText;
        this.scheduleSensorsDivider = scheduleSensorsDivider;
        this.scheduleTempSensorsLayout = scheduleTempSensorsLayout;
        this.sleepArrowDownGlyph = sleepArrowDownGlyph;
        this.sleepArrowUpGlyph = sleepArrowUpGlyph;
        this.sleepDisabledImage = sleepDisabledImage;
        this.sleepEnabledCoolImage = sleepEnabledCoolImage;
        this.sleepEnabledHeatImage = sleepEnabledHeatImage;
        this.sleepImagesLayout = sleepImagesLayout;
        this.sleepSetpoint = sleepSetpoint;
        this.sleepSetpointLayout = sleepSetpointLayout;
        this.sleepTitle = sleepTitle;
        this.sleepTitleLayout = sleepTitleLayout;
        this.tempSensorHeader = tempSensorHeader;
        this.tempSensorsArrowGlyph = tempSensorsArrowGlyph;
        this.tempSensorsGlyph = tempSensorsGlyph;
        this.temperatureLayout = temperatureLayout;
    }

    /**
     * Returns the root exactly as bind received it. Callers add this view to a hierarchy or return
     * it from a view-creating callback.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, since addView is called on it directly.
     */
    @NonNull
    public static ScheduleModesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource whose child IDs bind expects to find.
        int resource = R.layout.schedule_modes_layout;
        // Passing false makes inflate return the inflated root itself rather than parent, which is
        // the view bind needs. Passing parent still lets the inflater build layout params from it.
        View root = inflater.inflate(resource, parent, false);
        // Attaching by hand keeps the same result as inflating with attachment, while root still
        // refers to the new layout and not to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so a missing child throws here just as it would for a caller that
        // inflated the layout itself.
        return bind(root);
    }

    /**
     * Finds each required child under rootView and builds the binding, or throws if any one is
     * missing. Lookups run in field order and stop at the first failure, so only one missing ID is
     * reported even when several are absent.
     */
    @NonNull
    public static ScheduleModesLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed and the error message can name it.
        int id;
        // Each failed lookup breaks out of this block and skips the return at its end, which sends
        // control to the throw after it. The block acts as a single shared failure exit instead of
        // a separate throw per view.
        missingId: {
            id = R.id.away_arrow_down_glyph;
            // findChildViewById searches the views under rootView and yields null when no view
            // carries the ID. The generic result is cast to the declared variable type without
            // checking.
            ImageView awayArrowDownGlyph = ViewBindings.findChildViewById(rootView, id);
            if (awayArrowDownGlyph == null) {
                break missingId;
            }

            // Example: if away_arrow_down_glyph is found but away_arrow_up_glyph is not, id keeps
            // the away_arrow_up_glyph value at the break, and that name ends up in the exception
            // message.
            id = R.id.away_arrow_up_glyph;
            ImageView awayArrowUpGlyph = ViewBindings.findChildViewById(rootView, id);
            if (awayArrowUpGlyph == null) {
                break missingId;
            }

            id = R.id.away_disabled_image;
            ImageView awayDisabledImage = ViewBindings.findChildViewById(rootView, id);
            if (awayDisabledImage == null) {
                break missingId;
            }

            id = R.id.away_enabled_cool_image;
            ImageView awayEnabledCoolImage = ViewBindings.findChildViewById(rootView, id);
            if (awayEnabledCoolImage == null) {
                break missingId;
            }

            id = R.id.away_enabled_heat_image;
            ImageView awayEnabledHeatImage = ViewBindings.findChildViewById(rootView, id);
            if (awayEnabledHeatImage == null) {
                break missingId;
            }

            id = R.id.away_images_layout;
            LinearLayout awayImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (awayImagesLayout == null) {
                break missingId;
            }

            id = R.id.away_setpoint;
            AlarmTextView awaySetpoint = ViewBindings.findChildViewById(rootView, id);
            if (awaySetpoint == null) {
                break missingId;
            }

            id = R.id.away_setpoint_layout;
            LinearLayout awaySetpointLayout = ViewBindings.findChildViewById(rootView, id);
            if (awaySetpointLayout == null) {
                break missingId;
            }

            id = R.id.away_title;
            AlarmTextView awayTitle = ViewBindings.findChildViewById(rootView, id);
            if (awayTitle == null) {
                break missingId;
            }

            id = R.id.away_title_layout;
            LinearLayout awayTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (awayTitleLayout == null) {
                break missingId;
            }

            // The calendar container sits between the away and custom lookups, which follows the
            // alphabetical field order rather than where the view sits on screen.
            id = R.id.calendar_layout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            // The custom lookups go straight from the up-arrow glyph to the enabled cool image,
            // since this group has no disabled image to require.
            id = R.id.custom_arrow_down_glyph;
            ImageView customArrowDownGlyph = ViewBindings.findChildViewById(rootView, id);
            if (customArrowDownGlyph == null) {
                break missingId;
            }

            id = R.id.custom_arrow_up_glyph;
            ImageView customArrowUpGlyph = ViewBindings.findChildViewById(rootView, id);
            if (customArrowUpGlyph == null) {
                break missingId;
            }

            id = R.id.custom_enabled_cool_image;
            ImageView customEnabledCoolImage = ViewBindings.findChildViewById(rootView, id);
            if (customEnabledCoolImage == null) {
                break missingId;
            }

            id = R.id.custom_enabled_heat_image;
            ImageView customEnabledHeatImage = ViewBindings.findChildViewById(rootView, id);
            if (customEnabledHeatImage == null) {
                break missingId;
            }

            id = R.id.custom_images_layout;
            LinearLayout customImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (customImagesLayout == null) {
                break missingId;
            }

            id = R.id.custom_setpoint;
            AlarmTextView customSetpoint = ViewBindings.findChildViewById(rootView, id);
            if (customSetpoint == null) {
                break missingId;
            }

            id = R.id.custom_setpoint_layout;
            LinearLayout customSetpointLayout = ViewBindings.findChildViewById(rootView, id);
            if (customSetpointLayout == null) {
                break missingId;
            }

            id = R.id.custom_title;
            AlarmTextView customTitle = ViewBindings.findChildViewById(rootView, id);
            if (customTitle == null) {
                break missingId;
            }

            id = R.id.custom_title_layout;
            LinearLayout customTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (customTitleLayout == null) {
                break missingId;
            }

            id = R.id.home_arrow_down_glyph;
            ImageView homeArrowDownGlyph = ViewBindings.findChildViewById(rootView, id);
            if (homeArrowDownGlyph == null) {
                break missingId;
            }

            id = R.id.home_arrow_up_glyph;
            ImageView homeArrowUpGlyph = ViewBindings.findChildViewById(rootView, id);
            if (homeArrowUpGlyph == null) {
                break missingId;
            }

            id = R.id.home_disabled_image;
            ImageView homeDisabledImage = ViewBindings.findChildViewById(rootView, id);
            if (homeDisabledImage == null) {
                break missingId;
            }

            id = R.id.home_enabled_cool_image;
            ImageView homeEnabledCoolImage = ViewBindings.findChildViewById(rootView, id);
            if (homeEnabledCoolImage == null) {
                break missingId;
            }

            id = R.id.home_enabled_heat_image;
            ImageView homeEnabledHeatImage = ViewBindings.findChildViewById(rootView, id);
            if (homeEnabledHeatImage == null) {
                break missingId;
            }

            id = R.id.home_images_layout;
            LinearLayout homeImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeImagesLayout == null) {
                break missingId;
            }

            id = R.id.home_setpoint;
            AlarmTextView homeSetpoint = ViewBindings.findChildViewById(rootView, id);
            if (homeSetpoint == null) {
                break missingId;
            }

            id = R.id.home_setpoint_layout;
            LinearLayout homeSetpointLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeSetpointLayout == null) {
                break missingId;
            }

            id = R.id.home_title;
            AlarmTextView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }

            id = R.id.home_title_layout;
            LinearLayout homeTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeTitleLayout == null) {
                break missingId;
            }

            // The two mode containers are checked after all home views and before the sensor text
            // views.
            id = R.id.modes_image_layout;
            LinearLayout modesImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (modesImageLayout == null) {
                break missingId;
            }

            id = R.id.modes_text_layout;
            LinearLayout modesTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (modesTextLayout == null) {
                break missingId;
            }

            id = R.id.multi_sensors_text;
            AlarmTextView multiSensorsText = ViewBindings.findChildViewById(rootView, id);
            if (multiSensorsText == null) {
                break missingId;
            }

            id = R.id.primary_device_text;
            AlarmTextView primaryDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (primaryDeviceText == null) {
                break missingId;
            }

            // Requested as View, so this lookup cannot fail on type whatever view class the layout
            // uses for the divider.
            id = R.id.schedule_sensors_divider;
            View scheduleSensorsDivider = ViewBindings.findChildViewById(rootView, id);
            if (scheduleSensorsDivider == null) {
                break missingId;
            }

            id = R.id.schedule_temp_sensors_layout;
            LinearLayout scheduleTempSensorsLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleTempSensorsLayout == null) {
                break missingId;
            }

            // The sleep group follows the same lookup sequence as the away and home groups, ending
            // with its title layout.
            id = R.id.sleep_arrow_down_glyph;
            ImageView sleepArrowDownGlyph = ViewBindings.findChildViewById(rootView, id);
            if (sleepArrowDownGlyph == null) {
                break missingId;
            }

            id = R.id.sleep_arrow_up_glyph;
            ImageView sleepArrowUpGlyph = ViewBindings.findChildViewById(rootView, id);
            if (sleepArrowUpGlyph == null) {
                break missingId;
            }

            id = R.id.sleep_disabled_image;
            ImageView sleepDisabledImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepDisabledImage == null) {
                break missingId;
            }

            id = R.id.sleep_enabled_cool_image;
            ImageView sleepEnabledCoolImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepEnabledCoolImage == null) {
                break missingId;
            }

            id = R.id.sleep_enabled_heat_image;
            ImageView sleepEnabledHeatImage = ViewBindings.findChildViewById(rootView, id);
            if (sleepEnabledHeatImage == null) {
                break missingId;
            }

            id = R.id.sleep_images_layout;
            LinearLayout sleepImagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepImagesLayout == null) {
                break missingId;
            }

            id = R.id.sleep_setpoint;
            AlarmTextView sleepSetpoint = ViewBindings.findChildViewById(rootView, id);
            if (sleepSetpoint == null) {
                break missingId;
            }

            id = R.id.sleep_setpoint_layout;
            LinearLayout sleepSetpointLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepSetpointLayout == null) {
                break missingId;
            }

            id = R.id.sleep_title;
            AlarmTextView sleepTitle = ViewBindings.findChildViewById(rootView, id);
            if (sleepTitle == null) {
                break missingId;
            }

            id = R.id.sleep_title_layout;
            LinearLayout sleepTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (sleepTitleLayout == null) {
                break missingId;
            }

            // The remaining lookups cover the temperature-sensor header, glyphs and container, the
            // last views bind requires.
            id = R.id.temp_sensor_header;
            AlarmTextView tempSensorHeader = ViewBindings.findChildViewById(rootView, id);
            if (tempSensorHeader == null) {
                break missingId;
            }

            // The only lookup typed as RtlImageView. A plain ImageView at this ID is found, but
            // then fails the implicit cast in this assignment.
            id = R.id.temp_sensors_arrow_glyph;
            RtlImageView tempSensorsArrowGlyph = ViewBindings.findChildViewById(rootView, id);
            if (tempSensorsArrowGlyph == null) {
                break missingId;
            }

            id = R.id.temp_sensors_glyph;
            ImageView tempSensorsGlyph = ViewBindings.findChildViewById(rootView, id);
            if (tempSensorsGlyph == null) {
                break missingId;
            }

            // The final lookup. Passing it means every required child exists, so the constructor
            // below is reached.
            id = R.id.temperature_layout;
            LinearLayout temperatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (temperatureLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, and it is only
            // reached after all lookups succeed. Arguments are listed in the same order as the
            // constructor's parameters.
            return new ScheduleModesLayoutBinding((LinearLayout) rootView,
                    awayArrowDownGlyph, awayArrowUpGlyph, awayDisabledImage,
                    awayEnabledCoolImage, awayEnabledHeatImage, awayImagesLayout,
                    awaySetpoint, awaySetpointLayout, awayTitle,
                    awayTitleLayout, calendarLayout, customArrowDownGlyph,
                    customArrowUpGlyph, customEnabledCoolImage,
                    customEnabledHeatImage, customImagesLayout, customSetpoint,
                    customSetpointLayout, customTitle, customTitleLayout,
                    homeArrowDownGlyph, homeArrowUpGlyph, homeDisabledImage,
                    homeEnabledCoolImage, homeEnabledHeatImage, homeImagesLayout,
                    homeSetpoint, homeSetpointLayout, homeTitle,
                    homeTitleLayout, modesImageLayout, modesTextLayout,
                    multiSensorsText, primaryDeviceText, scheduleSensorsDivider,
                    scheduleTempSensorsLayout, sleepArrowDownGlyph, sleepArrowUpGlyph,
                    sleepDisabledImage, sleepEnabledCoolImage, sleepEnabledHeatImage,
                    sleepImagesLayout, sleepSetpoint, sleepSetpointLayout,
                    sleepTitle, sleepTitleLayout, tempSensorHeader,
                    tempSensorsArrowGlyph, tempSensorsGlyph, temperatureLayout);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
        // for example package:id/temp_sensors_glyph when that lookup failed.
        @SuppressLint("ResourceType") String missingId =
            rootView.getResources().getResourceName(id);
        // Fails loudly with a NullPointerException rather than returning null, so callers of bind
        // and inflate never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
