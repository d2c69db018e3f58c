/*
 * Holds the views of the ambient onboarding setup-complete screen: a ScrollView with an image, a
 * title, a first body message and a continue button. inflate builds the layout and delegates to
 * bind, which finds the four children in a fixed order. bind constructs the holder only when all
 * are present, otherwise throwing with the first missing resource name.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * Construction is private, so callers get instances only from inflate or bind and never see a
 * field left null.
 */
public final class AmbientOnboardingSetupCompleteFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ActionButton continueButton;

    @NonNull
    public final AlarmTextView firstBodyMessage;

    @NonNull
    public final RtlImageView image;

    @NonNull
    public final AlarmTextView title;

    private AmbientOnboardingSetupCompleteFragmentBinding(@NonNull ScrollView rootView,
        @NonNull ActionButton continueButton, @NonNull AlarmTextView firstBodyMessage,
        @NonNull RtlImageView image, @NonNull AlarmTextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.firstBodyMessage = firstBodyMessage;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientOnboardingSetupCompleteFragmentBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The root is added by hand below, so a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ambient_onboarding_setup_complete_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientOnboardingSetupCompleteFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is continue_button, first_body_message, image, title. A layout lacking both
        // image and title reports image, since the block exits at the first null with id holding
        // it.
        missingId: {
            id = R.id.continue_button;
            ActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.first_body_message;
            AlarmTextView firstBodyMessage = ViewBindings.findChildViewById(rootView, id);
            if (firstBodyMessage == null) {
                break missingId;
            }

            id = R.id.image;
            RtlImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ScrollView, or this cast throws ClassCastException instead of the
            // missing-view error.
            return new AmbientOnboardingSetupCompleteFragmentBinding((ScrollView) rootView,
                continueButton, firstBodyMessage, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
