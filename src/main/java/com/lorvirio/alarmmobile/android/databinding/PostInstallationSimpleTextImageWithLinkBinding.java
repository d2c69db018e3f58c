/*
 * Binds the post_installation_simple_text_image_with_link layout by finding a header, an image and
 * two AlarmTextViews by ID and keeping them in final fields. The inflate overloads create the tree
 * and hand it to bind. bind checks the four views in a fixed order and either returns a complete
 * instance or throws, naming the first ID it could not find. No state is kept between calls, so
 * each bind call yields a new, independent instance over the given tree.
 */
package com.lorvirio.alarmmobile.android.databinding;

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

/**
 * Binding for post_installation_simple_text_image_with_link: the header, image, secondary text and link of a post-installation step.
 */
public final class PostInstallationSimpleTextImageWithLinkBinding implements ViewBinding {
  /**
   * The bound tree's root, returned by getRoot; bind casts the given root to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same field name, type and view ID as in PostInstallationSimpleTextImageBinding, so
   * header-filling code written against that field reads the same for either layout's binding.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding simpleTextImageStepHeader;

  @NonNull
  public final ImageView simpleTextImageStepImage;

  @NonNull
  public final AlarmTextView secondaryText;

  @NonNull
  public final AlarmTextView linkText;

  private PostInstallationSimpleTextImageWithLinkBinding(@NonNull LinearLayout rootView, @NonNull CameraInstallationsHeaderBinding simpleTextImageStepHeader, @NonNull ImageView simpleTextImageStepImage, @NonNull AlarmTextView secondaryText, @NonNull AlarmTextView linkText) {
    this.rootView = rootView;
    this.simpleTextImageStepHeader = simpleTextImageStepHeader;
    this.simpleTextImageStepImage = simpleTextImageStepImage;
    this.secondaryText = secondaryText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationSimpleTextImageWithLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller receives a detached tree and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInstallationSimpleTextImageWithLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own view rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.post_installation_simple_text_image_with_link, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInstallationSimpleTextImageWithLinkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so at any break it holds the ID of the view just
    // found missing.
    missingId: {
      id = R.id.simple_text_image_step_header;
      View simpleTextImageStepHeader = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepHeader == null) {
        break missingId;
      }
      CameraInstallationsHeaderBinding binding_simpleTextImageStepHeader = CameraInstallationsHeaderBinding.bind(simpleTextImageStepHeader);

      id = R.id.simple_text_image_step_image;
      ImageView simpleTextImageStepImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepImage == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AlarmTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.link_text;
      AlarmTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PostInstallationSimpleTextImageWithLinkBinding((LinearLayout) rootView, binding_simpleTextImageStepHeader, simpleTextImageStepImage, secondaryText, linkText);
    }
    // Suppose the header, image and secondary text are present but link_text is absent: four
    // lookups run, the last one breaks, and getResourceName turns R.id.link_text into a full name
    // such as com.lorvirio.alarmmobile.android:id/link_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
