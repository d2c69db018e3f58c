/*
 * Binds the nickname editing layout: inflate builds the LinearLayout from its resource, and bind
 * checks that its single required BrandedEditText child is present before returning a holder with
 * both.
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
import com.lorvirio.alarmmobile.android.view.BrandedEditText;

public final class AmbientEditNameLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrandedEditText nicknameEditText;

    private AmbientEditNameLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull BrandedEditText nicknameEditText) {
        this.rootView = rootView;
        this.nicknameEditText = nicknameEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout
        // parameters. attachToParent true needs a non-null parent, because addView is then called
        // on it.
        View root = inflater.inflate(R.layout.ambient_edit_name_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientEditNameLayoutBinding bind(@NonNull View rootView) {
        // With just one child to find, a plain if replaces the labelled block, and the thrown
        // message carries the full resource name in package:id/nickname_edit_text form.
        int id = R.id.nickname_edit_text;
        BrandedEditText nicknameEditText = ViewBindings.findChildViewById(rootView, id);
        if (nicknameEditText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AmbientEditNameLayoutBinding((LinearLayout) rootView, nicknameEditText);
    }
}
