/*
 * Gives typed access to seven named views under a ConstraintLayout root. There is no inflate
 * method, so the caller inflates the layout itself and passes the root to bind. bind looks each
 * view up in a fixed order and throws with the resource name of the first missing id. When every
 * lookup succeeds, it hands the views to the private constructor, and getRoot returns the root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class BleDeviceConnectionSetupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlarmTextView mainDescription;

    /**
     * A ConstraintLayout helper view; it is found by id and required here exactly like the visible
     * views.
     */
    @NonNull
    public final Group mainViewGroup;

    @NonNull
    public final AppCompatImageView pageImage;

    @NonNull
    public final AlarmButton scanPageMainActionButton;

    @NonNull
    public final AlarmButton scanPageMiscActionButton;

    @NonNull
    public final AlarmTextView secondaryDescription;

    @NonNull
    public final AlarmTextView title;

    /**
     * Private, so only bind creates instances, after all seven lookups have returned non-null.
     */
    private BleDeviceConnectionSetupLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlarmTextView mainDescription, @NonNull Group mainViewGroup,
            @NonNull AppCompatImageView pageImage, @NonNull AlarmButton scanPageMainActionButton,
            @NonNull AlarmButton scanPageMiscActionButton,
            @NonNull AlarmTextView secondaryDescription, @NonNull AlarmTextView title) {
        this.rootView = rootView;
        this.mainDescription = mainDescription;
        this.mainViewGroup = mainViewGroup;
        this.pageImage = pageImage;
        this.scanPageMainActionButton = scanPageMainActionButton;
        this.scanPageMiscActionButton = scanPageMiscActionButton;
        this.secondaryDescription = secondaryDescription;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a ConstraintLayout root. A root that is not a ViewGroup makes the first lookup
     * return null, so the error then names main_description.
     */
    @NonNull
    public static BleDeviceConnectionSetupLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out to the exception code below; success returns from inside the
        // block.
        missingId: {
            id = R.id.main_description;
            AlarmTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
            if (mainDescription == null) {
                break missingId;
            }

            id = R.id.main_view_group;
            Group mainViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (mainViewGroup == null) {
                break missingId;
            }

            id = R.id.page_image;
            AppCompatImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) {
                break missingId;
            }

            id = R.id.scan_page_main_action_button;
            AlarmButton scanPageMainActionButton = ViewBindings.findChildViewById(rootView, id);
            if (scanPageMainActionButton == null) {
                break missingId;
            }

            id = R.id.scan_page_misc_action_button;
            AlarmButton scanPageMiscActionButton = ViewBindings.findChildViewById(rootView, id);
            if (scanPageMiscActionButton == null) {
                break missingId;
            }

            id = R.id.secondary_description;
            AlarmTextView secondaryDescription = ViewBindings.findChildViewById(rootView, id);
            if (secondaryDescription == null) {
                break missingId;
            }

            // findChildViewById searches only below this root, so the generic title id resolves to
            // a view of this layout even if other layouts use the same id.
            id = R.id.title;
            AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast without a check, so a ViewGroup root of another class throws
            // ClassCastException here after all lookups have passed.
            return new BleDeviceConnectionSetupLayoutBinding((ConstraintLayout) rootView,
                    mainDescription, mainViewGroup, pageImage, scanPageMainActionButton,
                    scanPageMiscActionButton, secondaryDescription, title);
        }
        // id holds the failed lookup's value, for example R.id.page_image when the third lookup
        // found nothing, and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
