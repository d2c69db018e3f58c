/*
 * Binds the verify-status LED screen's already inflated view tree to typed fields, so callers
 * reach its title, description, LED image and two buttons without repeated lookups. The static
 * bind method is the only entry point. It looks up each child id in turn and calls the private
 * constructor only once all five are found. getRoot then returns the root the binding was created
 * from.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the verify_status_led_layout_v2.xml layout file.
 */
public final class VerifyStatusLedLayoutV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlarmTextView description;

    @NonNull
    public final AppCompatImageView ledGif;

    @NonNull
    public final AlarmButton nextButton;

    @NonNull
    public final AlarmTextView title;

    @NonNull
    public final AlarmButton troubleshootButton;

    private VerifyStatusLedLayoutV2Binding(@NonNull final ConstraintLayout rootView, @NonNull final AlarmTextView description,
                                           @NonNull final AppCompatImageView ledGif, @NonNull final AlarmButton nextButton,
                                           @NonNull final AlarmTextView title, @NonNull final AlarmButton troubleshootButton) {
        this.rootView = rootView;
        this.description = description;
        this.ledGif = ledGif;
        this.nextButton = nextButton;
        this.title = title;
        this.troubleshootButton = troubleshootButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sits inside the previous one's null check, so the search stops at the first
     * missing child. At that point id still holds that child's id, which the final throw turns
     * into a resource name. For example, if description and led_gif exist but next_button does
     * not, id is R.id.next_button when the exception is built.
     */
    @NonNull
    public static VerifyStatusLedLayoutV2Binding bind(@NonNull final View view) {
        int id;
        id = R.id.description;
        final AlarmTextView description = ViewBindings.findChildViewById(view, id);
        if (description != null) {
            id = R.id.led_gif;
            final AppCompatImageView ledGif = ViewBindings.findChildViewById(view, id);
            if (ledGif != null) {
                id = R.id.next_button;
                final AlarmButton nextButton = ViewBindings.findChildViewById(view, id);
                if (nextButton != null) {
                    id = R.id.title;
                    final AlarmTextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.troubleshoot_button;
                        final AlarmButton troubleshootButton = ViewBindings.findChildViewById(view, id);
                        if (troubleshootButton != null) {
                            // The root is cast to ConstraintLayout only here, after every child
                            // has been found, so a root of another type fails with a
                            // ClassCastException rather than the missing-view error.
                            return new VerifyStatusLedLayoutV2Binding((ConstraintLayout) view, description, ledGif, nextButton, title, troubleshootButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
