/*
 * Holds the views of the ambient enable-location screen, a ScrollView with a title, a message and
 * two buttons. inflate creates the layout and passes the root to bind, which resolves the four
 * children in a fixed order. bind builds the holder only once all four are found; otherwise it
 * throws with the name of the first missing ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * The private constructor leaves bind as the only way to get an instance, so callers always
 * receive fully populated fields.
 */
public final class AmbientEnableLocationFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final DefaultButton dismissButton;

    @NonNull
    public final AlarmTextView messageText;

    @NonNull
    public final ActionButton resolveButton;

    @NonNull
    public final AlarmTextView titleText;

    private AmbientEnableLocationFragmentBinding(@NonNull ScrollView rootView,
        @NonNull DefaultButton dismissButton, @NonNull AlarmTextView messageText,
        @NonNull ActionButton resolveButton, @NonNull AlarmTextView titleText) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.messageText = messageText;
        this.resolveButton = resolveButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientEnableLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.ambient_enable_location_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientEnableLocationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run dismiss, message, resolve, title. If both message_text and title_text are
        // absent, id stops at message_text and only that name reaches the exception.
        missingId: {
            id = R.id.dismiss_button;
            DefaultButton dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.message_text;
            AlarmTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.resolve_button;
            ActionButton resolveButton = ViewBindings.findChildViewById(rootView, id);
            if (resolveButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            AlarmTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AmbientEnableLocationFragmentBinding((ScrollView) rootView, dismissButton,
                messageText, resolveButton, titleText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // points at a readable view ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
