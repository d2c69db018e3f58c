/*
 * Maps the discover_article_item_layout view tree to typed fields. inflate builds the tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id, then
 * either returns a binding that holds them all or throws, naming the first id it could not find.
 * The root card is held twice, as rootView and as discoverArticle, because bind uses the same root
 * object for both.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DiscoverArticleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView discoverArticle;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final AlarmTextView articleImagePlaceholderText;

  @NonNull
  public final AlarmTextView articleTitle;

  @NonNull
  public final AlarmTextView newTag;

  private DiscoverArticleItemLayoutBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView discoverArticle, @NonNull ImageView articleImage, @NonNull AlarmTextView articleImagePlaceholderText, @NonNull AlarmTextView articleTitle, @NonNull AlarmTextView newTag) {
    this.rootView = rootView;
    this.discoverArticle = discoverArticle;
    this.articleImage = articleImage;
    this.articleImagePlaceholderText = articleImagePlaceholderText;
    this.articleTitle = articleTitle;
    this.newTag = newTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverArticleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverArticleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, even when a parent is given, so the
    // parent only supplies layout parameters. Attaching is done by the explicit addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_article_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverArticleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not looked up because the root view itself is the card. A root that is not a
      // MaterialCardView fails here with a ClassCastException rather than with the missing-id
      // error.
      MaterialCardView discoverArticle = (MaterialCardView) rootView;

      // The lookups follow the alphabetical order of the id names. When several views are missing,
      // the exception names the earliest one in that order.
      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_image_placeholder_text;
      AlarmTextView articleImagePlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (articleImagePlaceholderText == null) {
        break missingId;
      }

      id = R.id.article_title;
      AlarmTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.new_tag;
      AlarmTextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      return new DiscoverArticleItemLayoutBinding((MaterialCardView) rootView, discoverArticle, articleImage, articleImagePlaceholderText, articleTitle, newTag);
    }
    // This line is reached only through a break, when id still holds the id of the lookup that
    // failed. For example, if the image and placeholder are found but article_title is not, the
    // message names article_title and new_tag is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
