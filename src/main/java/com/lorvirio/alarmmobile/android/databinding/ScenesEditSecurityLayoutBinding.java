/*
 * Holds typed references to the security options section used when editing scenes, rooted at a
 * LinearLayout. bind finds four checkboxes and a text view by ID and binds an included
 * arming-buttons layout through that layout's own binding class. It reuses the root itself as the
 * scenesEditSecurityLayout field. Lookups run in order, and the first missing view makes bind
 * throw a NullPointerException naming its ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Created only through bind, so all fields, including the nested binding, are set once and never
 * change.
 */
public final class ScenesEditSecurityLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view, so callers reach the included layout's children through
     * its typed fields.
     */
    @NonNull
    public final ArmingButtonsLayoutBinding armingButtonsLayout;

    @NonNull
    public final BrandedCheckBox bypass;

    @NonNull
    public final BrandedCheckBox nightArming;

    @NonNull
    public final BrandedCheckBox noEntryDelay;

    @NonNull
    public final AlarmTextView scenesBypassOptionalText;

    /**
     * Refers to the same LinearLayout as rootView, because the root itself carries this ID.
     */
    @NonNull
    public final LinearLayout scenesEditSecurityLayout;

    @NonNull
    public final BrandedCheckBox silentArming;

    private ScenesEditSecurityLayoutBinding(@NonNull final LinearLayout rootView,
                                            @NonNull final ArmingButtonsLayoutBinding armingButtonsLayout,
                                            @NonNull final BrandedCheckBox bypass,
                                            @NonNull final BrandedCheckBox nightArming,
                                            @NonNull final BrandedCheckBox noEntryDelay,
                                            @NonNull final AlarmTextView scenesBypassOptionalText,
                                            @NonNull final LinearLayout scenesEditSecurityLayout,
                                            @NonNull final BrandedCheckBox silentArming) {
        this.rootView = rootView;
        this.armingButtonsLayout = armingButtonsLayout;
        this.bypass = bypass;
        this.nightArming = nightArming;
        this.noEntryDelay = noEntryDelay;
        this.scenesBypassOptionalText = scenesBypassOptionalText;
        this.scenesEditSecurityLayout = scenesEditSecurityLayout;
        this.silentArming = silentArming;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScenesEditSecurityLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arming_buttons_layout;
            // Fetched as a plain View because it only needs to exist here; its typed children are
            // resolved by the nested bind call.
            View armingButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (armingButtonsLayout == null) {
                break missingId;
            }
            // Delegates to the included layout's binding, so any views that layout requires are
            // checked by that class rather than here.
            ArmingButtonsLayoutBinding binding_armingButtonsLayout = ArmingButtonsLayoutBinding.bind(armingButtonsLayout);

            id = R.id.bypass;
            BrandedCheckBox bypass = ViewBindings.findChildViewById(rootView, id);
            if (bypass == null) {
                break missingId;
            }

            id = R.id.night_arming;
            BrandedCheckBox nightArming = ViewBindings.findChildViewById(rootView, id);
            if (nightArming == null) {
                break missingId;
            }

            id = R.id.no_entry_delay;
            BrandedCheckBox noEntryDelay = ViewBindings.findChildViewById(rootView, id);
            if (noEntryDelay == null) {
                break missingId;
            }

            id = R.id.scenes_bypass_optional_text;
            AlarmTextView scenesBypassOptionalText = ViewBindings.findChildViewById(rootView, id);
            if (scenesBypassOptionalText == null) {
                break missingId;
            }

            // No lookup or null check is needed here, because the root is this view and is never
            // null.
            LinearLayout scenesEditSecurityLayout = (LinearLayout) rootView;

            id = R.id.silent_arming;
            BrandedCheckBox silentArming = ViewBindings.findChildViewById(rootView, id);
            if (silentArming == null) {
                break missingId;
            }

            // Reached only if the arming layout and every checkbox and text lookup succeeded, in
            // the order written.
            return new ScenesEditSecurityLayoutBinding((LinearLayout) rootView, binding_armingButtonsLayout,
                    bypass, nightArming, noEntryDelay, scenesBypassOptionalText,
                    scenesEditSecurityLayout, silentArming);
        }
        // Uses id from the last assignment, which after a break is the ID whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
