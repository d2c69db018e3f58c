/*
 * Binds a phone verification screen whose LinearLayout root includes a toolbar and a verification
 * code view, each exposed as its own binding. bind locates each include root by id and delegates
 * to that binding's bind. The screen binding is built only after both includes are found and
 * bound.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class NoonlightSetupVerifyPhoneNumberFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoonlightSetupToolbarBinding toolbar;

  @NonNull
  public final NoonlightEnterVerificationCodeViewBinding enterVerificationCodeView;

  private NoonlightSetupVerifyPhoneNumberFragmentBinding(@NonNull LinearLayout rootView, @NonNull NoonlightSetupToolbarBinding toolbar, @NonNull NoonlightEnterVerificationCodeViewBinding enterVerificationCodeView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.enterVerificationCodeView = enterVerificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightSetupVerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightSetupVerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as this layout's LinearLayout rather than parent. parent only
    // supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.noonlight_setup_verify_phone_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightSetupVerifyPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is bound immediately, so a toolbar missing one of its buttons throws from the
      // toolbar's bind, naming that button, before enter_verification_code_view is checked.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      NoonlightSetupToolbarBinding toolbar = NoonlightSetupToolbarBinding.bind(toolbarView);

      id = R.id.enter_verification_code_view;
      // Only the presence of the include root is checked here; any further checks belong to the
      // code view binding's bind.
      View enterVerificationCodeViewView = ViewBindings.findChildViewById(rootView, id);
      if (enterVerificationCodeViewView == null) {
        break missingId;
      }
      NoonlightEnterVerificationCodeViewBinding enterVerificationCodeView = NoonlightEnterVerificationCodeViewBinding.bind(enterVerificationCodeViewView);

      // The cast requires a LinearLayout root.
      return new NoonlightSetupVerifyPhoneNumberFragmentBinding((LinearLayout) rootView, toolbar, enterVerificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
