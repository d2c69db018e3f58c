/*
 * Gives typed access to the views of the ambient_add_care_recipient_bottom_sheet layout: three
 * AlarmTextView fields and two plain View dividers under a LinearLayout root. The inflate
 * overloads create the layout detached, optionally add it to a parent and then call bind. bind
 * resolves all five IDs in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AmbientAddCareRecipientBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as an AlarmTextView, not a Button subclass, and the binding sets no listener on it or
     * on the other two text views.
     */
    @NonNull
    public final AlarmTextView cancelButton;

    @NonNull
    public final AlarmTextView createNewButton;

    /**
     * The dividers are plain View fields, so only View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final AlarmTextView existingLoginButton;

    private AmbientAddCareRecipientBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull AlarmTextView cancelButton, @NonNull AlarmTextView createNewButton,
            @NonNull View divider1, @NonNull View divider2,
            @NonNull AlarmTextView existingLoginButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.createNewButton = createNewButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.existingLoginButton = existingLoginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientAddCareRecipientBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent and false mean the root is returned unattached and without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmbientAddCareRecipientBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent serves only for layout parameters; the addView below is
        // the only place the root gets attached.
        View root = inflater.inflate(R.layout.ambient_add_care_recipient_bottom_sheet, parent,
                false);
        // A true flag with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientAddCareRecipientBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cancel_button;
            AlarmTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.create_new_button;
            AlarmTextView createNewButton = ViewBindings.findChildViewById(rootView, id);
            if (createNewButton == null) {
                break missingId;
            }

            // The dividers are required just like the text views. If divider_2 alone is absent,
            // the first four lookups succeed, id is left as R.id.divider_2, and bind throws naming
            // it.
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.existing_login_button;
            AlarmTextView existingLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (existingLoginButton == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all five lookups, so a root of another type fails
            // here with a ClassCastException, not with a missing-view error.
            return new AmbientAddCareRecipientBottomSheetBinding((LinearLayout) rootView,
                    cancelButton, createNewButton, divider1, divider2, existingLoginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
