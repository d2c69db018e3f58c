/*
 * Binds the preinstallation_page_fragment layout, which shows one pre-installation step as a
 * title, an image, a body text and a link text. The inflate overloads build the tree and call
 * bind. bind looks up the four views in layout-independent order (title, image, body, link) and
 * returns an instance holding all of them. If one is absent it stops at that one and throws with
 * its resource name. Fields are final, so a binding stays tied to the tree it was built from.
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
 * Binding for preinstallation_page_fragment: one pre-installation step.
 */
public final class PreinstallationPageFragmentBinding implements ViewBinding {
  /**
   * The bound tree's root, returned by getRoot; bind casts the given root to LinearLayout before
   * it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView preInstallationTitle;

  @NonNull
  public final ImageView preInstallationImage;

  @NonNull
  public final AlarmTextView preInstallationBody;

  /**
   * Required like the other three fields: bind throws rather than leaving this null when the
   * layout has no view with this ID.
   */
  @NonNull
  public final AlarmTextView preInstallationLinkText;

  private PreinstallationPageFragmentBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView preInstallationTitle, @NonNull ImageView preInstallationImage, @NonNull AlarmTextView preInstallationBody, @NonNull AlarmTextView preInstallationLinkText) {
    this.rootView = rootView;
    this.preInstallationTitle = preInstallationTitle;
    this.preInstallationImage = preInstallationImage;
    this.preInstallationBody = preInstallationBody;
    this.preInstallationLinkText = preInstallationLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreinstallationPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller gets a detached tree to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreinstallationPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; attachToRoot false makes inflate return the layout's
    // own root, which bind needs.
    View root = inflater.inflate(R.layout.preinstallation_page_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreinstallationPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: with both body and link missing, the break
    // happens at the body, so only pre_installation_body is named.
    missingId: {
      id = R.id.pre_installation_title;
      AlarmTextView preInstallationTitle = ViewBindings.findChildViewById(rootView, id);
      if (preInstallationTitle == null) {
        break missingId;
      }

      id = R.id.pre_installation_image;
      ImageView preInstallationImage = ViewBindings.findChildViewById(rootView, id);
      if (preInstallationImage == null) {
        break missingId;
      }

      id = R.id.pre_installation_body;
      AlarmTextView preInstallationBody = ViewBindings.findChildViewById(rootView, id);
      if (preInstallationBody == null) {
        break missingId;
      }

      id = R.id.pre_installation_link_text;
      AlarmTextView preInstallationLinkText = ViewBindings.findChildViewById(rootView, id);
      if (preInstallationLinkText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PreinstallationPageFragmentBinding((LinearLayout) rootView, preInstallationTitle, preInstallationImage, preInstallationBody, preInstallationLinkText);
    }
    // getResourceName turns the integer ID left in id into a readable name such as
    // com.lorvirio.alarmmobile.android:id/pre_installation_link_text, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
