/*
 * Binds saved_clips_filters_fragment, a scrolling form of filters for saved clips: camera and
 * time-frame radio groups, start and end date and time buttons, a description field, two
 * checkboxes, section containers and an apply button. The inflate overloads build the form and
 * pass it to bind. bind looks up all thirteen views by ID in a fixed order and builds the instance
 * only once every one is found. Otherwise it throws at the first absent one. This class reads no
 * values from the form; callers read the checked radio buttons, text and checkbox states through
 * the public fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Thirteen views plus a ScrollView root; constructor parameters and lookups follow the same order,
 * with the apply button first and the time frames last.
 */
public final class SavedClipsFiltersFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView; bind casts the given root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Plain Button: the click that applies the filters must be wired by the code holding this
   * binding.
   */
  @NonNull
  public final Button savedClipsFiltersApply;

  /**
   * RadioGroup whose checked child identifies the chosen camera; the radio buttons themselves are
   * not fields here, so they are reached through this group.
   */
  @NonNull
  public final RadioGroup savedClipsFiltersCameras;

  /**
   * Container LinearLayout, held so a whole block of date controls can be shown or hidden at once
   * rather than one view at a time.
   */
  @NonNull
  public final LinearLayout savedClipsFiltersDateFilters;

  /**
   * Free-text field; its contents are read with getText through this field, and an empty string is
   * as valid a value here as any.
   */
  @NonNull
  public final EditText savedClipsFiltersDescription;

  /**
   * Container for the description field, so the section can be toggled separately from the
   * EditText inside it.
   */
  @NonNull
  public final LinearLayout savedClipsFiltersDescriptionSection;

  /**
   * The four date and time controls are Buttons rather than pickers, so choosing a value happens
   * in whatever UI their click listeners open.
   */
  @NonNull
  public final Button savedClipsFiltersEndDate;

  @NonNull
  public final Button savedClipsFiltersEndTime;

  /**
   * LinearLayout grouping the option controls, held so the group can be shown or hidden as one.
   */
  @NonNull
  public final LinearLayout savedClipsFiltersOptions;

  /**
   * The two filter checkboxes are independent: either, both or neither may be checked, unlike the
   * choices inside the radio groups.
   */
  @NonNull
  public final CheckBox savedClipsFiltersProtected;

  @NonNull
  public final CheckBox savedClipsFiltersRecommended;

  @NonNull
  public final Button savedClipsFiltersStartDate;

  @NonNull
  public final Button savedClipsFiltersStartTime;

  /**
   * RadioGroup for time frames; as with the camera group, its selection is read through
   * getCheckedRadioButtonId on this field.
   */
  @NonNull
  public final RadioGroup savedClipsFiltersTimeFrames;

  /**
   * Fourteen arguments in lookup order; swapping two of the same type, such as two Buttons, would
   * still compile but bind the wrong views.
   */
  private SavedClipsFiltersFragmentBinding(@NonNull ScrollView rootView, @NonNull Button savedClipsFiltersApply, @NonNull RadioGroup savedClipsFiltersCameras, @NonNull LinearLayout savedClipsFiltersDateFilters, @NonNull EditText savedClipsFiltersDescription, @NonNull LinearLayout savedClipsFiltersDescriptionSection, @NonNull Button savedClipsFiltersEndDate, @NonNull Button savedClipsFiltersEndTime, @NonNull LinearLayout savedClipsFiltersOptions, @NonNull CheckBox savedClipsFiltersProtected, @NonNull CheckBox savedClipsFiltersRecommended, @NonNull Button savedClipsFiltersStartDate, @NonNull Button savedClipsFiltersStartTime, @NonNull RadioGroup savedClipsFiltersTimeFrames) {
    this.rootView = rootView;
    this.savedClipsFiltersApply = savedClipsFiltersApply;
    this.savedClipsFiltersCameras = savedClipsFiltersCameras;
    this.savedClipsFiltersDateFilters = savedClipsFiltersDateFilters;
    this.savedClipsFiltersDescription = savedClipsFiltersDescription;
    this.savedClipsFiltersDescriptionSection = savedClipsFiltersDescriptionSection;
    this.savedClipsFiltersEndDate = savedClipsFiltersEndDate;
    this.savedClipsFiltersEndTime = savedClipsFiltersEndTime;
    this.savedClipsFiltersOptions = savedClipsFiltersOptions;
    this.savedClipsFiltersProtected = savedClipsFiltersProtected;
    this.savedClipsFiltersRecommended = savedClipsFiltersRecommended;
    this.savedClipsFiltersStartDate = savedClipsFiltersStartDate;
    this.savedClipsFiltersStartTime = savedClipsFiltersStartTime;
    this.savedClipsFiltersTimeFrames = savedClipsFiltersTimeFrames;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedClipsFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the form is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedClipsFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false returns the form's own ScrollView
    // for bind.
    View root = inflater.inflate(R.layout.saved_clips_filters_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedClipsFiltersFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first, so the break always leaves id at the view that failed;
    // earlier found views are simply dropped.
    missingId: {
      id = R.id.saved_clips_filters_apply;
      Button savedClipsFiltersApply = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersApply == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_cameras;
      RadioGroup savedClipsFiltersCameras = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersCameras == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_date_filters;
      LinearLayout savedClipsFiltersDateFilters = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersDateFilters == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_description;
      EditText savedClipsFiltersDescription = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersDescription == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_description_section;
      LinearLayout savedClipsFiltersDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersDescriptionSection == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_end_date;
      Button savedClipsFiltersEndDate = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersEndDate == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_end_time;
      Button savedClipsFiltersEndTime = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersEndTime == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_options;
      LinearLayout savedClipsFiltersOptions = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersOptions == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_protected;
      CheckBox savedClipsFiltersProtected = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersProtected == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_recommended;
      CheckBox savedClipsFiltersRecommended = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersRecommended == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_start_date;
      Button savedClipsFiltersStartDate = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersStartDate == null) {
        break missingId;
      }

      id = R.id.saved_clips_filters_start_time;
      Button savedClipsFiltersStartTime = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersStartTime == null) {
        break missingId;
      }

      // Last of thirteen lookups: if every other view is present and this one is absent, twelve
      // lookups succeed and the message names saved_clips_filters_time_frames.
      id = R.id.saved_clips_filters_time_frames;
      RadioGroup savedClipsFiltersTimeFrames = ViewBindings.findChildViewById(rootView, id);
      if (savedClipsFiltersTimeFrames == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new SavedClipsFiltersFragmentBinding((ScrollView) rootView, savedClipsFiltersApply, savedClipsFiltersCameras, savedClipsFiltersDateFilters, savedClipsFiltersDescription, savedClipsFiltersDescriptionSection, savedClipsFiltersEndDate, savedClipsFiltersEndTime, savedClipsFiltersOptions, savedClipsFiltersProtected, savedClipsFiltersRecommended, savedClipsFiltersStartDate, savedClipsFiltersStartTime, savedClipsFiltersTimeFrames);
    }
    // getResourceName turns the integer in id into a full name such as
    // com.lorvirio.alarmmobile.android:id/saved_clips_filters_start_time, so the message points at
    // the exact view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
