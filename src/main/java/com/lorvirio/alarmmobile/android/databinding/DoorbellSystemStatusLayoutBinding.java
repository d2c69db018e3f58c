/*
 * Holds typed references to the views under a LinearLayout root. No inflate method is provided:
 * callers pass an already-inflated view to bind. bind looks up 24 views by ID and stops with a
 * NullPointerException at the first one absent. Only after every lookup succeeds does it cast the
 * root to LinearLayout and call the private constructor, so a returned instance never holds a null
 * field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * Viewbinding class for DoorbellSystemStatusLayout
 */
@SuppressWarnings("checkstyle:Indentation")
public final class DoorbellSystemStatusLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout only at construction time; it is not found by
     * ID and is exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Chevron fields are typed RtlImageView while status icons are plain ImageView. bind assigns
     * each lookup to its declared type, so the view at each ID must be that class or a subclass,
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final RtlImageView armingChevronIcon;

    @NonNull
    public final LinearLayout armingLayoutButton;

    @NonNull
    public final ImageView armingStatusIcon;

    @NonNull
    public final TextView armingText;

    @NonNull
    public final LinearLayout doorLayoutButton;

    @NonNull
    public final ImageView doorStatusIcon;

    @NonNull
    public final RtlImageView doorsReaderChevronIcon;

    @NonNull
    public final RtlImageView garageChevronIcon;

    @NonNull
    public final LinearLayout garageDoorLayoutButton;

    @NonNull
    public final ImageView garageStatusIcon;

    @NonNull
    public final TextView garageText;

    @NonNull
    public final LinearLayout intercomLayoutButton;

    @NonNull
    public final RtlImageView intercomReaderChevronIcon;

    @NonNull
    public final TextView intercomReaderText;

    @NonNull
    public final ImageView intercomStatusIcon;

    @NonNull
    public final RtlImageView lightChevronIcon;

    @NonNull
    public final LinearLayout lightLayoutButton;

    @NonNull
    public final ImageView lightStatusIcon;

    @NonNull
    public final TextView lightText;

    @NonNull
    public final RtlImageView lockChevronIcon;

    @NonNull
    public final LinearLayout lockLayoutButton;

    @NonNull
    public final ImageView lockStatusIcon;

    @NonNull
    public final TextView lockText;

    @NonNull
    public final TextView readerText;

    /**
     * Private so that bind, which has already null-checked all 24 views, is the only way to build
     * an instance; it only stores the references.
     */
    private DoorbellSystemStatusLayoutBinding(@NonNull final LinearLayout rootView,
                                              @NonNull final RtlImageView armingChevronIcon,
                                              @NonNull final LinearLayout armingLayoutButton,
                                              @NonNull final ImageView armingStatusIcon,
                                              @NonNull final TextView armingText,
                                              @NonNull final LinearLayout doorLayoutButton,
                                              @NonNull final ImageView doorStatusIcon,
                                              @NonNull final RtlImageView doorsReaderChevronIcon,
                                              @NonNull final RtlImageView garageChevronIcon,
                                              @NonNull final LinearLayout garageDoorLayoutButton,
                                              @NonNull final ImageView garageStatusIcon,
                                              @NonNull final TextView garageText,
                                              @NonNull final LinearLayout intercomLayoutButton,
                                              @NonNull final RtlImageView intercomReaderChevronIcon,
                                              @NonNull final TextView intercomReaderText,
                                              @NonNull final ImageView intercomStatusIcon,
                                              @NonNull final RtlImageView lightChevronIcon,
                                              @NonNull final LinearLayout lightLayoutButton,
                                              @NonNull final ImageView lightStatusIcon,
                                              @NonNull final TextView lightText,
                                              @NonNull final RtlImageView lockChevronIcon,
                                              @NonNull final LinearLayout lockLayoutButton,
                                              @NonNull final ImageView lockStatusIcon,
                                              @NonNull final TextView lockText,
                                              @NonNull final TextView readerText) {
        this.rootView = rootView;
        this.armingChevronIcon = armingChevronIcon;
        this.armingLayoutButton = armingLayoutButton;
        this.armingStatusIcon = armingStatusIcon;
        this.armingText = armingText;
        this.doorLayoutButton = doorLayoutButton;
        this.doorStatusIcon = doorStatusIcon;
        this.doorsReaderChevronIcon = doorsReaderChevronIcon;
        this.garageChevronIcon = garageChevronIcon;
        this.garageDoorLayoutButton = garageDoorLayoutButton;
        this.garageStatusIcon = garageStatusIcon;
        this.garageText = garageText;
        this.intercomLayoutButton = intercomLayoutButton;
        this.intercomReaderChevronIcon = intercomReaderChevronIcon;
        this.intercomReaderText = intercomReaderText;
        this.intercomStatusIcon = intercomStatusIcon;
        this.lightChevronIcon = lightChevronIcon;
        this.lightLayoutButton = lightLayoutButton;
        this.lightStatusIcon = lightStatusIcon;
        this.lightText = lightText;
        this.lockChevronIcon = lockChevronIcon;
        this.lockLayoutButton = lockLayoutButton;
        this.lockStatusIcon = lockStatusIcon;
        this.lockText = lockText;
        this.readerText = readerText;
    }

    /**
     * Returns the same view that was passed to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in alphabetical order of their resource names. If several views are missing, the
     * exception names the alphabetically first; for example, with lock_text and arming_text both
     * gone it reports arming_text. rootView must be a LinearLayout.
     */
    @NonNull
    public static DoorbellSystemStatusLayoutBinding bind(@NonNull final View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks to the error path after it, and success returns
        // from inside, so that path runs only when a view is missing.
        missingId: {
            id = R.id.arming_chevron_icon;
            // findChildViewById returns null if nothing beneath rootView has this ID; the result
            // is checked against the variable's declared type on assignment.
            final RtlImageView armingChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (armingChevronIcon == null) {
                break missingId;
            }

            id = R.id.arming_layout_button;
            final LinearLayout armingLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (armingLayoutButton == null) {
                break missingId;
            }

            id = R.id.arming_status_icon;
            final ImageView armingStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (armingStatusIcon == null) {
                break missingId;
            }

            id = R.id.arming_text;
            final TextView armingText = ViewBindings.findChildViewById(rootView, id);
            if (armingText == null) {
                break missingId;
            }

            id = R.id.door_layout_button;
            final LinearLayout doorLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (doorLayoutButton == null) {
                break missingId;
            }

            id = R.id.door_status_icon;
            final ImageView doorStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (doorStatusIcon == null) {
                break missingId;
            }

            // Belongs to the door group even though its ID differs in form from door_layout_button
            // and door_status_icon; the alphabetical order still places it right after them.
            id = R.id.doors_reader_chevron_icon;
            final RtlImageView doorsReaderChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (doorsReaderChevronIcon == null) {
                break missingId;
            }

            id = R.id.garage_chevron_icon;
            final RtlImageView garageChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (garageChevronIcon == null) {
                break missingId;
            }

            id = R.id.garage_door_layout_button;
            final LinearLayout garageDoorLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (garageDoorLayoutButton == null) {
                break missingId;
            }

            id = R.id.garage_status_icon;
            final ImageView garageStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (garageStatusIcon == null) {
                break missingId;
            }

            id = R.id.garage_text;
            final TextView garageText = ViewBindings.findChildViewById(rootView, id);
            if (garageText == null) {
                break missingId;
            }

            id = R.id.intercom_layout_button;
            final LinearLayout intercomLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (intercomLayoutButton == null) {
                break missingId;
            }

            id = R.id.intercom_reader_chevron_icon;
            final RtlImageView intercomReaderChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (intercomReaderChevronIcon == null) {
                break missingId;
            }

            id = R.id.intercom_reader_text;
            final TextView intercomReaderText = ViewBindings.findChildViewById(rootView, id);
            if (intercomReaderText == null) {
                break missingId;
            }

            id = R.id.intercom_status_icon;
            final ImageView intercomStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (intercomStatusIcon == null) {
                break missingId;
            }

            id = R.id.light_chevron_icon;
            final RtlImageView lightChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (lightChevronIcon == null) {
                break missingId;
            }

            id = R.id.light_layout_button;
            final LinearLayout lightLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (lightLayoutButton == null) {
                break missingId;
            }

            id = R.id.light_status_icon;
            final ImageView lightStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (lightStatusIcon == null) {
                break missingId;
            }

            id = R.id.light_text;
            final TextView lightText = ViewBindings.findChildViewById(rootView, id);
            if (lightText == null) {
                break missingId;
            }

            id = R.id.lock_chevron_icon;
            final RtlImageView lockChevronIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockChevronIcon == null) {
                break missingId;
            }

            id = R.id.lock_layout_button;
            final LinearLayout lockLayoutButton = ViewBindings.findChildViewById(rootView, id);
            if (lockLayoutButton == null) {
                break missingId;
            }

            id = R.id.lock_status_icon;
            final ImageView lockStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockStatusIcon == null) {
                break missingId;
            }

            id = R.id.lock_text;
            final TextView lockText = ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }

            // Looked up last because reader_text sorts after every other ID here; it is a separate
            // view from intercomReaderText.
            id = R.id.reader_text;
            final TextView readerText = ViewBindings.findChildViewById(rootView, id);
            if (readerText == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here. A root of another type therefore still
            // has all its child IDs checked first, then fails with ClassCastException instead of
            // the missing-view error.
            return new DoorbellSystemStatusLayoutBinding((LinearLayout) rootView, armingChevronIcon, armingLayoutButton,
                    armingStatusIcon, armingText, doorLayoutButton, doorStatusIcon, doorsReaderChevronIcon,
                    garageChevronIcon, garageDoorLayoutButton, garageStatusIcon, garageText, intercomLayoutButton,
                    intercomReaderChevronIcon, intercomReaderText, intercomStatusIcon, lightChevronIcon,
                    lightLayoutButton, lightStatusIcon, lightText, lockChevronIcon, lockLayoutButton, lockStatusIcon,
                    lockText, readerText);
        }
        // id holds the lookup that failed; getResourceName converts it into a readable name so the
        // message shows which view the layout lacks.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null guarantees that callers never see a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
