/*
 * Holds typed references to the views of the photo_setting_layout layout, so callers can reach
 * them without repeated id lookups. A binding is built in one of two ways: inflate builds a fresh
 * tree and passes it to bind, or bind is called directly on an existing tree. bind looks up each
 * child id in a fixed order and passes the results to the private constructor. Every lookup is
 * required, so a binding object exists only when all views were found; otherwise bind throws a
 * NullPointerException naming the first missing id. The included warning section is wrapped in its
 * own nested binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * View binding for the photo_setting_layout layout.
 */
public final class PhotoSettingLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the given
   * view to LinearLayout only after every lookup has succeeded, so a root of another type fails
   * with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noImagesLayout;

  @NonNull
  public final LinearLayout noImagesLayoutEditMode;

  @NonNull
  public final LinearLayout noImagesLayoutEditModeFiles;

  @NonNull
  public final LinearLayout noImagesLayoutEditModeImages;

  @NonNull
  public final ImageView noImagesLayoutEditModeImg;

  @NonNull
  public final AlarmTextView noImagesLayoutEditModeTxt;

  @NonNull
  public final AlarmTextView photoSettingEmptyTextView;

  @NonNull
  public final AlarmTextView photoSettingIndicator;

  @NonNull
  public final AlarmTextView photoSettingNoImagesText;

  @NonNull
  public final ProgressBar photoSettingProgressBar;

  @NonNull
  public final TextView photoSettingTitleTextView;

  @NonNull
  public final ViewPager2 photoSettingViewpager;

  /**
   * Typed as a nested binding rather than a plain View, so the warning section's own children are
   * reached through this object.
   */
  @NonNull
  public final SettingRequiredWarningLayoutBinding requiredSettingWarningLayout;

  @NonNull
  public final RtlImageView titleArrow;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final LinearLayout viewpagerLayout;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * just stores them.
   */
  private PhotoSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noImagesLayout, @NonNull LinearLayout noImagesLayoutEditMode,
      @NonNull LinearLayout noImagesLayoutEditModeFiles,
      @NonNull LinearLayout noImagesLayoutEditModeImages, @NonNull ImageView noImagesLayoutEditModeImg,
      @NonNull AlarmTextView noImagesLayoutEditModeTxt,
      @NonNull AlarmTextView photoSettingEmptyTextView, @NonNull AlarmTextView photoSettingIndicator,
      @NonNull AlarmTextView photoSettingNoImagesText,
      @NonNull ProgressBar photoSettingProgressBar, @NonNull TextView photoSettingTitleTextView,
      @NonNull ViewPager2 photoSettingViewpager,
      @NonNull SettingRequiredWarningLayoutBinding requiredSettingWarningLayout,
      @NonNull RtlImageView titleArrow, @NonNull ConstraintLayout titleLayout,
      @NonNull LinearLayout viewpagerLayout) {
    this.rootView = rootView;
    this.noImagesLayout = noImagesLayout;
    this.noImagesLayoutEditMode = noImagesLayoutEditMode;
    this.noImagesLayoutEditModeFiles = noImagesLayoutEditModeFiles;
    this.noImagesLayoutEditModeImages = noImagesLayoutEditModeImages;
    this.noImagesLayoutEditModeImg = noImagesLayoutEditModeImg;
    this.noImagesLayoutEditModeTxt = noImagesLayoutEditModeTxt;
    this.photoSettingEmptyTextView = photoSettingEmptyTextView;
    this.photoSettingIndicator = photoSettingIndicator;
    this.photoSettingNoImagesText = photoSettingNoImagesText;
    this.photoSettingProgressBar = photoSettingProgressBar;
    this.photoSettingTitleTextView = photoSettingTitleTextView;
    this.photoSettingViewpager = photoSettingViewpager;
    this.requiredSettingWarningLayout = requiredSettingWarningLayout;
    this.titleArrow = titleArrow;
    this.titleLayout = titleLayout;
    this.viewpagerLayout = viewpagerLayout;
  }

  /**
   * Returns the root passed to bind or created by inflate, typed as LinearLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree from the layout resource and binds it; attachToParent true requires a
   * non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static PhotoSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from the
    // parent without adding the view. Attaching separately below means bind always receives the
    // inflated root and never the parent, which inflate would return if it attached itself.
    View root = inflater.inflate(R.layout.photo_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup searches the root's descendants, not the root itself, in a fixed order from
   * no_images_layout down to viewpager_layout. For example, if no_images_layout_edit_mode_img and
   * title_arrow were both absent, the block exits at the first and the exception names only
   * no_images_layout_edit_mode_img.
   */
  @NonNull
  public static PhotoSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // the success path never reaches the throw because the block ends in a return.
    missingId: {
      id = R.id.no_images_layout;
      LinearLayout noImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayout == null) {
        break missingId;
      }

      id = R.id.no_images_layout_edit_mode;
      LinearLayout noImagesLayoutEditMode = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayoutEditMode == null) {
        break missingId;
      }

      id = R.id.no_images_layout_edit_mode_files;
      LinearLayout noImagesLayoutEditModeFiles = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayoutEditModeFiles == null) {
        break missingId;
      }

      id = R.id.no_images_layout_edit_mode_images;
      LinearLayout noImagesLayoutEditModeImages = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayoutEditModeImages == null) {
        break missingId;
      }

      id = R.id.no_images_layout_edit_mode_img;
      ImageView noImagesLayoutEditModeImg = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayoutEditModeImg == null) {
        break missingId;
      }

      id = R.id.no_images_layout_edit_mode_txt;
      AlarmTextView noImagesLayoutEditModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (noImagesLayoutEditModeTxt == null) {
        break missingId;
      }

      id = R.id.photo_setting_empty_text_view;
      AlarmTextView photoSettingEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingEmptyTextView == null) {
        break missingId;
      }

      id = R.id.photo_setting_indicator;
      AlarmTextView photoSettingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingIndicator == null) {
        break missingId;
      }

      id = R.id.photo_setting_no_images_text;
      AlarmTextView photoSettingNoImagesText = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingNoImagesText == null) {
        break missingId;
      }

      id = R.id.photo_setting_progress_bar;
      ProgressBar photoSettingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingProgressBar == null) {
        break missingId;
      }

      id = R.id.photo_setting_title_text_view;
      TextView photoSettingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingTitleTextView == null) {
        break missingId;
      }

      id = R.id.photo_setting_viewpager;
      ViewPager2 photoSettingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photoSettingViewpager == null) {
        break missingId;
      }

      id = R.id.required_setting_warning_layout;
      View requiredSettingWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredSettingWarningLayout == null) {
        break missingId;
      }
      // The included view is only known as a View here, so it is handed to the nested type's bind
      // to become a typed binding before the remaining lookups continue.
      SettingRequiredWarningLayoutBinding binding_requiredSettingWarningLayout = SettingRequiredWarningLayoutBinding.bind(requiredSettingWarningLayout);

      id = R.id.title_arrow;
      RtlImageView titleArrow = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpager_layout;
      LinearLayout viewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast here, after the searches.
      return new PhotoSettingLayoutBinding((LinearLayout) rootView, noImagesLayout,
          noImagesLayoutEditMode, noImagesLayoutEditModeFiles, noImagesLayoutEditModeImages,
          noImagesLayoutEditModeImg, noImagesLayoutEditModeTxt, photoSettingEmptyTextView,
          photoSettingIndicator, photoSettingNoImagesText, photoSettingProgressBar,
          photoSettingTitleTextView, photoSettingViewpager, binding_requiredSettingWarningLayout,
          titleArrow, titleLayout, viewpagerLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing entry, for example id/title_arrow when that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
