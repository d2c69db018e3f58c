/*
 * Wraps the views of the ambient device setup completed screen. inflate builds the layout and
 * hands the root to bind, which looks up four required children by ID and stores them in final
 * fields next to the ScrollView root. A caller either uses inflate or, when it already holds the
 * inflated view, calls bind directly. Either way, the first child that is not found stops
 * construction with an exception naming its resource ID.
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
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object is returned.
 */
public final class AmbientDeviceSetupCompletedFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ActionButton backToDashboardButton;

    @NonNull
    public final AlarmTextView confirmImeiNumberText;

    @NonNull
    public final RtlImageView deviceImagePlaceholder;

    @NonNull
    public final AlarmTextView letsGetStartedText;

    private AmbientDeviceSetupCompletedFragmentBinding(@NonNull ScrollView rootView,
        @NonNull ActionButton backToDashboardButton, @NonNull AlarmTextView confirmImeiNumberText,
        @NonNull RtlImageView deviceImagePlaceholder, @NonNull AlarmTextView letsGetStartedText) {
        this.rootView = rootView;
        this.backToDashboardButton = backToDashboardButton;
        this.confirmImeiNumberText = confirmImeiNumberText;
        this.deviceImagePlaceholder = deviceImagePlaceholder;
        this.letsGetStartedText = letsGetStartedText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AmbientDeviceSetupCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the parent supply layout parameters to
        // the root without adding it. Attaching is done by the next step, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ambient_device_setup_completed_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientDeviceSetupCompletedFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID tried, so a break leaves it on the view that was not found. If
        // confirm_imei_number_text is absent, the lookups stop there and the error names that ID,
        // even if later views are also absent.
        missingId: {
            id = R.id.back_to_dashboard_button;
            ActionButton backToDashboardButton = ViewBindings.findChildViewById(rootView, id);
            if (backToDashboardButton == null) {
                break missingId;
            }

            id = R.id.confirm_imei_number_text;
            AlarmTextView confirmImeiNumberText = ViewBindings.findChildViewById(rootView, id);
            if (confirmImeiNumberText == null) {
                break missingId;
            }

            id = R.id.device_image_placeholder;
            RtlImageView deviceImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (deviceImagePlaceholder == null) {
                break missingId;
            }

            id = R.id.lets_get_started_text;
            AlarmTextView letsGetStartedText = ViewBindings.findChildViewById(rootView, id);
            if (letsGetStartedText == null) {
                break missingId;
            }

            // If the root is not a ScrollView, this cast throws ClassCastException rather than the
            // missing-view error.
            return new AmbientDeviceSetupCompletedFragmentBinding((ScrollView) rootView, backToDashboardButton,
                confirmImeiNumberText, deviceImagePlaceholder, letsGetStartedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
