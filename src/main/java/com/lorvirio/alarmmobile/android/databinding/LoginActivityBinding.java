/*
 * Holds references to the views of the login_activity layout: a regular and an SSO login section
 * with their inputs, buttons, images and text. inflate creates the hierarchy and passes its root
 * to bind. bind looks up twenty-eight required child views by ID in a fixed order, wraps the
 * credential_spinner view in its own SpinnerBinding, and takes the root itself as
 * loginScreenRootView. It throws on the first child that is missing, and the root must be a
 * LinearLayout. Once an instance exists, every public field is final and non-null, so callers read
 * them without null checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.AlarmCheckBox;
import com.lorvirio.alarmmobile.android.view.BoundedLinearLayout;
import com.lorvirio.alarmmobile.android.view.SecureTextInputEditText;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.textfield.TextInputLayout;

/** Login screen
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same LinearLayout object as loginScreenRootView, since bind
   * casts the one rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Constraint layout container for the regular login.
   */
  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Constraint layout container for the SSO login.
   */
  @NonNull
  public final ConstraintLayout clSsoLogin;

  /**
   * Spinner view for switching between stored credentials
   */
  @NonNull
  public final SpinnerBinding credentialSpinner;

  /**
   * Visibility does not matter to bind: a hidden view still satisfies the lookup, but a layout
   * that omits custom_setup_button cannot be bound at all.
   */
  @NonNull
  public final AlarmButton customSetupButton;

  @NonNull
  public final AlarmTextView customSetupTooltip;

  /**
   * findChildViewById casts the found view without a check. A view of another class at
   * customer_lead_system_link therefore fails with ClassCastException at the assignment in bind,
   * not inside the lookup.
   */
  @NonNull
  public final AlarmTextView customerLeadSystemLink;

  /**
   * Footer image view.
   */
  @NonNull
  public final ImageView footerImage;

  /**
   * Login button
   */
  @NonNull
  public final AlarmButton loginButtonLogin;

  /**
   * Sign In button for SSO
   */
  @NonNull
  public final AlarmButton loginButtonLoginSso;

  /**
   * Next button
   */
  @NonNull
  public final AlarmButton loginButtonNext;

  /**
   * Remember me check box
   */
  @NonNull
  public final AlarmCheckBox loginCheckboxRememberMe;

  /**
   * Main login text
   */
  @NonNull
  public final AlarmTextView loginDescription;

  /**
   * Edit text box for password
   */
  @NonNull
  public final SecureTextInputEditText loginEdittextPassword;

  /**
   * Edit text box for username
   */
  @NonNull
  public final SecureTextInputEditText loginEdittextUsername;

  /**
   * Help text
   */
  @NonNull
  public final AlarmTextView loginHelp;

  /**
   * Looked up under its own ID, separately from loginEdittextPassword; neither is derived from the
   * other, so the layout must contain both IDs.
   */
  @NonNull
  public final TextInputLayout loginPasswordTextinputlayout;

  /**
   * The view group that holds all of the contents for the layout.
   */
  @NonNull
  public final LinearLayout loginScreenRootView;

  /**
   * The scroll view of the login screen.
   */
  @NonNull
  public final ScrollView loginScreenScrollview;

  /**
   * Password description title
   */
  @NonNull
  public final AlarmTextView loginTextviewPassword;

  /**
   * Username description title
   */
  @NonNull
  public final AlarmTextView loginTextviewUsername;

  /**
   * Has its own ID and lookup, apart from titleLabel and loginDescription, and all three must
   * exist for bind to succeed.
   */
  @NonNull
  public final AlarmTextView loginTitle;

  /**
   * Top content on login screen.
   */
  @NonNull
  public final BoundedLinearLayout loginTopContent;

  /**
   * Same rule as the password pair: this container and loginEdittextUsername are each looked up
   * and required on their own.
   */
  @NonNull
  public final TextInputLayout loginUsernameTextinputlayout;

  /**
   * Typed as TextView rather than AlarmButton, so bind accepts any TextView subclass at
   * login_with_sso_button.
   */
  @NonNull
  public final TextView loginWithSsoButton;

  /**
   * The logo image view.
   */
  @NonNull
  public final ImageView logoLogin;

  /**
   * The logo image container
   */
  @NonNull
  public final FrameLayout logoLoginContainer;

  /**
   * The sso logo image view.
   */
  @NonNull
  public final ImageView logoLoginSso;

  /**
   * Checked second to last in bind, so its absence is reported only when every earlier ID is
   * present.
   */
  @NonNull
  public final AlarmButton takeATour;

  /**
   * Main login title
   */
  @NonNull
  public final AlarmTextView titleLabel;

  /**
   * Private, so instances come only from bind, which ensures every argument was found.
   * credentialSpinner arrives already wrapped as a SpinnerBinding rather than as a raw View.
   */
  private LoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clSsoLogin,
      @NonNull SpinnerBinding credentialSpinner, @NonNull AlarmButton customSetupButton,
      @NonNull AlarmTextView customSetupTooltip, @NonNull AlarmTextView customerLeadSystemLink,
      @NonNull ImageView footerImage, @NonNull AlarmButton loginButtonLogin,
      @NonNull AlarmButton loginButtonLoginSso, @NonNull AlarmButton loginButtonNext,
      @NonNull AlarmCheckBox loginCheckboxRememberMe, @NonNull AlarmTextView loginDescription,
      @NonNull SecureTextInputEditText loginEdittextPassword,
      @NonNull SecureTextInputEditText loginEdittextUsername, @NonNull AlarmTextView loginHelp,
      @NonNull TextInputLayout loginPasswordTextinputlayout,
      @NonNull LinearLayout loginScreenRootView, @NonNull ScrollView loginScreenScrollview,
      @NonNull AlarmTextView loginTextviewPassword, @NonNull AlarmTextView loginTextviewUsername,
      @NonNull AlarmTextView loginTitle, @NonNull BoundedLinearLayout loginTopContent,
      @NonNull TextInputLayout loginUsernameTextinputlayout,
      @NonNull TextView loginWithSsoButton, @NonNull ImageView logoLogin,
      @NonNull FrameLayout logoLoginContainer, @NonNull ImageView logoLoginSso,
      @NonNull AlarmButton takeATour, @NonNull AlarmTextView titleLabel) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.clSsoLogin = clSsoLogin;
    this.credentialSpinner = credentialSpinner;
    this.customSetupButton = customSetupButton;
    this.customSetupTooltip = customSetupTooltip;
    this.customerLeadSystemLink = customerLeadSystemLink;
    this.footerImage = footerImage;
    this.loginButtonLogin = loginButtonLogin;
    this.loginButtonLoginSso = loginButtonLoginSso;
    this.loginButtonNext = loginButtonNext;
    this.loginCheckboxRememberMe = loginCheckboxRememberMe;
    this.loginDescription = loginDescription;
    this.loginEdittextPassword = loginEdittextPassword;
    this.loginEdittextUsername = loginEdittextUsername;
    this.loginHelp = loginHelp;
    this.loginPasswordTextinputlayout = loginPasswordTextinputlayout;
    this.loginScreenRootView = loginScreenRootView;
    this.loginScreenScrollview = loginScreenScrollview;
    this.loginTextviewPassword = loginTextviewPassword;
    this.loginTextviewUsername = loginTextviewUsername;
    this.loginTitle = loginTitle;
    this.loginTopContent = loginTopContent;
    this.loginUsernameTextinputlayout = loginUsernameTextinputlayout;
    this.loginWithSsoButton = loginWithSsoButton;
    this.logoLogin = logoLogin;
    this.logoLoginContainer = logoLoginContainer;
    this.logoLoginSso = logoLoginSso;
    this.takeATour = takeATour;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * from a parent, and the addView branch of the three-argument form is not taken.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes inflate return the layout root itself, which is what
   * bind needs. Attachment, when requested, happens afterwards through addView, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, and a null result breaks out of the labeled
   * block with id naming the first missing view in check order. findChildViewById searches only
   * the children of rootView and returns null if rootView is not a ViewGroup, so such a root is
   * reported as missing cl_login. Where an ID occurs more than once, the first match found among
   * the children is used.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_sso_login;
      ConstraintLayout clSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (clSsoLogin == null) {
        break missingId;
      }

      id = R.id.credential_spinner;
      // Found as a plain View because the included layout is wrapped in a second step. The null
      // check comes first so that SpinnerBinding.bind is never handed null.
      View credentialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (credentialSpinner == null) {
        break missingId;
      }
      // Any exception from SpinnerBinding.bind propagates unchanged; it is not turned into the
      // missing-ID message at the end of this method.
      SpinnerBinding binding_credentialSpinner = SpinnerBinding.bind(credentialSpinner);

      id = R.id.custom_setup_button;
      AlarmButton customSetupButton = ViewBindings.findChildViewById(rootView, id);
      if (customSetupButton == null) {
        break missingId;
      }

      id = R.id.custom_setup_tooltip;
      AlarmTextView customSetupTooltip = ViewBindings.findChildViewById(rootView, id);
      if (customSetupTooltip == null) {
        break missingId;
      }

      id = R.id.customer_lead_system_link;
      AlarmTextView customerLeadSystemLink = ViewBindings.findChildViewById(rootView, id);
      if (customerLeadSystemLink == null) {
        break missingId;
      }

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.login_button_login;
      AlarmButton loginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLogin == null) {
        break missingId;
      }

      id = R.id.login_button_login_sso;
      AlarmButton loginButtonLoginSso = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonLoginSso == null) {
        break missingId;
      }

      id = R.id.login_button_next;
      AlarmButton loginButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonNext == null) {
        break missingId;
      }

      id = R.id.login_checkbox_remember_me;
      AlarmCheckBox loginCheckboxRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckboxRememberMe == null) {
        break missingId;
      }

      id = R.id.login_description;
      AlarmTextView loginDescription = ViewBindings.findChildViewById(rootView, id);
      if (loginDescription == null) {
        break missingId;
      }

      id = R.id.login_edittext_password;
      SecureTextInputEditText loginEdittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextPassword == null) {
        break missingId;
      }

      id = R.id.login_edittext_username;
      SecureTextInputEditText loginEdittextUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginEdittextUsername == null) {
        break missingId;
      }

      id = R.id.login_help;
      AlarmTextView loginHelp = ViewBindings.findChildViewById(rootView, id);
      if (loginHelp == null) {
        break missingId;
      }

      id = R.id.login_password_textinputlayout;
      TextInputLayout loginPasswordTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTextinputlayout == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the children of rootView, so the root
      // itself, which this field refers to, is taken by casting rootView. Unlike the FrameLayout
      // case elsewhere, this cast sits mid-sequence, so a root that is not a LinearLayout throws
      // ClassCastException before the remaining lookups run.
      LinearLayout loginScreenRootView = (LinearLayout) rootView;

      id = R.id.login_screen_scrollview;
      ScrollView loginScreenScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loginScreenScrollview == null) {
        break missingId;
      }

      id = R.id.login_textview_password;
      AlarmTextView loginTextviewPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewPassword == null) {
        break missingId;
      }

      id = R.id.login_textview_username;
      AlarmTextView loginTextviewUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginTextviewUsername == null) {
        break missingId;
      }

      id = R.id.login_title;
      AlarmTextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_top_content;
      BoundedLinearLayout loginTopContent = ViewBindings.findChildViewById(rootView, id);
      if (loginTopContent == null) {
        break missingId;
      }

      id = R.id.login_username_textinputlayout;
      TextInputLayout loginUsernameTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameTextinputlayout == null) {
        break missingId;
      }

      id = R.id.login_with_sso_button;
      TextView loginWithSsoButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWithSsoButton == null) {
        break missingId;
      }

      id = R.id.logo_login;
      ImageView logoLogin = ViewBindings.findChildViewById(rootView, id);
      if (logoLogin == null) {
        break missingId;
      }

      id = R.id.logo_login_container;
      FrameLayout logoLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoLoginContainer == null) {
        break missingId;
      }

      id = R.id.logo_login_sso;
      ImageView logoLoginSso = ViewBindings.findChildViewById(rootView, id);
      if (logoLoginSso == null) {
        break missingId;
      }

      id = R.id.take_a_tour;
      AlarmButton takeATour = ViewBindings.findChildViewById(rootView, id);
      if (takeATour == null) {
        break missingId;
      }

      id = R.id.title_label;
      AlarmTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups and the spinner binding succeed. Arguments
      // follow the constructor's parameter order, which matches the field declaration order.
      return new LoginActivityBinding((LinearLayout) rootView, clLogin, clSsoLogin,
          binding_credentialSpinner, customSetupButton, customSetupTooltip, customerLeadSystemLink,
          footerImage, loginButtonLogin, loginButtonLoginSso, loginButtonNext,
          loginCheckboxRememberMe, loginDescription, loginEdittextPassword, loginEdittextUsername,
          loginHelp, loginPasswordTextinputlayout, loginScreenRootView, loginScreenScrollview,
          loginTextviewPassword, loginTextviewUsername, loginTitle, loginTopContent,
          loginUsernameTextinputlayout, loginWithSsoButton, logoLogin, logoLoginContainer,
          logoLoginSso, takeATour, titleLabel);
    }
    // Example: for a root whose children lack take_a_tour but contain every earlier ID, id holds
    // R.id.take_a_tour, and the message ends with a name of the form package:id/take_a_tour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
