/*
 * Binds the tour_page_content layout, a LinearLayout holding a nested text LinearLayout, an image
 * and two TextViews for a subtitle and a title. inflate creates the layout under an optional
 * parent and passes its root to bind. bind resolves the four children in the order text, image,
 * subtitle, title and wraps them with the root. The first absent child aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the tour_page_content layout.
 */
public final class TourPageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tourPageContentText;

  @NonNull
  public final ImageView tourPageContentImage;

  @NonNull
  public final TextView tourPageContentSubtitle;

  @NonNull
  public final TextView tourPageContentTitle;

  private TourPageContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tourPageContentText, @NonNull ImageView tourPageContentImage, @NonNull TextView tourPageContentSubtitle, @NonNull TextView tourPageContentTitle) {
    this.rootView = rootView;
    this.tourPageContentText = tourPageContentText;
    this.tourPageContentImage = tourPageContentImage;
    this.tourPageContentSubtitle = tourPageContentSubtitle;
    this.tourPageContentTitle = tourPageContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourPageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated LinearLayout because the inflater is told not to attach; with
    // parent null and attachToParent true, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tour_page_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourPageContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tour_page_content_text;
      LinearLayout tourPageContentText = ViewBindings.findChildViewById(rootView, id);
      if (tourPageContentText == null) {
        break missingId;
      }

      id = R.id.tour_page_content_image;
      ImageView tourPageContentImage = ViewBindings.findChildViewById(rootView, id);
      if (tourPageContentImage == null) {
        break missingId;
      }

      // For example, with only the subtitle and title absent, the block breaks here with id set to
      // tour_page_content_subtitle, and the title is never checked.
      id = R.id.tour_page_content_subtitle;
      TextView tourPageContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tourPageContentSubtitle == null) {
        break missingId;
      }

      id = R.id.tour_page_content_title;
      TextView tourPageContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourPageContentTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new TourPageContentBinding((LinearLayout) rootView, tourPageContentText, tourPageContentImage, tourPageContentSubtitle, tourPageContentTitle);
    }
    // Reached only through a break, so id is the absent child's id, never left over from an
    // earlier successful lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
