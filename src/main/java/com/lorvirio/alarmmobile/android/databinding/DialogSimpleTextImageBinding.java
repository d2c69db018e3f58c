/*
 * Inflates or wraps the dialog_simple_text_image layout. It exposes three AlarmTextView fields and
 * one ImageView under a LinearLayout root. Both inflate overloads delegate to bind, which resolves
 * the name, title, image and body in that order and stops at the first one missing. A returned
 * binding therefore has all four children set, and a malformed layout raises a
 * NullPointerException naming the first absent id.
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
 * Binding for dialog_simple_text_image: a device's name, a title, an image and a message.
 */
public final class DialogSimpleTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView simpleTextImageDialogName;

  @NonNull
  public final AlarmTextView simpleTextImageDialogTitle;

  @NonNull
  public final ImageView simpleTextImageDialogImage;

  @NonNull
  public final AlarmTextView simpleTextImageDialogBody;

  /**
   * Private, so the four public fields are set only by bind after each lookup has succeeded.
   * Argument order matches field order.
   */
  private DialogSimpleTextImageBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView simpleTextImageDialogName, @NonNull AlarmTextView simpleTextImageDialogTitle, @NonNull ImageView simpleTextImageDialogImage, @NonNull AlarmTextView simpleTextImageDialogBody) {
    this.rootView = rootView;
    this.simpleTextImageDialogName = simpleTextImageDialogName;
    this.simpleTextImageDialogTitle = simpleTextImageDialogTitle;
    this.simpleTextImageDialogImage = simpleTextImageDialogImage;
    this.simpleTextImageDialogBody = simpleTextImageDialogBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleTextImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and attaching happens by addView
    // below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_simple_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleTextImageBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the name and title are found but the image is not, id is
    // R.id.simple_text_image_dialog_image here and the body is never looked up.
    missingId: {
      id = R.id.simple_text_image_dialog_name;
      AlarmTextView simpleTextImageDialogName = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageDialogName == null) {
        break missingId;
      }

      id = R.id.simple_text_image_dialog_title;
      AlarmTextView simpleTextImageDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageDialogTitle == null) {
        break missingId;
      }

      id = R.id.simple_text_image_dialog_image;
      ImageView simpleTextImageDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageDialogImage == null) {
        break missingId;
      }

      id = R.id.simple_text_image_dialog_body;
      // The generic lookup casts to AlarmTextView, so a view with this id of another class would
      // throw ClassCastException at this assignment.
      AlarmTextView simpleTextImageDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageDialogBody == null) {
        break missingId;
      }

      // The root of dialog_simple_text_image must be a LinearLayout for this cast to succeed.
      return new DialogSimpleTextImageBinding((LinearLayout) rootView, simpleTextImageDialogName, simpleTextImageDialogTitle, simpleTextImageDialogImage, simpleTextImageDialogBody);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
