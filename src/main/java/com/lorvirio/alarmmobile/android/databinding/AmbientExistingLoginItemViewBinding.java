/*
 * Binds one row that shows an existing login, with a name text, an email text and a radio button
 * for choosing it, all inside a ConstraintLayout. inflate builds the row from its layout, and bind
 * resolves the three children, returning a holder only when each is found. A missing child raises
 * an exception that names its ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Fields are final and assigned once through the private constructor, so a holder returned by bind
 * always refers to the same three views.
 */
public final class AmbientExistingLoginItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlarmTextView loginEmail;

    @NonNull
    public final AlarmTextView loginName;

    @NonNull
    public final BrandedRadioButton selectedLoginRadioButton;

    private AmbientExistingLoginItemViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull AlarmTextView loginEmail, @NonNull AlarmTextView loginName,
        @NonNull BrandedRadioButton selectedLoginRadioButton) {
        this.rootView = rootView;
        this.loginEmail = loginEmail;
        this.loginName = loginName;
        this.selectedLoginRadioButton = selectedLoginRadioButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientExistingLoginItemViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attaching happens afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ambient_existing_login_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientExistingLoginItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The order is email, name, radio button. A row with login_email but without login_name
        // reports login_name, since id was reassigned just before that lookup failed.
        missingId: {
            id = R.id.login_email;
            AlarmTextView loginEmail = ViewBindings.findChildViewById(rootView, id);
            if (loginEmail == null) {
                break missingId;
            }

            id = R.id.login_name;
            AlarmTextView loginName = ViewBindings.findChildViewById(rootView, id);
            if (loginName == null) {
                break missingId;
            }

            id = R.id.selected_login_radio_button;
            BrandedRadioButton selectedLoginRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (selectedLoginRadioButton == null) {
                break missingId;
            }

            return new AmbientExistingLoginItemViewBinding((ConstraintLayout) rootView, loginEmail,
                loginName, selectedLoginRadioButton);
        }
        // Execution reaches here only through a break, so id always holds the ID of the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
