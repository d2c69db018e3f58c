/*
 * Binds the issue_banner layout: a LinearLayout root with an icon and a line of text. inflate
 * creates the view tree and hands its root to bind. bind fetches the icon first and then the text,
 * and it fails on the first one it cannot find, so a returned binding never holds a null view.
 */
package com.lorvirio.alarmmobile.commonui.databinding;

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

import com.lorvirio.alarmmobile.commonui.R;

public final class IssueBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView issueBannerIcon;

  @NonNull
  public final TextView issueBannerText;

  private IssueBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView issueBannerIcon,
      @NonNull TextView issueBannerText) {
    this.rootView = rootView;
    this.issueBannerIcon = issueBannerIcon;
    this.issueBannerText = issueBannerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent can still size its params. It is added to
    // parent only on request, and that request needs a non-null parent.
    View root = inflater.inflate(R.layout.issue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out leaves id at the missing
    // view. If issue_banner_icon is absent, the message names it and issue_banner_text is never
    // searched.
    missingId: {
      id = R.id.issue_banner_icon;
      ImageView issueBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (issueBannerIcon == null) {
        break missingId;
      }

      id = R.id.issue_banner_text;
      TextView issueBannerText = ViewBindings.findChildViewById(rootView, id);
      if (issueBannerText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new IssueBannerBinding((LinearLayout) rootView, issueBannerIcon, issueBannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
