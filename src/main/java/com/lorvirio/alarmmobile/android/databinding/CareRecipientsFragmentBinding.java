/*
 * Binds the care recipients screen: a ConstraintLayout root with an add button, its progress bar,
 * a RecyclerView, a text view and a swipe refresh layout. inflate builds the view from
 * care_recipients_fragment and hands it to bind, which resolves the five children by ID in a fixed
 * order and fails on the first missing one. Callers then reach the children through the final
 * public fields, and getRoot returns the inflated root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CareRecipientsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlarmButton addCareRecipientButton;

    @NonNull
    public final BrandedProgressBar addCareRecipientProgressBar;

    @NonNull
    public final RecyclerView careRecipientsRecyclerView;

    @NonNull
    public final AlarmTextView noDevicesDetected;

    @NonNull
    public final AlarmSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so every instance has passed bind's null checks and all five fields are non-null.
     */
    private CareRecipientsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlarmButton addCareRecipientButton,
            @NonNull BrandedProgressBar addCareRecipientProgressBar,
            @NonNull RecyclerView careRecipientsRecyclerView, @NonNull AlarmTextView noDevicesDetected,
            @NonNull AlarmSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.addCareRecipientButton = addCareRecipientButton;
        this.addCareRecipientProgressBar = addCareRecipientProgressBar;
        this.careRecipientsRecyclerView = careRecipientsRecyclerView;
        this.noDevicesDetected = noDevicesDetected;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static CareRecipientsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the call returns the inflated root rather than the
        // parent while still taking layout params from parent when one is given.
        View root = inflater.inflate(R.layout.care_recipients_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order only affects the error: if both the button and the list are absent, the message
     * names add_care_recipient_button because it is checked first.
     */
    @NonNull
    public static CareRecipientsFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.add_care_recipient_button;
            AlarmButton addCareRecipientButton = ViewBindings.findChildViewById(rootView, id);
            if (addCareRecipientButton == null) {
                break missingId;
            }

            id = R.id.add_care_recipient_progress_bar;
            BrandedProgressBar addCareRecipientProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (addCareRecipientProgressBar == null) {
                break missingId;
            }

            id = R.id.care_recipients_recycler_view;
            RecyclerView careRecipientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (careRecipientsRecyclerView == null) {
                break missingId;
            }

            id = R.id.no_devices_detected;
            AlarmTextView noDevicesDetected = ViewBindings.findChildViewById(rootView, id);
            if (noDevicesDetected == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            AlarmSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all five lookups, so a wrong root type shows
            // up as ClassCastException only when every child was found.
            return new CareRecipientsFragmentBinding((ConstraintLayout) rootView, addCareRecipientButton,
                    addCareRecipientProgressBar, careRecipientsRecyclerView, noDevicesDetected,
                    swipeRefreshLayout);
        }
        // Converts the integer ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
